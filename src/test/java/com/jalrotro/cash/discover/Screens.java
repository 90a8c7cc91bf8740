/*
 * Static helpers shared by the discover, posts and messages tests. common and list build a
 * CommonActivity from a title and a fragment tag and find its RecyclerView. row lays out and
 * returns one row. loginWithCode runs the SMS login against TestServer and stores the resulting
 * session.
 */
package com.jalrotro.cash.discover;

import android.content.Intent;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.activity.CommonActivity;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** What the discover/posts/messages tests share: opening CommonActivity pages, list rows, an SMS login. */
final class Screens {

    private Screens() {
    }

    /** CommonActivity hosting the fragment named by tag, as the app opens it. */
    static CommonActivity common(String title, String tag) {
        // The title and the tag go in as intent extras. The tests then read the title in tv_title,
        // and the tag selects the fragment, for example "CommunicationFragment".
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        return Robolectric.buildActivity(CommonActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    static RecyclerView list(android.app.Activity activity) {
        // Every list screen used here puts its RecyclerView under swipe_target. The tests cast its
        // parent to SwipeToLoadLayout.
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    /** The row at adapter position pos, laid out (scrolled to) so it can be read and tapped. */
    static View row(RecyclerView rv, int pos) {
        // Scrolling alone does not bind the row. The measure and layout passes on a fixed 480 by
        // 800 box that follow place and bind the view holder at pos, so
        // findViewHolderForAdapterPosition can return it.
        rv.scrollToPosition(pos);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        rv.layout(0, 0, 480, 800);
        View view = rv.findViewHolderForAdapterPosition(pos).itemView;
        // A data-bound row keeps showing old values until its pending bindings run. Rows without a
        // binding are returned as they are.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return view;
    }

    /** Logs in with an SMS code as LoginActivity does (a new phone becomes a new user). */
    static void loginWithCode(String phone) throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("userPhone", phone);
        // These calls block and run in order, because the code must be sent before TestServer can
        // return the code it recorded for that phone.
        ApiClient.getApi().sendVerificationCode(param).toBlocking().first();
        param.put("smsCode", TestServer.get().smsCode(phone));
        // The login result is stored as the session for this phone, so later requests go out as
        // that user.
        TestServer.storeSession(phone, ApiClient.getApi().loginWithVerificationCode(param).toBlocking().first().getResult());
    }
}
