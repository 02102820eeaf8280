/*
 * Robolectric test of the address list for the driver. It records the count after the first load,
 * adds a default address through EditAddressActivity and waits for the list to grow by one. It
 * then edits that entry and checks that the name changes while the count stays the same. adapter
 * casts the adapter of the RecyclerView that ListTestSupport.list finds in the activity.
 */
package com.dorrivik.hylogistics.activity.mine.address.manager;

import android.app.Activity;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.mine.address.edit.EditAddressActivity;
import com.dorrivik.hylogistics.adapter.AddressAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.list;
import static com.dorrivik.hylogistics.ListTestSupport.row;
import static org.junit.Assert.assertEquals;

/** Addresses: add a default one (the list reloads on "address"), then edit it. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    private static AddressAdapter adapter(Activity list) {
        return (AddressAdapter) list(list).getAdapter();
    }

    @Test
    public void addsDefaultAddressThenEditsIt() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        final AddressManagerActivity list = start(AddressManagerActivity.class, null);
        waitFor(() -> adapter(list).getItemCount() > 0);
        // before is taken only after the first load, so the +1 check below counts just the new
        // address.
        final int before = adapter(list).getItemCount();

        list.findViewById(R.id.base_right).performClick();
        EditAddressActivity add = follow(list, EditAddressActivity.class);
        type(add, R.id.etName, "王五");
        type(add, R.id.etPhone, "13900000009");
        type(add, R.id.etDetailAddress, "科技园1号");
        add.findViewById(R.id.linearAddress).performClick();
        // pickPlace returns the chosen place text, which must later equal the saved entry's city.
        String place = pickPlace(add, null);
        add.findViewById(R.id.linearDefault).performClick();
        add.findViewById(R.id.tvSave).performClick();
        waitFor(() -> adapter(list).getItemCount() == before + 1);
        // The new default address is expected at position 0.
        DataList added = adapter(list).getItem(0);
        assertEquals("王五", added.getUsername());
        assertEquals(place, added.getCity());
        assertEquals("1", added.getIsdefault());

        row(list(list), 0).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        type(edit, R.id.etName, "王小五");
        edit.findViewById(R.id.tvSave).performClick();
        // Waits for the edit screen to finish before checking that the list has reloaded.
        waitFor(edit::isFinishing);
        waitFor(() -> "王小五".equals(adapter(list).getItem(0).getUsername()));
        // An unchanged count shows that the edit updated the entry instead of adding a new one.
        assertEquals(before + 1, adapter(list).getItemCount());
    }
}
