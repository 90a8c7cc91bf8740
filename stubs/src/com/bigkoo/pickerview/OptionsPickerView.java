package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview), which
 * no registry here serves. Only the members the app calls: it shows the options (one column, or
 * two linked columns) as number pickers in a plain dialog, and reports the picked indexes to its
 * OnOptionsSelectListener when the dialog's confirm button is pressed.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private String title;
    private boolean cyclic;
    private int option1;
    private int option2;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    /**
     * @param linkage true: the second column shows the list of the first column's pick
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        // The linkage argument is ignored in this stub: show() always links the second column to
        // the first column's pick whenever options2Items is set, while in the library linkage
        // false leaves the two columns independent.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library's own wheel-view popup, this stub shows platform NumberPicker columns in
     * a plain AlertDialog with fixed button labels, and it always reports the third option as 0.
     */
    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = newColumn(options1Items, option1);
        columns.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker picker2 = options2Items != null
                ? newColumn(options2Items.get(picker1.getValue()), option2) : null;
        if (picker2 != null) {
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(picker2, options2Items.get(newVal), 0);
                }
            });
            columns.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        option1 = picker1.getValue();
                        option2 = picker2 != null ? picker2.getValue() : 0;
                        if (listener != null) {
                            listener.onOptionsSelect(option1, option2, 0);
                        }
                    }
                })
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private NumberPicker newColumn(ArrayList<T> items, int selected) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, items, selected);
        return picker;
    }

    private void setValues(NumberPicker picker, ArrayList<T> items, int selected) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(labels.length - 1, 0));
        picker.setDisplayedValues(labels.length > 0 ? labels : null);
        picker.setValue(Math.min(selected, Math.max(labels.length - 1, 0)));
        picker.setWrapSelectorWheel(cyclic);
    }
}
