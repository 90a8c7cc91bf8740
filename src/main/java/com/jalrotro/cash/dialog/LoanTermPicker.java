/*
 * Shows a two-column loan-term chooser of years and months and reports both labels and both row
 * indices to a callback. Construction builds 31 year rows, 0 to 30, each with the same 12 month
 * rows, 0 to 11, and shows the picker on 30 years. Later show() calls reopen it on the last picked
 * pair.
 */
package com.jalrotro.cash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.bean.Address;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LoanTermPicker {


    private OptionsPickerView picker;
    private Address selectedAddress;
    private OnTermSelectedListener listener;
    private Context context;
    private int yearIndex = 0;
    /**
     * Last picked rows, 0 until the first selection; since row i is labelled i, they equal the
     * numbers of years and months chosen.
     */
    private int monthIndex = 0;
    protected ArrayList<String> years;
    protected ArrayList<ArrayList<String>> months;

    public LoanTermPicker(Context context, OnTermSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        initData();
    }

    public Address getAddress() {
        return this.selectedAddress;
    }

    public void setAddress(Address address) {
        this.selectedAddress = address;
    }

    public void show() {
        if (picker != null) {
            picker.setSelectOptions(yearIndex, monthIndex);
            picker.show();
        }else {
            initData();
        }
    }

    public boolean isShowing() {
        return picker != null ? picker.isShowing() : false;
    }

    public void dismiss() {
        if (picker != null) {
            picker.dismiss();
        }
    }

    private void initData() {
        if (years != null && months != null) {
            //把数组里面的内容显示在UI上（PickerView.show()显示）
            picker.show();
        } else {
            years = new ArrayList<>();
            months = new ArrayList<>();
            // Labels are the index plus a unit suffix, so the first row is 0年 and the last of the
            // 31 is 30年.
            for (int i = 0; i < 31; i++) {
                years.add(i + "年");
                ArrayList<String> mon = new ArrayList<>();
                for (int j = 0; j < 12; j++) {
                    mon.add(j + "月");
                }
                months.add(mon);
            }

            if (picker == null) {
                picker = new OptionsPickerView(context);
                picker.setTitle("贷款期限");
            }

            picker.setPicker(years, months, true);
            //设置是否循环滚动
            picker.setCyclic(false);
            picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    //返回的分别是三个级别的选中位置
                    yearIndex = options1;
                    monthIndex = options2;
                    // Both labels and raw indices are passed; e.g. picking 5年 and 3月 reports
                    // indices 5 and 3.
                    listener.onTermSelected(years.get(options1)
                            , months.get(options1).get(options2)
                            , yearIndex
                            , monthIndex);
                }
            });
            // The year column starts on its last row, 30, while the month uses the saved index,
            // which is still 0 at construction.
            picker.setSelectOptions(30, monthIndex);
            picker.show();
        }
    }

    public interface OnTermSelectedListener {
        void onTermSelected(String year, String month, int yearIndex, int monthIndex);
    }
}
