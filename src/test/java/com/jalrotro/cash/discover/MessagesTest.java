/*
 * Tests the message centre list and the detail screen that a row opens. openCenter builds
 * MessageCenterActivity and stores the controller, list and adapter in fields that the helpers and
 * tests read afterwards, so it has to run after logging in and before any row is read. openDetail
 * turns a row tap into the started intent, builds MessageDetailActivity from that intent, and
 * returns the detail's data binding once its title is filled.
 */
package com.jalrotro.cash.discover;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.binding.ActivityMessageDetailBinding;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.MessageDetailActivity;
import com.jalrotro.cash.ui.adapter.MessageListAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.discover.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (the user's messages) and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The controller is kept, not just the activity, so that a test can pause and resume the
     * centre as if coming back from a detail.
     */
    private ActivityController<MessageCenterActivity> center;
    private RecyclerView rv;
    private MessageListAdapter adapter;

    @Before
    public void setUp() {
        TestServer.get();
    }

    private void openCenter() {
        center = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        rv = Screens.list(center.get());
        adapter = (MessageListAdapter) rv.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and opens the detail that the tap asks for, once its answer is shown. */
    private ActivityMessageDetailBinding openDetail(int pos) throws Exception {
        tap(row(rv, pos));
        Intent next = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the intent the tap queued, so it gets whatever extras the list
        // put in.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        // The detail's layout is data-bound, and its binding is taken from the first child of the
        // content frame, where the layout's root view sits.
        final ActivityMessageDetailBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // Pending bindings run on each poll because values set on the binding reach the views only
        // when they run. An empty title means the answer is not shown yet.
        TestServer.waitFor(() -> {
            b.executePendingBindings();
            return b.tvMessageTitle.getText().length() > 0;
        });
        return b;
    }

    @Test
    public void messagesShowAndOneOpensItsDetail() throws Exception {
        // This logged-in user has three messages. The first one shows its new-message dot, so it
        // is unread.
        TestServer.logIn();
        openCenter();
        TestServer.waitFor(() -> adapter.getData().size() == 3);

        View first = row(rv, 0);
        assertEquals("欢迎使用", text(first, R.id.tv_title));
        assertEquals("欢迎注册，完善资料可获得更高额度。", text(first, R.id.tv_content));
        assertEquals("2017-08-01 10:00:00", text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_new_message).getVisibility());

        ActivityMessageDetailBinding detail = openDetail(0);
        assertEquals("欢迎使用", detail.tvMessageTitle.getText().toString());
        assertEquals("2017-08-01 10:00:00", detail.tvMessageSendDate.getText().toString());
        assertEquals("欢迎注册，完善资料可获得更高额度。", detail.tvMessageContent.getText().toString());
    }

    @Test
    public void anOpenedMessageIsReadFromThenOnAndLoadMoreEndsAtTheLastPage() throws Exception {
        TestServer.logIn();
        openCenter();
        TestServer.waitFor(() -> adapter.getData().size() == 3);
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.view_new_message).getVisibility());

        // Opening the detail is what turns message 1 to read. After the list reloads, its status
        // is "1" and its dot is gone, while row 2, never opened, keeps its dot.
        openDetail(1);
        // The wait below polls until the data the resumed centre holds shows the changed status.
        center.pause().resume(); // back to the list
        TestServer.waitFor(() -> adapter.getData().size() == 3 && "1".equals(adapter.getData().get(1).getMessageStatus()));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.view_new_message).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.view_new_message).getVisibility());

        ((SwipeToLoadLayout) rv.getParent()).setLoadingMore(true);
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(3, adapter.getData().size());
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() throws Exception {
        // A phone number not used before logs in as a new user, who has no messages.
        Screens.loginWithCode("13900000001");
        openCenter();
        // The empty view is the adapter's single footer, so the wait ends once that footer is
        // there.
        TestServer.waitFor(() -> adapter.getFooterCount() == 1);

        assertEquals(0, adapter.getData().size());
        // With empty data, row 0 is that footer.
        assertEquals("暂时没有新信息~", text(row(rv, 0), R.id.tv_data));
    }
}
