/*
 * Robolectric tests of the policy and news list screens. They fill RecyclerViews from StubServer,
 * drive pull-to-refresh and load-more through SmartRefreshLayout, and expect banner and item taps
 * to start a page with the item's url and title. check drives the refreshComplete and refreshError
 * rules of BaseActivity and BaseFragment on one layout. pull runs one second of main looper time
 * so each gesture animation can finish.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altalia.union.activity.NewListActivity;
import com.altalia.union.activity.PolicyListActivity;
import com.altalia.union.fragment.NewListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import cn.bingoogolapple.bgabanner.BGABanner;

/** J8 policy list and J14 union news: lists from the server, pull to refresh, load-more, taps open pages. */
public class ListsTest extends UnionTest {

    /**
     * Prefix of the page url each tapped item is expected to open, with the item id appended.
     */
    private static final String ARTICLE = "https://api.union-app.example:5443/h5/index.html#/article/";

    @Test
    public void policyListRefreshesAndOpensItem() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.mt_union).performClick();
        main.findViewById(R.id.union11).performClick();
        PolicyListActivity policy = (PolicyListActivity) next(main);
        RecyclerView list = policy.findViewById(R.id.recyclerView);
        // The stub serves five policies in one page.
        await(() -> list.getAdapter().getItemCount() == 5);
        // A one-element array, so the anonymous observer can set the flag.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        SmartRefreshLayout refresh = policy.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        pull();
        await(() -> reloaded[0]);
        pull();
        assertFalse(refresh.isRefreshing());
        // The refresh must end and reload the same five items.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTap(policy, list, 0, "学习贯彻工会章程", ARTICLE + "301");
    }

    @Test
    public void newsBannerTabsAndPages() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.home_news).performClick();
        NewListActivity news = (NewListActivity) next(main);
        BGABanner banner = news.findViewById(R.id.bga_banner);
        await(() -> banner.getItemCount() == 2);
        // Selects the second slide before clicking it; that slide is expected to open article 403.
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(ARTICLE + "403", page.getStringExtra("url"));

        TextView newsTab = news.findViewById(R.id.news);
        TextView activityTab = news.findViewById(R.id.activity);
        RecyclerView newsList = pageList(news, 0);
        await(() -> newsList.getAdapter().getItemCount() == 10);
        // The first page holds 10 news items, and loading more brings 3 more for 13.
        loadMoreAndRefresh(newsList, 13);
        assertTap(news, newsList, 0, "市总工会召开年度工作会议", ARTICLE + "101");

        activityTab.performClick();
        settle();
        // The tab click moves the ViewPager to page 1 and recolors both tabs.
        assertEquals(1, ((ViewPager) news.findViewById(R.id.fragment_continer)).getCurrentItem());
        assertEquals(news.getColor(R.color.red), activityTab.getCurrentTextColor());
        assertEquals(news.getColor(R.color.text_black_333), newsTab.getCurrentTextColor());
        RecyclerView activityList = pageList(news, 1);
        await(() -> activityList.getAdapter().getItemCount() == 10);
        // The activity list has 12 items, so its second page adds 2.
        loadMoreAndRefresh(activityList, 12);
        assertTap(news, activityList, 1, "职工篮球赛决赛举行", ARTICLE + "202");
        newsTab.performClick();
        settle();
        assertEquals(news.getColor(R.color.red), newsTab.getCurrentTextColor());
    }

    /** BaseActivity and BaseFragment end a refresh or a load and set whether more can be loaded. */
    @Test
    public void refreshCompleteAndErrorEndTheGesture() {
        PolicyListActivity policy = open(PolicyListActivity.class, null);
        RecyclerView policies = policy.findViewById(R.id.recyclerView);
        await(() -> policies.getAdapter().getItemCount() == 5);
        // the policy list loads no more; a footer lets the same rules be driven on it
        ((SmartRefreshLayout) policies.getParent()).setRefreshFooter(new ClassicsFooter(policy)).setEnableLoadMore(true);
        check((SmartRefreshLayout) policies.getParent(), policy::refreshComplete, policy::refreshError);
        NewListActivity news = open(NewListActivity.class, null);
        RecyclerView list = pageList(news, 0);
        await(() -> list.getAdapter().getItemCount() == 10);
        NewListFragment page = (NewListFragment) news.getSupportFragmentManager().getFragments().get(0);
        check((SmartRefreshLayout) list.getParent(), page::refreshComplete, page::refreshError);
    }

    private static void check(SmartRefreshLayout layout, BiConsumer<SmartRefreshLayout, Boolean> complete,
                              Consumer<SmartRefreshLayout> error) {
        // No-op callbacks, so the gestures start no request and only the complete and error calls
        // end them.
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout l) {
            }

            @Override
            public void onLoadMore(RefreshLayout l) {
            }
        });
        layout.autoRefresh();
        pull();
        assertTrue(layout.isRefreshing());
        // After a refresh, complete with false ends it and forbids load-more, so autoLoadMore
        // cannot start one.
        complete.accept(layout, false);
        pull();
        assertFalse(layout.isRefreshing());
        assertFalse(layout.autoLoadMore());
        layout.autoRefresh();
        pull();
        // A refresh error also ends the refresh and still leaves load-more off.
        error.accept(layout);
        pull();
        assertFalse(layout.isRefreshing());
        assertFalse(layout.autoLoadMore());
        layout.autoRefresh();
        pull();
        // complete with true turns load-more back on, and the autoLoadMore probe starts a load.
        complete.accept(layout, true);
        pull();
        assertTrue(layout.autoLoadMore());
        pull();
        assertTrue(layout.isLoading());
        // Completing a load with true ends it and keeps more allowed.
        complete.accept(layout, true);
        pull();
        assertFalse(layout.isLoading());
        assertTrue(layout.autoLoadMore());
        pull();
        // A load error ends the load but keeps load-more allowed.
        error.accept(layout);
        pull();
        assertFalse(layout.isLoading());
        assertTrue(layout.autoLoadMore());
        pull();
        // Completing with false ends the load and forbids any further one.
        complete.accept(layout, false);
        pull();
        assertFalse(layout.isLoading());
        assertFalse(layout.autoLoadMore());
    }

    private static RecyclerView pageList(NewListActivity news, int index) {
        ViewPager pager = news.findViewById(R.id.fragment_continer);
        // Relies on the pager child at index being that page and already laid out.
        return pager.getChildAt(index).findViewById(R.id.recyclerView);
    }

    /** Loads the next page (the rest of `total`), then a refresh brings back the first page. */
    private static void loadMoreAndRefresh(RecyclerView list, int total) {
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        // The stub's second page fills the list up to total.
        layout.autoLoadMore();
        pull();
        await(() -> list.getAdapter().getItemCount() == total);
        pull();
        // A refresh replaces the list with the first page of 10 again.
        layout.autoRefresh();
        pull();
        await(() -> list.getAdapter().getItemCount() == 10);
        pull();
    }

    private static void assertTap(Activity from, RecyclerView list, int position, String title, String url) {
        // Lets layout finish, so findViewByPosition finds the row.
        pull();
        View item = list.getLayoutManager().findViewByPosition(position);
        assertEquals(title, ((TextView) item.findViewById(R.id.wxtitle)).getText().toString());
        item.performClick();
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(url, page.getStringExtra("url"));
        assertEquals(title, page.getStringExtra("title"));
    }

    /** Lets a pull or release gesture's animation run. */
    private static void pull() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
