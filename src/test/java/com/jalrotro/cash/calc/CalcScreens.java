/*
 * Helpers the calculator tests use to drive and read screens, always looking views up from a root
 * view. type calls idle after setText so the recalculation the text triggers has run before a
 * figure is read. All taps go through TestServer.tap. cell and rows read schedule lists through
 * their adapter, so rows that are not on screen can be read without scrolling.
 */
package com.jalrotro.cash.calc;

import static com.jalrotro.cash.TestServer.find;
import static com.jalrotro.cash.TestServer.idle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.cash.TestServer;

/** What the calculator tests do on the screens: type, tap, read figures. */
final class CalcScreens {

    private CalcScreens() {
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        TestServer.tap(root.findViewById(id));
    }

    /** Taps the row (the nearest clickable view) that holds the view of that id. */
    static void tapRow(View root, int id) {
        View view = root.findViewById(id);
        // Climbs the parent chain until it finds a clickable ancestor; the loop assumes there is
        // one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        TestServer.tap(view);
    }

    /** Taps the view that shows that text. */
    static void tapText(View root, String text) {
        // The first match in find's order is tapped; contentEquals compares against the
        // CharSequence, so styled text matches too.
        for (TextView view : find(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                TestServer.tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The view of the fragment of that class the activity shows. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // idle first so pending fragment transactions are committed before the manager is
        // searched.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of a cell of a schedule row (rows are 0-based). */
    static String cell(View root, int listId, int row, int cellId) {
        ListView list = (ListView) root.findViewById(listId);
        // Builds the row straight from the adapter with no recycled view, so any row below
        // getCount can be read, not just the visible ones.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(cellId)).getText().toString();
    }

    static int rows(View root, int listId) {
        return ((ListView) root.findViewById(listId)).getAdapter().getCount();
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when find returns no view of that type.
        return find(root, type).get(0);
    }
}
