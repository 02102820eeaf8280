/*
 * Hosts ServiceFragment alone for a logged-in driver and checks how the category reply becomes
 * tabs and pager pages. The first test waits for the real reply, checks tab titles in order,
 * checks that a category page lists only rows of its category, and follows the publish and
 * my-published buttons. The second feeds showCategoryResult replies directly before the real one
 * is delivered and expects none of them to build tabs or a pager adapter.
 */
package com.dorrivik.hylogistics.fragment.service;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.mine.MyPublishActivity;
import com.dorrivik.hylogistics.activity.service.publish.ServicePublishActivity;
import com.dorrivik.hylogistics.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.hylogistics.adapter.ServiceAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The service tab: 全部 plus one tab per category, built from the getCategory reply. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    private ServiceFragment host() {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        return AppTestSupport.hostFragment(new ServiceFragment());
    }

    @Test
    public void categoriesBecomeTabsEachListingItsCategoryAndTheBoardLeadsOn() throws Exception {
        ServiceFragment fragment = host();
        TabLayout tab = (TabLayout) fragment.getView().findViewById(R.id.tab);
        waitFor(() -> tab.getTabCount() > 0);
        // Index 2 here is the page checked below, whose rows must all carry categoryId "2".
        String[] titles = {"全部", "车辆维修", "加油加气", "车辆保险", "招聘求职", "二手车"};
        assertEquals(titles.length, tab.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab.getTabAt(i).getText().toString());
        }
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewPager);
        MFragmentStatePagerAdapter pages = (MFragmentStatePagerAdapter) pager.getAdapter();
        ServiceAdapter all = (ServiceAdapter) ListTestSupport.list(pages.getItem(0)).getAdapter();
        ServiceAdapter fuel = (ServiceAdapter) ListTestSupport.list(pages.getItem(2)).getAdapter();
        // The all page holds exactly 10 rows, one full first page.
        waitFor(() -> all.getItemCount() == 10 && fuel.getItemCount() > 0);
        for (DataList row : fuel.getData()) {
            assertEquals("2", row.getCategoryId());
        }
        // The board's two ways out: publish a service, my published services.
        fragment.getView().findViewById(R.id.ivPublish).performClick();
        assertEquals(ServicePublishActivity.class.getName(),
                AppTestSupport.nextStarted(fragment.getActivity()).getComponent().getClassName());
        fragment.getView().findViewById(R.id.tvMyPublish).performClick();
        assertEquals(MyPublishActivity.class.getName(),
                AppTestSupport.nextStarted(fragment.getActivity()).getComponent().getClassName());
    }

    @Test
    public void failedOrEmptyReplyBuildsNoTab() {
        ServiceFragment fragment = host();
        // The real reply is still waiting on the paused main looper.
        fragment.showCategoryResult(AppTestSupport.reply("{result:'1',dataList:[{categoryId:'1',categoryName:'车辆维修'}]}"));
        fragment.showCategoryResult(AppTestSupport.reply("{result:'0',dataList:[]}"));
        fragment.showCategoryResult(AppTestSupport.reply("{result:'0'}"));
        assertEquals(0, ((TabLayout) fragment.getView().findViewById(R.id.tab)).getTabCount());
        // A null adapter shows the pager was never set up.
        assertNull(((ViewPager) fragment.getView().findViewById(R.id.viewPager)).getAdapter());
    }
}
