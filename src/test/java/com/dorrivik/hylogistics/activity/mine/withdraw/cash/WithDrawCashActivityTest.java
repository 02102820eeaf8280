/*
 * Walks the withdrawal screen through its checks one at a time, filling in one field per step and
 * tapping submit to read the toast that names the next missing thing, until a valid Alipay
 * withdrawal goes through and closes the screen.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import android.view.View;

import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

/** The checks of a withdrawal, in order, before an Alipay withdrawal is sent. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawCashActivityTest {

    @Test
    public void checksRunInOrderBeforeAlipayWithdraw() throws Exception {
        // The logged-in user's balance is needed to build an amount just above it; for a balance
        // of 500.00 that step types 501.00, and toPlainString keeps the amount out of exponent
        // form.
        BaseBeanResult user = loginWithUserInfo("1004", "2");
        final WithDrawCashActivity a = start(WithDrawCashActivity.class, null);
        View submit = a.findViewById(R.id.tvWithDraw);
        // {view to type into or tap, text to type, toast on submit}
        Object[][] steps = {{null, null, "请输入提现金额"}, {R.id.etMoney, "1", "请选择提现方式"},
                {R.id.linearSelectBank, null, "请选择银行卡"}, {R.id.linearSelectZfb, null, "请输入支付宝账号"},
                {R.id.etAccount, "w@example.com", "请输入真实姓名"}, {R.id.etRealName, "王海涛", null},
                {R.id.etMoney, ".", "请输入正确的提现金额"},
                {R.id.etMoney, new BigDecimal(user.getMoney()).add(BigDecimal.ONE).toPlainString(), "提现金额不能大于余额"},
                {R.id.etMoney, "1", null}};
        for (Object[] step : steps) {
            // A step with text types it, a step with only a view taps it, and a step with a toast
            // then submits and expects that toast; steps with a null toast only set up the next
            // step.
            if (step[1] != null) {
                type(a, (Integer) step[0], (String) step[1]);
            } else if (step[0] != null) {
                a.findViewById((Integer) step[0]).performClick();
            }
            if (step[2] != null) {
                submit.performClick();
                assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            }
        }
        // With the amount back at 1 and every field filled, this submit is the one expected to
        // pass.
        submit.performClick();
        waitFor(a::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }
}
