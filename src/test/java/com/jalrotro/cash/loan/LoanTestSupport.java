/*
 * Static helpers for the loan tests: reading the private binding a base screen holds, tapping a
 * RecyclerView row after forcing a layout, dispatching a synthetic vertical drag, and building a
 * second server whose product data are copied four times for paging tests. Only static members,
 * with a private constructor.
 */
package com.jalrotro.cash.loan;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.stub.ApiServer;

import java.lang.reflect.Field;

/** What the loan tests share: the binding a screen holds, a tap on a list's row, a drag, a stand-in that pages. */
final class LoanTestSupport {

    private LoanTestSupport() {
    }

    /** The binding a BaseFragment holds. */
    @SuppressWarnings("unchecked")
    static <T> T binding(android.support.v4.app.Fragment fragment) throws Exception {
        // The field is declared on BaseFragment, so it is looked up there and works for any
        // subclass; the unchecked cast fails only where the caller uses the result as the wrong
        // type.
        Field field = com.jalrotro.cash.base.BaseFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(fragment);
    }

    /** Lays the list out tall enough for its rows and taps row i, as a user's tap would. */
    static void tapRow(android.support.v7.widget.RecyclerView list, int i) {
        // An exact 1000x10000 size lets the list create all of its rows; laid out from the top,
        // child i is then row i.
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

    /** A finger's drag over the view by dy pixels (down when positive), in four moves, as MotionEvents dispatched to it. */
    static void drag(android.view.View view, float dy) {
        // The gesture starts at the view's centre; t anchors every event's time.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Moves at t+20, t+40, t+60 and t+80, each a quarter further: for dy = 100, y + 25,
            // 50, 75 and 100; the up event then lands at y + dy.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * step, android.view.MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A second stand-in whose data hold each product four times (new ids): 28 products, 16 in the 2千-5千 band. */
    static ApiServer pagingServer() throws Exception {
        return TestServer.other("products.json", json -> {
            JsonArray products = json.getAsJsonArray("products");
            // n is read once, before any copies are added, so only the original products are
            // copied; 7 originals times 4 give 28.
            for (int copy = 2, n = products.size(); copy <= 4; copy++) {
                for (int i = 0; i < n; i++) {
                    // Re-parsing the JSON text gives an independent copy, so setting id and eid
                    // leaves the original product unchanged.
                    JsonObject p = new JsonParser().parse(products.get(i).toString()).getAsJsonObject();
                    p.addProperty("id", copy + "" + i);
                    // For example, copy 3 of the first product gets id "30" and eid "p3001".
                    p.addProperty("eid", "p" + copy + "00" + (i + 1));
                    products.add(p);
                }
            }
        });
    }
}
