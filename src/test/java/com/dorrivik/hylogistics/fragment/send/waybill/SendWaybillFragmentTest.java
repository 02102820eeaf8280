/*
 * Tests the shipper's send form inside MainActivity by driving each picker the way a user would:
 * the address screen, the car, goods type, time and other-info popups, and GoodsParamsActivity.
 * sent() sends and then reads the new waybill back from the my-waybills page, so the field checks
 * are on what the backend stored rather than on the form. The cases are a fully filled send and a
 * second one that must not inherit earlier picks, the order of the send checks and their toasts,
 * the three-per-group cap and order of car picks, and how other-info and remark are stored.
 */
package com.dorrivik.hylogistics.fragment.send.waybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.goods.GoodsParamsActivity;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.fragment.send.common.CommonWaybillFragment;
import com.dorrivik.hylogistics.fragment.send.mine.MyWaybillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The send form of the send tab, filled through its pickers and sent to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SendWaybillFragmentTest {
    private MainActivity main;
    /**
     * Root view of the SendWaybillFragment page; every helper looks its views up here.
     */
    private View form;

    @Before
    public void setUp() throws Exception {
        main = mainAsShipper();
        form = sendPage(main, SendWaybillFragment.class).getView();
    }

    /**
     * The cast is inferred from the caller's target type, so a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    private <V extends View> V view(int id) {
        return form.findViewById(id);
    }

    /** Picks a place in AddressActivity by searching its city, which leaves the district "不限". */
    private void place(int row, String city) {
        view(row).performClick();
        pickPlace(main, city);
    }

    /** The car popup: taps the given options of each group (use, length, type), then confirms. */
    private void car(int[]... picks) throws Exception {
        // Each array holds option indices within that group's grid and is tapped in order; tapping
        // the same index twice picks and then drops it, as sendChecksRefuseInOrder relies on.
        View pop = popup(view(R.id.linearCar));
        for (int group = 0; group < picks.length; group++) {
            for (int option : picks[group]) {
                clickItem(row(pop.findViewById(R.id.recyclerView), group).findViewById(R.id.gvList), option);
            }
        }
        pop.findViewById(R.id.tvSure).performClick();
    }

    private void goodsType(int position) throws Exception {
        View pop = popup(view(R.id.linearGoodsType));
        tapRow(pop.findViewById(R.id.recyclerView), position);
        pop.findViewById(R.id.tvSure).performClick();
    }

    /** Weight and volume entered in GoodsParamsActivity, which hands them back on "goods". */
    private void goods(String weight, String volume) throws Exception {
        view(R.id.linearGoods).performClick();
        GoodsParamsActivity screen = follow(main, GoodsParamsActivity.class);
        type(screen, R.id.etWeight, weight);
        type(screen, R.id.etVolume, volume);
        screen.findViewById(R.id.tvConfirm).performClick();
        // The goods info comes back from the other activity asynchronously, so the form is only
        // ready once its text is non-blank.
        waitFor(() -> !text(form, R.id.tvGoodsInfo).trim().isEmpty());
    }

    /** Taps send; returns the toast it shows (at once, or on the server's answer). */
    private String send() throws Exception {
        // Without the reset, a toast from an earlier send would satisfy the wait at once.
        ShadowToast.reset();
        view(R.id.tvSend).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends; returns the new waybill as the my-waybills tab lists it once "com" has reloaded it. */
    private DataList sent() throws Exception {
        MyWaybillFragment mine = sendPage(main, MyWaybillFragment.class);
        // The id on top before sending; a different id on top afterwards is taken as the new
        // waybill.
        String before = first(mine).getWaybillId();
        assertEquals("发布成功", send());
        waitFor(() -> !first(mine).getWaybillId().equals(before));
        return first(mine);
    }

    /** Edit on the newest common waybill, which fills the form with it. */
    private void prefillFromCommon() throws Exception {
        // Row 0 is the newest common waybill, so the form gets every required field and these
        // tests only change what they check.
        row(list(sendPage(main, CommonWaybillFragment.class)), 0).findViewById(R.id.tvEdit).performClick();
        waitFor(() -> !text(form, R.id.tvStartPos).isEmpty());
    }

    @Test
    public void sendsWaybillFilledThroughItsPickers() throws Exception {
        CommonWaybillFragment common = sendPage(main, CommonWaybillFragment.class);
        int commons = items(common).size();
        // The phone field starts filled for the logged-in shipper and stays filled after a send,
        // as checked below.
        assertEquals("13800000002", text(form, R.id.etPhone));
        place(R.id.linearStartPos, "深圳市");
        place(R.id.linearEndPos, "杭州市");
        type(form, R.id.etStartDetailPos, "科技园");
        car(new int[]{0}, new int[]{3}, new int[]{1});
        goodsType(2);
        View time = popup(view(R.id.linearTime));
        clickItem(time.findViewById(R.id.wheelviewTime), 2);
        time.findViewById(R.id.tvSure).performClick();
        View other = popup(view(R.id.linearOtherInfo));
        RecyclerView rows = other.findViewById(R.id.recyclerView);
        clickItem(row(rows, 0).findViewById(R.id.gvList), 1);
        clickItem(row(rows, 1).findViewById(R.id.gvList), 1);
        clickItem(row(rows, 2).findViewById(R.id.gvList), 0);
        EditText remark = other.findViewById(R.id.etRemark);
        // Appended to the text the popup already holds, which the stored remark keeps in front of
        // " 轻放".
        remark.setText(remark.getText() + " 轻放");
        other.findViewById(R.id.tvSure).performClick();
        goods("5", "10");
        type(form, R.id.etDriverCash, "1800");
        view(R.id.linearDefault).performClick();

        DataList w = sent();
        // After a successful send these four fields are cleared together, so their concatenation
        // is empty.
        assertEquals("", text(form, R.id.tvStartPos) + text(form, R.id.tvCarInfo) + text(form, R.id.tvGoodsInfo) + text(form, R.id.tvOtherInfo));
        assertEquals("13800000002", text(form, R.id.etPhone));
        assertEquals("广东省/深圳市/不限 科技园 浙江省/杭州市/不限", w.getStartPos() + " " + w.getStartPosDetail() + " " + w.getEndPos());
        assertEquals("整车 9.6米 高栏 建材 5吨 10方 1800", w.getUserCarType() + " " + w.getCarLength() + " "
                + w.getCarType() + " " + w.getGoodsType() + " " + w.getGoodsWeight() + " " + w.getGoodsbulk() + " " + w.getBiddingPrice());
        assertEquals("随时装货 12:00-14:00", w.getLoadingTime());
        assertEquals("一装两卸 到付 需要搬运 轻放", w.getType() + " " + w.getPayType() + " " + w.getRemark());
        // flag 1 also keeps it as a common waybill, and "com" reloads that list too
        waitFor(() -> items(common).size() == commons + 1);
        assertEquals("广东省/深圳市/不限", first(common).getStartPos());

        // the next waybill, sent with no time and no other info picked, keeps none of the first one's
        place(R.id.linearStartPos, "广州市");
        place(R.id.linearEndPos, "北京市");
        car(new int[]{0}, new int[]{0}, new int[]{0});
        goodsType(0);
        goods("1", "2");
        DataList next = sent();
        // Loading time falls back to its default, and type, pay type and remark come back empty
        // because nothing from the first send carries over.
        assertEquals("随时装货||", next.getLoadingTime() + "|" + next.getType() + next.getPayType() + "|" + next.getRemark());
    }

    @Test
    public void sendChecksRefuseInOrder() throws Exception {
        // Each send stops at the first failing check, so fixing one field at a time reveals the
        // checks in order.
        assertEquals("请选择出发地", send());
        place(R.id.linearStartPos, "广州市");
        assertEquals("请选择到达地", send());
        place(R.id.linearEndPos, "北京市");
        assertEquals("请选择完整的车长车型", send());
        // the use type picked and dropped again passes the popup but leaves no id
        car(new int[]{0, 0}, new int[]{0}, new int[]{0});
        // The form shows only length and type here, as the use type was picked and dropped again.
        assertEquals("4.2米/平板", text(form, R.id.tvCarInfo));
        assertEquals("请选择货物类型", send());
        goodsType(0);
        type(form, R.id.etPhone, "");
        assertEquals("请输入联系电话", send());
        type(form, R.id.etPhone, "13800000002");
        assertEquals("请输入货物重量或体积", send());
        // Volume alone passes the weight-or-volume check.
        goods("", "3");
        PreferencesUtils.putString(context(), "IS_IDENTIFY", "2");
        assertEquals("请先认证", send());
        PreferencesUtils.putString(context(), "IS_IDENTIFY", "1");
        // Once identified, the car check fails again: the earlier one passed on what the form
        // showed, this one on the missing use type id.
        assertEquals("请选择完整的车长车型", send());
    }

    @Test
    public void carIdsGoLastPickedFirstAndThreePerGroup() throws Exception {
        prefillFromCommon();
        // a picked option stays highlighted when the popup's rows are bound again
        View pop = popup(view(R.id.linearCar));
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        clickItem(row(rows, 1).findViewById(R.id.gvList), 2);
        rows.getAdapter().notifyDataSetChanged();
        View option = ((ViewGroup) row(rows, 1).findViewById(R.id.gvList)).getChildAt(2).findViewById(R.id.tvText);
        // The picked option keeps its selected background after notifyDataSetChanged rebinds the
        // rows.
        assertEquals(R.drawable.bt_select_stroke, shadowOf(option.getBackground()).getCreatedFromResId());
        // ivClose dismisses without applying, so the picks made above do not reach the form.
        pop.findViewById(R.id.ivClose).performClick();
        car(new int[]{0, 1}, new int[]{0, 1, 2, 3}, new int[]{5});
        assertEquals("最多选三个", ShadowToast.getTextOfLatestToast());
        // The fourth length is refused with the toast, and the form lists the picks in the order
        // tapped.
        assertEquals("整车,零担/4.2米,6.8米,7.6米/危险品", text(form, R.id.tvCarInfo));
        DataList w = sent();
        // The stored values are in reverse: with lengths picked as 4.2, 6.8, 7.6, the waybill
        // holds 7.6米,6.8米,4.2米.
        assertEquals("零担,整车 7.6米,6.8米,4.2米 危险品", w.getUserCarType() + " " + w.getCarLength() + " " + w.getCarType());
    }

    @Test
    public void otherIdKeepsThreeFieldsWithTheNotesCommasAsSpaces() throws Exception {
        prefillFromCommon();
        View other = popup(view(R.id.linearOtherInfo));
        clickItem(row(other.findViewById(R.id.recyclerView), 1).findViewById(R.id.gvList), 2);
        type(other, R.id.etRemark, "易碎,轻放,勿压");
        other.findViewById(R.id.tvSure).performClick();
        // The remark was typed with commas and is stored with spaces in their place.
        DataList w = sent();
        // no handling picked: its id stays "0"
        assertEquals("0,13 回单付 易碎 轻放 勿压", w.getOtherId() + " " + w.getPayType() + " " + w.getRemark());
    }
}
