/*
 * Lists a repayment schedule whose rows split each period's payment into two parts. The row view
 * is repay_group_adapter_layout. For repayType 1 the payment is fixed: principalText shows
 * businessMonthlyPayment, and accumulatedText shows the rest of monthlyPayment. For repayType 2
 * both the payment and the business part fall linearly each period, and accumulatedText again
 * shows the difference. The remaining balance is totalAmount minus the payments made through that
 * row. Each constructor fills only its own path's fields.
 */
package com.jalrotro.cash.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrotro.cash.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class RepayGroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private double periodCount;
    private double monthlyPayment;
    /**
     * The fixed part of every repayType 1 payment that goes to principalText, with the rest shown
     * in accumulatedText.
     */
    private double businessMonthlyPayment;
    private double remainingBase;
    private double totalAmount;
    private int repayType;
    private double monthlyDecrease;
    private double businessMonthlyDecrease;
    private double firstPayment;
    private double monthlyInterest;
    double businessFirstPayment;
    private double interestBase;

    //等额本息还款
    public RepayGroupAdapter(Context context, double periodCount,double monthlyPayment, double
                             businessMonthlyPayment,double remainingBase,double totalAmount, int repayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.periodCount=periodCount;
        this.monthlyPayment = monthlyPayment;
        this.businessMonthlyPayment = businessMonthlyPayment;
        this.remainingBase=remainingBase;
        this.totalAmount=totalAmount;
        this.repayType = repayType;
    }

    //等额本金还款
    public RepayGroupAdapter(Context context, double periodCount,double businessMonthlyDecrease,double
            businessFirstPayment, double firstPayment, double monthlyDecrease, double
            monthlyInterest,double interestBase,double totalAmount, int repayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.businessMonthlyDecrease = businessMonthlyDecrease;
        this.businessFirstPayment = businessFirstPayment;
        this.firstPayment=firstPayment;
        this.monthlyDecrease=monthlyDecrease;
        this.monthlyInterest=monthlyInterest;
        this.interestBase=interestBase;
        this.periodCount=periodCount;
        this.totalAmount=totalAmount;
        this.repayType = repayType;
    }

    @Override
    public int getCount() {
        // The cast truncates any fraction of periodCount.
        return (int) periodCount;
    }

    @Override
    public Object getItem(int i) {
        // getItem(i + 1) is therefore the 1-based period number used in the row label.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RepayGroupViewHolder repayGroupViewHolder = null;
        // Grouping is turned off, so large amounts print without thousands separators.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        if (view == null) {
            view = inflater.inflate(R.layout.repay_group_adapter_layout, null);
            repayGroupViewHolder = new RepayGroupViewHolder();
            repayGroupViewHolder.numText = (TextView) view.findViewById(R.id.tv_num);
            repayGroupViewHolder.monthPayText = (TextView) view.findViewById(R.id.tv_repay_monthMoney);
            repayGroupViewHolder.principalText = (TextView) view.findViewById(R.id.tv_benjin_business_money);
            repayGroupViewHolder.accumulatedText = (TextView) view.findViewById(R.id.tv_accmulation_money);
            repayGroupViewHolder.remindText = (TextView) view.findViewById(R.id.tv_remind_money);
            view.setTag(repayGroupViewHolder);
        } else {
            repayGroupViewHolder = (RepayGroupViewHolder) view.getTag();
        }
        if(repayType==1){
            repayGroupViewHolder.numText.setText("第" + getItem(i + 1) + "期");
            repayGroupViewHolder.monthPayText.setText(""+nf.format(monthlyPayment));
            // Example: totalAmount 13,200 and monthlyPayment 1,100 at i=0 leave 12,100.
            double remind=totalAmount-(i+1)*monthlyPayment;
            BigDecimal remindB=new BigDecimal(remind);
            remind=remindB.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.remindText.setText(""+nf.format(remind));
            BigDecimal principal=new BigDecimal(businessMonthlyPayment);
            double perBase=principal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.principalText.setText(""+nf.format(perBase));
            // Example: monthlyPayment 1,100 and businessMonthlyPayment 700 leave 400 for the
            // second column.
            BigDecimal interest=new BigDecimal(monthlyPayment-businessMonthlyPayment);
            double interestDou=interest.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.accumulatedText.setText(""+nf.format(interestDou));
        }else if (repayType==2){
            repayGroupViewHolder.numText.setText("第" + getItem(i + 1) + "期");
            // The payment falls linearly. Example: firstPayment 1,100 and monthlyDecrease 10 at
            // i=2 give 1,080.
            BigDecimal pay=new BigDecimal(firstPayment-i*monthlyDecrease);
            // Printed with Double's toString instead of nf, so whole amounts show a trailing .0.
            repayGroupViewHolder.monthPayText.setText(""+pay.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
            // The amount paid so far is the arithmetic-series sum. Example: first 1,100, step 10
            // and i=2 give 3,270, so a total of 13,000 leaves 9,730.
            double remind=totalAmount-((i+1)*firstPayment-i*(i+1)/2.0*monthlyDecrease);
            BigDecimal remindB=new BigDecimal(remind);
            remind=remindB.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.remindText.setText(""+nf.format(remind));

            // The businessFirstPayment field shrinks by businessMonthlyDecrease each row.
            double principalDou=businessFirstPayment-i*businessMonthlyDecrease;
            BigDecimal principal=new BigDecimal(principalDou);
            double perBase=principal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.principalText.setText(""+nf.format(perBase));
            // The second column is this period's payment minus its business part. Example: a
            // payment of 1,080 with a business part of 600 − 2·5 = 590 gives 490.
            BigDecimal interest=new BigDecimal(firstPayment-i*monthlyDecrease-principalDou);
            double interestDou=interest.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayGroupViewHolder.accumulatedText.setText(""+nf.format(interestDou));
        }
        return view;
    }

    /**
     * Caches the five TextViews of repay_group_adapter_layout and is stored as the row's tag for
     * reuse.
     */
    class RepayGroupViewHolder {
        private TextView numText;
        private TextView monthPayText;
        private TextView accumulatedText;
        private TextView principalText;
        private TextView remindText;
    }
}
