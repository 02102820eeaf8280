/*
 * One long ordered Robolectric test of the driver's money screens, sharing the WithDrawActivity w
 * throughout. It shows the balance and updates it from a "rest" event, withdraws 1.50 to a card
 * chosen in the card picker, and deletes a card. It then pages the withdrawal details and sets the
 * payment password. Server state is checked through userInfo and ask, and the "money" events the
 * withdrawal posts are collected into a list. Later steps depend on earlier ones: the details page
 * sizes are measured after the extra withdrawals are made.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrivik.base_libs.baserx.RxManager;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.mine.card.CardActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.cash.WithDrawCashActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.detail.WithDrawDetailActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.manager.PayManagerActivity;
import com.dorrivik.hylogistics.bean.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.math.BigDecimal;
import java.util.*;

import cloudist.cc.library.widget.InputPasswordDialog;
import rx.functions.Action1;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.*;
import static org.junit.Assert.*;

/** Money: balance, withdrawal to a card picked in the card list, cards, details, payment password. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    /**
     * A leading fragment of a request body in single-quoted, unquoted-key form. Callers append the
     * remaining fields and the closing brace, and replace swaps getCash for getMoneyDetail.
     */
    private static final String USER = "cmd:'getCash',uid:'" + DRIVER_UID + "',";

    @Test
    public void withdrawToCardThenCardsDetailsAndPayPassword() throws Exception {
        BaseBeanResult user = loginWithUserInfo(DRIVER_UID, "2");
        final List<String> money = new ArrayList<>();
        // Subscribes before any screen starts, so "money" events posted by the withdrawal are
        // recorded.
        new RxManager().on("money", (Action1<String>) money::add);
        final WithDrawActivity w = start(WithDrawActivity.class, null);
        assertEquals("￥ " + user.getMoney(), text(w, R.id.tvMoney));
        // Posting "rest" updates the shown balance without a server call; the text is shown with a
        // "￥ " prefix.
        new RxManager().post("rest", "77.00");
        waitFor(() -> "￥ 77.00".equals(text(w, R.id.tvMoney)));

        w.findViewById(R.id.tvWithDraw).performClick();
        final WithDrawCashActivity cash = follow(w, WithDrawCashActivity.class);
        cash.findViewById(R.id.linearSelectBank).performClick();
        cash.findViewById(R.id.tvBankCard).performClick();
        CardActivity picker = follow(cash, CardActivity.class);
        waitFor(() -> list(picker).getAdapter().getItemCount() > 0);
        row(list(picker), 0).findViewById(R.id.linearItem).performClick();
        final String bank = text(picker, R.id.tvBank);
        // Tapping a row finishes the picker, and the withdraw screen then shows the picked bank.
        assertTrue(picker.isFinishing());
        waitFor(() -> bank.equals(text(cash, R.id.tvBankCard)));
        type(cash, R.id.etMoney, "1.50");
        cash.findViewById(R.id.tvWithDraw).performClick();
        waitFor(() -> cash.isFinishing() && !money.isEmpty());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The server balance must drop by exactly 1.50. BigDecimal compares the decimal strings
        // without floating-point rounding.
        assertEquals(new BigDecimal(user.getMoney()).subtract(new BigDecimal("1.50")),
                new BigDecimal(userInfo(DRIVER_UID).getMoney()));

        w.findViewById(R.id.linearCard).performClick();
        final RecyclerView cards = list(follow(w, CardActivity.class));
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        final int count = cards.getAdapter().getItemCount();
        row(cards, 0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> cards.getAdapter().getItemCount() == count - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's card list must also be one shorter.
        assertEquals(count - 1, ask("{cmd:'getCardList',uid:'" + DRIVER_UID + "'}").getDataList().size());

        // Eleven withdrawals of 0.01 fill more than one page. second is the size of page 2, which
        // the pull-up below should add to the first 10 rows.
        for (int i = 0; i < 11; i++) {
            ask("{" + USER + "cash:'0.01',type:'0',zfbAccount:'z@example.com',relaName:'李志强'}");
        }
        int second = ask("{" + USER.replace("getCash", "getMoneyDetail") + "nowPage:'2'}").getDataList().size();
        w.findViewById(R.id.base_right).performClick();
        final RecyclerView details = list(follow(w, WithDrawDetailActivity.class));
        waitFor(() -> details.getAdapter().getItemCount() == 10);
        // The newest withdrawal comes first and is shown as "- 0.01".
        assertEquals("- 0.01", text(row(details, 0), R.id.tvMoney));
        pullUp(details);
        waitFor(() -> details.getAdapter().getItemCount() == 10 + second);

        // The payment password is entered twice; the seeded one is kept for the other tests.
        w.findViewById(R.id.linearPayManager).performClick();
        PayManagerActivity pay = follow(w, PayManagerActivity.class);
        pay.findViewById(R.id.tvSetPwd).performClick();
        for (String toast : new String[]{"请再次输入支付密码", "设置成功"}) {
            // A wait that is met at once, placed so this round's dialog is present before the
            // fragments are read.
            waitFor(() -> true);
            // The root view of each InputPasswordDialog fragment is an EditText; entering 888888
            // completes the round, the first round asking for the password again and the second
            // confirming it.
            for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
                ((EditText) ((InputPasswordDialog) f).getView()).setText("888888");
            }
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The payment manager finishes after the password is set.
        assertTrue(pay.isFinishing());
    }
}
