/*
 * Exercises PerfectInformationActivity against TestServer after login. open builds a fresh
 * activity, takes its binding and waits for both the profile and the option lists. pick taps a
 * row, turns the picker dialog's NumberPicker columns and confirms. save taps the right title text
 * and waits for the activity to finish. Since the server keeps what was saved, each reopen shows
 * the previous save's values.
 */
package com.jalrotro.cash.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.binding.ActivityPerfectInformationBinding;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My information: server options in pickers, the city from AddressPicker, saved and shown again; unsaved changes ask. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {

    private Activity activity;
    private ActivityPerfectInformationBinding b;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn();
    }

    /**
     * Each call replaces activity and b, so assertions after it always refer to the newest screen.
     */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        b = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        java.lang.reflect.Field options = PerfectInformationActivity.class.getDeclaredField("genderOptions");
        options.setAccessible(true);
        // the profile and the choices come in two answers
        TestServer.waitFor(() -> b.getUserInfo() != null && !b.hasPendingBindings() && !((List<?>) options.get(activity)).isEmpty());
    }

    /** Taps the row, turns the picker's columns to the given places and confirms. */
    private void pick(int row, int... places) throws Exception {
        TestServer.tap(activity.findViewById(row));
        // The dialog may appear after the tap returns, so the test polls until the latest one is
        // showing.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Columns are used in the order find returns them, so places[i] turns the i-th column.
        List<NumberPicker> columns = TestServer.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < places.length; i++) {
            turn(columns.get(i), places[i]);
        }
        TestServer.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** As a user's scroll does: sets the value and tells the column's listener (the city column follows the province). */
    private static void turn(NumberPicker column, int place) throws Exception {
        int old = column.getValue();
        // NumberPicker.setValue does not notify the change listener. The listener is therefore
        // read from the private mOnValueChangeListener field and called with the old and new
        // values.
        column.setValue(place);
        java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        NumberPicker.OnValueChangeListener listener = (NumberPicker.OnValueChangeListener) f.get(column);
        // A column without a listener is only moved.
        if (listener != null) {
            listener.onValueChange(column, old, place);
        }
    }

    private void save() throws Exception {
        TestServer.tap(b.rightText);
        TestServer.waitFor(activity::isFinishing);
    }

    @Test
    public void pickedChoicesAndCityAreSavedAndShownAgainOnReturn() throws Exception {
        open();
        // The city id is kept in the text view's tag, and it is what the save later sends as
        // userCity.
        String cityId = (String) b.cityNameText.getTag();
        String cityName = b.cityNameText.getText().toString();
        assertFalse(cityName.isEmpty());
        // Place 1 in the gender column is shown as the second option and sent as userSex 2.
        pick(R.id.rl_gender, 1);
        assertEquals("女", b.sexNameText.getText().toString());
        save();
        Map<String, String> sent = TestServer.get().lastFields("web/perfectInformation");
        assertEquals("2", sent.get("userSex"));
        assertEquals(cityId, sent.get("userCity"));

        open();
        assertEquals("女", b.sexNameText.getText().toString());
        assertEquals(cityName, b.cityNameText.getText().toString());
        // The province column moves to place 2 first and its listener refills the city column, so
        // city place 1 is chosen from that province's list.
        pick(R.id.rl_city, 2, 1);
        assertEquals("深圳市", b.cityNameText.getText().toString());
        save();
        // The saved userCity is the picked city's code, not its shown name.
        assertEquals("518000", TestServer.get().lastFields("web/perfectInformation").get("userCity"));

        open();
        assertEquals("深圳市", b.cityNameText.getText().toString());
        assertEquals("女", b.sexNameText.getText().toString());
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirstAndWithoutLeavesAtOnce() throws Exception {
        open();
        // With nothing changed, back finishes at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        open();
        b.realNameInput.setText("王五");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // After a field is edited, back shows the confirm alert instead, and only its confirm
        // button finishes the activity.
        assertEquals("有修改信息未保存\n您确定退出?", ((android.widget.TextView) TestServer.alertView((PerfectInformationActivity) activity, R.id.tv_content)).getText().toString());
        TestServer.tap(TestServer.alertView((PerfectInformationActivity) activity, R.id.tv_confirm));
        assertTrue(activity.isFinishing());
    }
}
