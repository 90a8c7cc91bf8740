/*
 * Drives the Discover list under Robolectric and checks what each row shows and which activity,
 * with which extras, a tap starts. Every test opens the screen and then waits on the adapter until
 * the server's answer has filled it, because rows read earlier would be missing. Screens.row lays
 * out and returns a row by adapter position. Each tap is checked through the shadow activity's
 * queue of started intents, and getNextStartedActivity takes one intent at a time, so the asserts
 * must follow the order of the taps.
 */
package com.jalrotro.cash.discover;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.ui.CommonWebActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.PostsActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.adapter.DiscoverAdapter;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.discover.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover in CommonActivity as the launcher's 发现 shortcut opens it, and the activity centre page beside it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void discoverShowsItsHeaderLatestPostsAndActivitiesAndOpensTheirPages() throws Exception {
        CommonActivity activity = TestServer.openShortcut("发现");
        RecyclerView rv = Screens.list(activity);
        final DiscoverAdapter adapter = (DiscoverAdapter) rv.getAdapter();
        // The wait covers two posts in the data and four footers. The rows read below put the
        // header at 0, the posts at 1 and 2, and the footers at 3 to 6 (the 活动专区 title and three
        // activity images).
        TestServer.waitFor(() -> adapter.getData().size() == 2 && adapter.getFooterCount() == 4);
        ShadowActivity shadow = shadowOf(activity);

        // the two latest posts; a post opens PostsActivity with its id
        assertEquals("新手借款必读", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("如何提高借款额度", ((TextView) row(rv, 2).findViewById(R.id.tv_title)).getText().toString());
        // The second post's intent carries its id as the string extra forumId, here "2".
        tap(row(rv, 2));
        Intent post = shadow.getNextStartedActivity();
        assertEquals(PostsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("forumId"));

        // banner and the two tiles open their pages
        View header = row(rv, 0);
        // ids and paths are parallel arrays: the view at ids[i] must open CommonWebActivity at
        // AppConfig.HOST plus paths[i], so the banner goes to HOST + "/loanStrategy".
        int[] ids = {R.id.iv_banner, R.id.layout_loan_communicate, R.id.layout_new_guide};
        String[] paths = {"/loanStrategy", "/loanInterflow", "/noviceGuidance"};
        for (int i = 0; i < ids.length; i++) {
            tap(header.findViewById(ids[i]));
            // Each intent is read right after its tap, so every pass of the loop checks its own
            // intent and not one left over from an earlier tap.
            Intent page = shadow.getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(AppConfig.HOST + paths[i], page.getStringExtra("url"));
        }

        // "more" opens the communication page in CommonActivity
        tap(header.findViewById(R.id.tv_more_post));
        Intent more = shadow.getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("CommunicationFragment", more.getStringExtra("tag"));

        // activity images: type 1 a web page, type 2 a product
        assertEquals("活动专区", ((TextView) row(rv, 3)).getText().toString());
        // Row 4 is the first activity image, whose link has type 1. It opens WebViewActivity with
        // type "ACTIVITY", and only the end of its url is checked.
        tap(row(rv, 4));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("ACTIVITY", web.getStringExtra("type"));
        assertTrue(web.getStringExtra("url").endsWith("/activitys/activity1?param=activityEnd"));
        // Row 5 has type 2 and opens ApplyDetailActivity for product p1004.
        tap(row(rv, 5));
        Intent product = shadow.getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1004", product.getStringExtra("productEId"));
    }

    @Test
    public void anActivityLinkWithoutATypeShowsItsImageAndOpensNothing() throws Exception {
        CommonActivity activity = TestServer.openShortcut("发现");
        RecyclerView rv = Screens.list(activity);
        final BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) rv.getAdapter();
        // This is the same wait as in the first test. The base adapter type is enough here because
        // only getData and getFooterCount are used.
        TestServer.waitFor(() -> adapter.getData().size() == 2 && adapter.getFooterCount() == 4);

        // Row 6 is the last footer, the activity whose link has no type. The tap must queue
        // nothing, so getNextStartedActivity returns null.
        tap(row(rv, 6));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activityCentreShowsItsPageInCommonActivity() throws Exception {
        // The activity is opened directly with a title and a fragment tag rather than through the
        // shortcut, and the test does not wait on the server before reading it.
        CommonActivity activity = Screens.common("我的活动", "ActivityCenterFragment");
        RecyclerView rv = Screens.list(activity);

        // Exactly one item is expected: the placeholder row, with no activities listed.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("活动正在筹备中，敬请期待", ((TextView) row(rv, 0)).getText().toString());
        assertEquals("我的活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
