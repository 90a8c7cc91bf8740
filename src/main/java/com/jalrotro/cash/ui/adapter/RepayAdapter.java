/*
 * Lists a loan repayment schedule with one row per period, showing the payment, principal,
 * interest and remaining balance. The first constructor fills the fields for repayType 1, equal
 * payments. The second fills the fields for repayType 2, where the payment falls by a fixed step.
 * Fields the chosen constructor leaves unset stay 0. getView derives each row from those fields
 * and the row index alone, and rounds half-up to two decimals. Any other repayType sets no text.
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

public class RepayAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private double monthlyDecrease;
    /**
     * Held as a double, but getCount truncates it, so 12.7 gives 12 rows.
     */
    private double periodCount;
    private double principal;
    private double firstPayment;
    private double annualRate;
    private double monthlyPayment;
    private double totalRepayment;
    /**
     * Selects the formula branch in getView, and it has to match the constructor used, because
     * each constructor fills only its own path's fields.
     */
    private int repayType;

    //等额本息还款
    public RepayAdapter(Context context, double periodCount,double monthlyPayment,
                        double principal,double annualRate,double totalRepayment, int repayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.periodCount=periodCount;
        this.monthlyPayment = monthlyPayment;
        this.principal = principal;
        this.annualRate=annualRate;
        this.totalRepayment=totalRepayment;
        this.repayType = repayType;
    }

    //等额本金还款
    public RepayAdapter(Context context, double firstPayment,double monthlyDecrease,
                        double principal, double annualRate, double periodCount,
                        double totalRepayment, int repayType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.firstPayment=firstPayment;
        this.monthlyDecrease = monthlyDecrease;
        this.principal = principal;
        this.annualRate=annualRate;
        this.periodCount=periodCount;
        this.totalRepayment=totalRepayment;
        this.repayType = repayType;
    }

    @Override
    public int getCount() {
        return (int) periodCount;
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, so getItem(i + 1) is the 1-based period number. Row 0 is
        // labelled 第1期.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RepayViewHolder repayViewHolder = null;
        // Uses the default locale's format with grouping turned off, so 12000 prints without
        // separators and the default fraction digits apply.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        if (view == null) {
            view = inflater.inflate(R.layout.repay_adapter_layout, null);
            repayViewHolder = new RepayViewHolder();
            repayViewHolder.numText = (TextView) view.findViewById(R.id.tv_num);
            repayViewHolder.monthPayText = (TextView) view.findViewById(R.id.tv_repay_monthMoney);
            repayViewHolder.principalText = (TextView) view.findViewById(R.id.tv_benjin_money);
            repayViewHolder.rateText = (TextView) view.findViewById(R.id.tv_rate_money);
            repayViewHolder.remindText = (TextView) view.findViewById(R.id.tv_remind_money);
            view.setTag(repayViewHolder);
        } else {
            repayViewHolder = (RepayViewHolder) view.getTag();
        }
        if(repayType==1){
            repayViewHolder.numText.setText("第" + getItem(i + 1) + "期");
            repayViewHolder.monthPayText.setText(""+nf.format(monthlyPayment));
            // Remaining is totalRepayment minus i+1 payments.
            double remind=totalRepayment-(i+1)*monthlyPayment;
            BigDecimal remindB=new BigDecimal(remind);
            // The exact double value is wrapped and rounded to cents before printing.
            remind=remindB.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.remindText.setText(""+nf.format(remind));

            // Interest in period i+1 is P·r·((1+r)^n − (1+r)^i)/((1+r)^n − 1), with r =
            // annualRate/12, so annualRate is a fraction. Example: P 12,000, r 0.01, n 12 gives
            // 120.00 at i=0 and about 10.56 at i=11. If annualRate is 0, the interest is 0.
            double interestDou=annualRate==0?0:(principal*annualRate/12)*(Math.pow((1+annualRate/12),periodCount)-Math.pow((1+annualRate/12),i))/(Math.pow((1+annualRate/12),periodCount)-1);
            BigDecimal interest=new BigDecimal(interestDou);
            double interestVal=interest.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.rateText.setText(""+nf.format(interestVal));

            // This local shadows the principal field. The interest is taken before rounding.
            // Example: P 12,000, r 0.01 and n 12 give a payment of about 1,066.19, and in period 1
            // the principal is 1,066.19 − 120 = 946.19.
            BigDecimal principal=new BigDecimal(monthlyPayment-interestDou);
            double perBase=principal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.principalText.setText(""+nf.format(perBase));
        }else if (repayType==2){
            repayViewHolder.numText.setText("第" + getItem(i + 1) + "期");
            // The payment starts at firstPayment and drops by monthlyDecrease each period.
            BigDecimal pay=new BigDecimal(firstPayment-i*monthlyDecrease);
            // This value is printed with Double's own toString instead of nf, so 1120 shows as
            // 1120.0.
            repayViewHolder.monthPayText.setText(""+pay.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
            // Subtracts the sum of the first i+1 payments, an arithmetic series (i+1)·first −
            // d·i(i+1)/2. Example: first 1,120, d 10 and i=1 give 2,230 paid.
            double remind=totalRepayment-((i+1)*firstPayment-i*(i+1)/2.0*monthlyDecrease);
            BigDecimal remindB=new BigDecimal(remind);
            remind=remindB.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.remindText.setText(""+nf.format(remind));

            // The principal is the same in every period. Example: 12,000 over 12 periods gives
            // 1,000.
            double principalDou=principal/periodCount;
            BigDecimal principal=new BigDecimal(principalDou);
            double perBase=principal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.principalText.setText(""+nf.format(perBase));
            // Example: firstPayment 1,120, monthlyDecrease 10 and principal per period 1,000 give
            // 120 at i=0 and 110 at i=1.
            BigDecimal interest=new BigDecimal(firstPayment-i*monthlyDecrease-principalDou);
            double interestDou=interest.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            repayViewHolder.rateText.setText(""+nf.format(interestDou));
        }
        return view;
    }

    /**
     * Holds the five TextViews of repay_adapter_layout and is stored as the row's tag so that
     * recycled views reuse them.
     */
    class RepayViewHolder {
        private TextView numText;
        private TextView monthPayText;
        private TextView principalText;
        private TextView rateText;
        private TextView remindText;
    }
}
