/*
 * Shows a two-column chooser that pairs a benchmark rate period with a rate multiplier, all taken
 * from fixed arrays. Period data sits in three arrays matched by index, and multiplier data in two
 * arrays matched by index. A selection reports the period label, multiplier label, rate label,
 * rate as a fraction and multiplier as a factor. Construction builds the columns and shows the
 * picker on (0, 3), and later show() calls reopen it on the last picked pair.
 */
package com.jalrotro.cash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.bean.Address;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("ValidFragment")
public class AltBenchmarkRatePicker {

    private OptionsPickerView picker;
    private Address selectedAddress;
    private OnAltRateSelectedListener listener;
    private Context context;
    /**
     * Seven periods; the entries at one index in periodLabels, rateLabels and rateValues belong
     * together, e.g. index 1 pairs 5.15% with 0.0515.
     */
    String[] periodLabels = {
            "2015年10月24日基准利率", "2015年8月26日基准利率", "2015年6月27日基准利率",
            "2015年5月10日基准利率", "2014年11月22日基准利率", "2012年7月6日基准利率",
            "2012年6月8日基准利率",
    };
    ArrayList<String> periodList = new ArrayList<>(Arrays.asList(periodLabels));//将数组转换成一个ArrayList
    String[] rateLabels = {
            "4.9%", "5.15%", "5.4%", "5.65%", "6.15%", "6.55%", "6.8%"
    };
    ArrayList<String> rateLabelList = new ArrayList<>(Arrays.asList(rateLabels));
    Double[] rateValues = {
            0.0490, 0.0515, 0.0540, 0.0565, 0.0615, 0.0655, 0.0680
    };
    ArrayList<Double> rateValueList = new ArrayList<>(Arrays.asList(rateValues));
    /**
     * Thirty-four multiplier labels, matched by index with the thirty-four discountValues; index 3
     * is the no-change label with value 1.0.
     */
    String[] discountLabels = {
            "1.2倍", "1.1倍", "1.05倍", "无折扣",
            "9.9折", "9.8折", "9.7折", "9.6折", "9.5折", "9.4折",
            "9.3折", "9.2折", "9.1折", "9.0折", "8.9折", "8.8折",
            "8.7折", "8.6折", "8.5折", "8.4折", "8.3折", "8.2折",
            "8.1折", "8.0折", "7.9折", "7.8折", "7.7折", "7.6折",
            "7.5折", "7.4折", "7.3折", "7.2折", "7.1折", "7.0折",
    };
    ArrayList<String> discountLabelList = new ArrayList<>(Arrays.asList(discountLabels));

    Double[] discountValues = {
            1.2, 1.1, 1.05, 1.0, 0.99, 0.98, 0.97, 0.96, 0.95, 0.94,
            0.93, 0.92, 0.91, 0.90, 0.89, 0.88, 0.87, 0.86, 0.85, 0.84,
            0.83, 0.82, 0.81, 0.80, 0.79, 0.78, 0.77, 0.76, 0.75, 0.74,
            0.73, 0.72, 0.71, 0.70,
    };
    ArrayList<Double> discountValueList = new ArrayList<>(Arrays.asList(discountValues));

    private int periodIndex = 0;
    /**
     * Saved picks stay 0 and 0 until the first selection, so a show() before any pick opens on
     * multiplier row 0, not the construction default of 3.
     */
    private int discountIndex = 0;
    protected ArrayList<String> periodNames;
    protected ArrayList<ArrayList<String>> discountOptionLists;

    public AltBenchmarkRatePicker(Context context, OnAltRateSelectedListener listener) {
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
            picker.setSelectOptions(periodIndex, discountIndex);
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
        if (periodNames != null && discountOptionLists != null) {
            //把数组里面的内容显示在UI上（PickerView.show()显示）
            picker.show();
        } else {

            periodNames = new ArrayList<>();
            discountOptionLists = new ArrayList<>();
            int periodLength = periodList.size();
            for (int i = 0; i < periodLength; i++) {
                periodNames.add(periodList.get(i));
                ArrayList<String> discounts = new ArrayList<>();
                // Every period gets its own copy of the full multiplier list, so the second column
                // is the same whatever period is chosen.
                for (int j = 0; j < discountLabelList.size(); j++) {
                    discounts.add(discountLabelList.get(j));
                }
                discountOptionLists.add(discounts);
            }

            if (picker == null) {
                picker = new OptionsPickerView(context);
            }

            picker.setPicker(periodNames, discountOptionLists, true);
            //设置是否循环滚动
            picker.setCyclic(false);
            picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    //返回的分别是三个级别的选中位置
                    periodIndex = options1;
                    discountIndex = options2;

                    // The period index selects from the three period arrays and the multiplier
                    // index from discountValueList; e.g. (2, 5) reports 5.4%, 0.0540, 9.8折 and
                    // 0.98.
                    listener.onRateSelected(periodNames.get(options1)
                            , discountOptionLists.get(options1).get(options2)
                            , rateLabelList.get(options1)
                            , rateValueList.get(options1)
                            , discountValueList.get(options2));
                }
            });
            // Opens on the first period and the no-change multiplier at index 3.
            picker.setSelectOptions(0, 3);
            picker.show();
        }
    }

    public interface OnAltRateSelectedListener {
        void onRateSelected(String period, String discountName, String rateLabel, double rateValue, double discountValue);
    }
}
