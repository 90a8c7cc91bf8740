/*
 * Collects loan-matching criteria: occupation from a wheel picker, area from an AddressPicker,
 * three yes/no radio groups, and an amount field. Each choice is stored as a string code in a
 * field. commitOnClick requires five of them and passes all values in a Bundle named "condition"
 * to RecommendLoanListActivity. Back closes an open picker before leaving the screen.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.RecommendLoanBinding;
import com.jalrotro.cash.dialog.AddressPicker;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;

import java.util.ArrayList;

/**
 * 贷款产品推荐
 */

public class RecommendLoanActivity extends BaseActivity<RecommendLoanBinding> {

    /**
     * Built on the first occupation tap and reused afterwards.
     */
    private OptionsPickerView occupationPicker;
    private AddressPicker addressDialog;
    /**
     * Occupation code: "1", "2" or "4". It stays null until a choice is made.
     */
    private String professionalCode;
    /**
     * Holds only the district; the city is what the address text view shows.
     */
    private String address;
    /**
     * Each of the three radio-group fields holds "1" or "0" and stays null until a button is
     * checked.
     */
    private String accumulation;
    private String shoppingAccount;
    private String creditCard;
    private String productType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_loan;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // Measured after layout: the status bar height is added to the toolbar height and used as
        // top padding, under the translucent status bar set next.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);

        binding.setActivity(this);

        pageHelper.setTitleWithBack("贷款产品推荐");

        //公积金
        binding.accumulationFundGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Child 1 maps to "1" and child 2 to "0". A checked id matching neither leaves the
                // value unchanged. The other two groups follow the same rule.
                if(checkedId == group.getChildAt(1).getId()){
                    accumulation = "1";
                }else if(checkedId == group.getChildAt(2).getId()){
                    accumulation = "0";
                }
            }
        });

        //淘宝账号
        binding.taobaoAccountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == group.getChildAt(1).getId()){
                    shoppingAccount = "1";
                }else if(checkedId == group.getChildAt(2).getId()){
                    shoppingAccount = "0";
                }
            }
        });

        //信用卡
        binding.creditCardGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == group.getChildAt(1).getId()){
                    creditCard = "1";
                }else if(checkedId == group.getChildAt(2).getId()){
                    creditCard = "0";
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_occupation:
                if(occupationPicker == null){
                    // Final so the listener can read the chosen label by the same index.
                    final ArrayList<String> occupations = new ArrayList<>();
                    occupations.add("学生");
                    occupations.add("上班族");
                    occupations.add("其他");

                    occupationPicker = new OptionsPickerView<>(context);
                    occupationPicker.setPicker(occupations);
                    occupationPicker.setTitle("职业选择");
                    occupationPicker.setCyclic(false);
                    occupationPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3) {
                            // Index 0 gives "1" and index 1 gives "2"; any other index gives "4",
                            // e.g. the third entry (index 2).
                            if (options1 == 0){
                                professionalCode = "1";
                            }else if(options1 == 1){
                                professionalCode = "2";
                            }else {
                                professionalCode = "4";
                            }
                            binding.occupationText.setText(occupations.get(options1));
                        }
                    });
                }
                occupationPicker.show();
                break;
            case R.id.ll_address:
                if(addressDialog == null){
                    addressDialog = new AddressPicker(this, new AddressPicker.OnAddressSelectedListener(){
                        @Override
                        public void onAddressSelected(String province, String city, String district) {
                            // The city is displayed but only the district is kept for submission.
                            binding.addressText.setText(city);
                            address = district;
                        }
                    });
                }else {
                    // Later taps reuse the existing dialog.
                    addressDialog.show();
                }
                break;
        }
    }

    public void commitOnClick(View view) {
        // Five fields are required. The amount is not checked and may be passed empty.
        if(CommonUtil.isEmpty(professionalCode) || CommonUtil.isEmpty(address) || CommonUtil.isEmpty(accumulation)
                || CommonUtil.isEmpty(shoppingAccount)|| CommonUtil.isEmpty(creditCard)){
            ToastUtil.showToast("请补充完整信息");
        }else {
            //跳转列表界面
            Bundle condition = new Bundle();
            // These keys reach LoanListFragment unchanged through RecommendLoanListActivity, so
            // renaming one changes what that fragment receives.
            condition.putString("borrowMonery",binding.edtMoney.getText().toString());
            condition.putString("professional",professionalCode);
            condition.putString("address",address);
            condition.putString("accumulation",accumulation);
            condition.putString("shoppingAccount",shoppingAccount);
            condition.putString("creditCard",creditCard);
            // Fixed value "1" under the key "source".
            condition.putString("source", "1");//渠道
            // The key and value are the same string.
            condition.putString("2_LoanApply_sy_wydkP", "2_LoanApply_sy_wydkP");

            Intent intent = new Intent(this, RecommendLoanListActivity.class);
            // RecommendLoanListActivity reads the Bundle by this "condition" extra name.
            intent.putExtra("condition", condition);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the occupation picker first, then the address dialog, and only then leaves.
        if(occupationPicker != null && occupationPicker.isShowing()){
            occupationPicker.dismiss();
        }else if(addressDialog != null && addressDialog.isShowing()){
            addressDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }
}
