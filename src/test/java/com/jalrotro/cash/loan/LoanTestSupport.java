package com.jalrotro.cash.loan;

import com.jalrotro.cash.TestServer;

import java.lang.reflect.Field;

/** What the loan tests share: the binding a screen holds, and a tap on a list's row. */
final class LoanTestSupport {

    private LoanTestSupport() {
    }

    /** The binding a BaseFragment holds. */
    @SuppressWarnings("unchecked")
    static <T> T binding(android.support.v4.app.Fragment fragment) throws Exception {
        Field field = com.jalrotro.cash.base.BaseFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(fragment);
    }

    /** Lays the list out tall enough for its rows and taps row i, as a user's tap would. */
    static void tapRow(android.support.v7.widget.RecyclerView list, int i) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        TestServer.tap(list.getChildAt(i));
    }

    /** The binding a BaseActivity holds. */
    @SuppressWarnings("unchecked")
    static <T> T binding(android.app.Activity activity) throws Exception {
        Field field = com.jalrotro.cash.base.BaseActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(activity);
    }
}
