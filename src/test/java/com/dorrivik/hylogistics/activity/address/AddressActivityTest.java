/*
 * Opens AddressActivity with a "title" extra and searches for 宁波, which only raises the toast
 * 城市不存在. It then picks from the three columns: province row 1, which refills the cities, then city
 * row 1, then district row 2. Confirming sets result code 200 and an "address" extra that joins
 * province, city and district with slashes. The name helper reads a column's row as a TextView.
 */
package com.dorrivik.hylogistics.activity.address;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivik.hylogistics.ListTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The place picker over assets/province.json: province, city and district columns and a city search. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Each column row is a TextView itself; row() lays the whole list out first, so the asked
     * position is bound even when off screen.
     */
    private static TextView name(AddressActivity picker, int list, int position) {
        return (TextView) row((RecyclerView) picker.findViewById(list), position);
    }

    @Test
    public void picksFromTheColumnsAfterAFailedSearch() {
        AddressActivity picker = AppTestSupport.start(AddressActivity.class, new Intent().putExtra("title", "到达地"));
        // Lets the work posted at start run on the main looper before the search is typed.
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = (EditText) picker.findViewById(R.id.et_search);
        search.setText("宁波");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("城市不存在", ShadowToast.getTextOfLatestToast());

        // After the failed search the columns are unchanged: the city column still starts with
        // 北京市.
        assertEquals("北京市", name(picker, R.id.rl_city, 0).getText().toString());
        name(picker, R.id.rl_province, 1).performClick();
        assertEquals("深圳市", name(picker, R.id.rl_city, 1).getText().toString());
        name(picker, R.id.rl_city, 1).performClick();
        // District row 0 is 不限, so row 2 picks the second real district of 深圳市, which is 南山区.
        assertEquals("不限", name(picker, R.id.rl_country, 0).getText().toString());
        name(picker, R.id.rl_country, 2).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals("广东省/深圳市/南山区", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }
}
