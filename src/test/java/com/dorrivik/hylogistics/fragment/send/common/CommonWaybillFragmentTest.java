/*
 * Runs the shipper's send tab inside MainActivity and drives its common waybill list and send form
 * together. Edit on a row fills the form and switches the pager to it, sending with linearDefault
 * adds a copy on top, and delete with confirmation takes that copy away. ids reduces a waybill to
 * its place, car, goods and other ids plus remark, so the copy can be matched with the original
 * although its waybillId differs.
 */
package com.dorrivik.hylogistics.fragment.send.common;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.fragment.send.waybill.SendWaybillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.*;
import static org.junit.Assert.assertEquals;

/** The shipper's common waybills: edit sends one again through the send form, delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class CommonWaybillFragmentTest {

    private static String ids(DataList w) {
        return w.getStartPos() + " " + w.getEndPos() + " " + w.getCarInfoId() + " " + w.getCarLengthId() + " "
                + w.getCarTypeId() + " " + w.getGoodsTypeId() + " " + w.getOtherId() + " " + w.getRemark();
    }

    @Test
    public void editSendsItAgainPrefilledAndDeleteRemovesIt() throws Exception {
        MainActivity main = mainAsShipper();
        CommonWaybillFragment common = sendPage(main, CommonWaybillFragment.class);
        SendWaybillFragment send = sendPage(main, SendWaybillFragment.class);
        ViewPager pager = (ViewPager) send.getParentFragment().getView().findViewById(R.id.viewPager);
        pullOffline(list(common), true);
        int count = items(common).size();
        DataList edited = first(common);
        // Moving the pager away first means the wait below only passes if edit switches it back to
        // page 0.
        pager.setCurrentItem(2);

        row(list(common), 0).findViewById(R.id.tvEdit).performClick();
        waitFor(() -> pager.getCurrentItem() == 0 && edited.getStartPos().equals(text(send.getView(), R.id.tvStartPos)));
        assertEquals(edited.getUserCarType() + "  " + edited.getCarLength() + "  " + edited.getCarType(),
                text(send.getView(), R.id.tvCarInfo));
        // sent as it is, kept as a common waybill again: "com" reloads the list with the copy on top
        send.getView().findViewById(R.id.linearDefault).performClick();
        send.getView().findViewById(R.id.tvSend).performClick();
        waitFor(() -> items(common).size() == count + 1);
        DataList copy = first(common);
        // Only the fields in ids are compared; the copy gets its own waybillId.
        assertEquals(ids(edited), ids(copy));

        row(list(common), 0).findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> items(common).size() == count);
        // The copy was on top, so once it is deleted the edited original is first again and the
        // count is back to where it began.
        assertEquals(edited.getWaybillId(), first(common).getWaybillId());
    }
}
