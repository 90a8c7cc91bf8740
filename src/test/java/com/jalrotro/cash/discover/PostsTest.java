/*
 * Covers the communication list, which pages posts from forum/pageList, and PostsActivity, which
 * shows one post with its counts, an optional ad bar and a WebView body. The list tests drive
 * paging through the SwipeToLoadLayout around the RecyclerView and check both the adapter and the
 * requests the server recorded, read through requests() and lastFields(). The post tests open
 * PostsActivity with a forumId extra and wait until the like count is filled, which shows that the
 * post's answer has arrived. likes counts forum/like requests, so a test can prove that a second
 * tap on the star sends nothing.
 */
package com.jalrotro.cash.discover;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.PostsActivity;
import com.jalrotro.cash.ui.adapter.DiscoverAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.discover.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The communication page (posts page by page) and a post (PostsActivity). */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int likes() {
        // This counts every forum/like request recorded so far. Tests only compare counts taken
        // before and after, so requests made earlier do not matter.
        return Collections.frequency(TestServer.get().requests(), "forum/like");
    }

    private static PostsActivity openPost(String forumId) throws Exception {
        final PostsActivity post = Robolectric.buildActivity(PostsActivity.class,
                new Intent().putExtra("forumId", forumId)).setup().get();
        // An empty like count means the post has not arrived yet; "0" is not empty, so posts with
        // no likes open too.
        TestServer.waitFor(() -> text(post, R.id.tv_like_num).length() > 0);
        return post;
    }

    private static int star(PostsActivity post) {
        // Returns the resource id the star's drawable was created from, which tells img_star_nor
        // apart from img_star_pr.
        return shadowOf(((ImageView) post.findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void communicationShowsTheFirstPageAndAPostOpensPostsActivity() throws Exception {
        CommonActivity activity = Screens.common("交流专区", "CommunicationFragment");
        RecyclerView rv = Screens.list(activity);
        final DiscoverAdapter adapter = (DiscoverAdapter) rv.getAdapter();
        // The first page has 15 rows.
        TestServer.waitFor(() -> adapter.getData().size() == 15);

        assertEquals("信用卡代偿是什么", ((TextView) row(rv, 2).findViewById(R.id.tv_title)).getText().toString());
        tap(row(rv, 2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostsActivity.class.getName(), next.getComponent().getClassName());
        // Row 2 holds the third post, whose id is "3".
        assertEquals("3", next.getStringExtra("forumId"));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheEndFooterAndRefreshStartsOver() throws Exception {
        CommonActivity activity = Screens.common("交流专区", "CommunicationFragment");
        RecyclerView rv = Screens.list(activity);
        final DiscoverAdapter adapter = (DiscoverAdapter) rv.getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) rv.getParent();
        TestServer.waitFor(() -> adapter.getData().size() == 15);

        swipe.setLoadingMore(true); // scrolled to the bottom
        // Page 2 adds two posts, taking the rows from 15 to 17. Because that page is the last, the
        // end footer appears.
        TestServer.waitFor(() -> adapter.getData().size() == 17 && adapter.getFooterCount() == 1);
        assertEquals("2", TestServer.get().lastFields("forum/pageList").get("pageNum"));

        // The request count is taken before another load-more. With the end footer showing, no
        // request may be sent, so both the count and the data stay the same.
        int calls = TestServer.get().requests().size();
        swipe.setLoadingMore(true); // the end: no more requests
        assertEquals(calls, TestServer.get().requests().size());
        assertEquals(17, adapter.getData().size());

        swipe.setRefreshing(true); // pull to refresh
        // Refresh loads page 1 only, so the list goes back to 15 rows and the end footer is
        // removed. Load-more then works again and reaches 17.
        TestServer.waitFor(() -> adapter.getData().size() == 15 && adapter.getFooterCount() == 0);
        swipe.setLoadingMore(true);
        TestServer.waitFor(() -> adapter.getData().size() == 17);
    }

    /** A load-more that fails, here for want of a server, is asked for again: page 2, not 3. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        CommonActivity activity = Screens.common("交流专区", "CommunicationFragment");
        RecyclerView rv = Screens.list(activity);
        final DiscoverAdapter adapter = (DiscoverAdapter) rv.getAdapter();
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) rv.getParent();
        TestServer.waitFor(() -> adapter.getData().size() == 15);

        // The server is started and stopped at once, so its url no longer answers and the next
        // request fails.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        TestServer.pointAt(gone.url());
        swipe.setLoadingMore(true);
        // Waits until the failed load-more has ended its loading state, before the client is
        // pointed back at the working server.
        TestServer.waitFor(() -> !swipe.isLoadingMore());
        TestServer.pointAt(TestServer.get().url());
        swipe.setLoadingMore(true);
        // The wait ends on either outcome, so a wrong page fails on the asserts below rather than
        // on a timeout.
        TestServer.waitFor(() -> adapter.getData().size() > 15 || !swipe.isLoadingMore());
        // pageNum "2" shows that the failed try did not move the page counter on, and 17 shows
        // that page 2's two posts were added only once.
        assertEquals("2", TestServer.get().lastFields("forum/pageList").get("pageNum"));
        assertEquals(17, adapter.getData().size());
    }

    @Test
    public void postShowsHeaderCountsAdBarAndBody() throws Exception {
        PostsActivity post = openPost("1");

        assertEquals("341", text(post, R.id.tv_browse_num)); // 340 before this visit
        assertEquals("12", text(post, R.id.tv_like_num));
        assertEquals(View.VISIBLE, post.findViewById(R.id.fl_top_bar).getVisibility());
        assertEquals("闪电小贷", text(post, R.id.tv_ad_title));
        // The body comes from the server's content url for this forumId.
        assertTrue(shadowOf((WebView) post.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/forum/content?forumId=1"));

        // The ad bar leads to the advertised product, p1001, in ApplyDetailActivity.
        tap(post.findViewById(R.id.layout_ad));
        Intent ad = shadowOf(post).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("p1001", ad.getStringExtra("productEId"));
        tap(post.findViewById(R.id.iv_back));
        assertTrue(post.isFinishing());
    }

    @Test
    public void theStarLikesOnceShowsItOnTheStarAndKeepsIt() throws Exception {
        final PostsActivity post = openPost("4");
        assertEquals(View.GONE, post.findViewById(R.id.fl_top_bar).getVisibility()); // no ad
        assertEquals("0", text(post, R.id.tv_like_num));
        assertEquals(R.mipmap.img_star_nor, star(post));
        int before = likes();

        // The first tap sends a like; once it is answered, the count shows 1 and the star is
        // pressed.
        tap(post.findViewById(R.id.iv_star));
        TestServer.waitFor(() -> text(post, R.id.tv_like_num).equals("1"));
        assertEquals(R.mipmap.img_star_pr, star(post));
        // The second tap must send no request: the forum/like count grows by only one in total,
        // and the shown count stays 1.
        tap(post.findViewById(R.id.iv_star));
        assertEquals(before + 1, likes());
        assertEquals("1", text(post, R.id.tv_like_num));

        // A new PostsActivity for the same post still shows the pressed star and a count of 1, so
        // the liked state outlives the first activity.
        PostsActivity again = openPost("4");
        assertEquals(R.mipmap.img_star_pr, star(again));
        assertEquals("1", text(again, R.id.tv_like_num));
    }
}
