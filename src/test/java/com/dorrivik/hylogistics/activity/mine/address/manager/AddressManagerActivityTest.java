package com.dorrivik.hylogistics.activity.mine.address.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.address.AddressActivity;
import com.dorrivik.hylogistics.activity.mine.address.edit.EditAddressActivity;
import com.dorrivik.hylogistics.adapter.AddressAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.nextStarted;
import static com.dorrivik.hylogistics.AppTestSupport.start;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static com.dorrivik.hylogistics.activity.gift.GiftCenterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: add a default one (the list reloads on "address"), then edit it. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    private static AddressAdapter adapter(Activity list) {
        return (AddressAdapter) ((RecyclerView) list.findViewById(R.id.rvContent)).getAdapter();
    }

    private static void type(Activity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Test
    public void addsDefaultAddressThenEditsIt() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        final AddressManagerActivity list = start(AddressManagerActivity.class, null);
        waitFor(() -> adapter(list).getItemCount() > 0);
        final int before = adapter(list).getItemCount();

        list.findViewById(R.id.base_right).performClick();
        EditAddressActivity add = start(EditAddressActivity.class, nextStarted(list));
        type(add, R.id.etName, "王五");
        type(add, R.id.etPhone, "13900000009");
        type(add, R.id.etDetailAddress, "科技园1号");
        add.findViewById(R.id.linearAddress).performClick();
        Intent pick = nextStarted(add);
        AddressActivity picker = start(AddressActivity.class, pick);
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        add.findViewById(R.id.linearDefault).performClick();
        add.findViewById(R.id.tvSave).performClick();
        waitFor(() -> adapter(list).getItemCount() == before + 1);
        DataList added = adapter(list).getItem(0);
        assertEquals("王五", added.getUsername());
        assertEquals(shadowOf(picker).getResultIntent().getStringExtra("address"), added.getCity());
        assertEquals("1", added.getIsdefault());

        row((RecyclerView) list.findViewById(R.id.rvContent), 0).performClick();
        EditAddressActivity edit = start(EditAddressActivity.class, nextStarted(list));
        type(edit, R.id.etName, "王小五");
        edit.findViewById(R.id.tvSave).performClick();
        waitFor(edit::isFinishing);
        final AddressManagerActivity reopened = start(AddressManagerActivity.class, null);
        waitFor(() -> adapter(reopened).getItemCount() == before + 1);
        assertEquals("王小五", adapter(reopened).getItem(0).getUsername());
    }
}
