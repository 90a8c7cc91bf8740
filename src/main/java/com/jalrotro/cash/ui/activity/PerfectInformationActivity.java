/*
 * Shows and edits the user's profile. On start it requests the selectable option lists and the
 * saved profile from ApiClient, and the profile is bound into the views. Tapping a row opens a
 * shared wheel picker filled from the matching option list, or an address picker for the city. A
 * pick writes the option's display name into the row's text and its id into the row's tag. Save
 * and back both call hasUnsavedChanges, which compares the loaded profile with the displayed text;
 * saving sends tags, typed text and cityCode to the server and closes the page on success.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.ActivityPerfectInformationBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.bean.PerfectInformationList;
import com.jalrotro.cash.bean.PerfectUserInfo;
import com.jalrotro.cash.dialog.AddressPicker;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Usage 完善信息界面
 */
public class PerfectInformationActivity extends BaseActivity<ActivityPerfectInformationBinding> {
    /**
     * Age choices are shown and saved as plain text, with no id kept alongside them.
     */
    private ArrayList<String> ageOptions = new ArrayList<>();

    /**
     * Each name list from here on is filled in the same order as its source list in
     * perfectInformationList, so a picker index also indexes the source list to find that option's
     * id.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();

    private ArrayList<String> creditCardOptions = new ArrayList<>();

    private ArrayList<String> professionOptions = new ArrayList<>();

    private ArrayList<String> houseOptions = new ArrayList<>();

    private ArrayList<String> carOptions = new ArrayList<>();

    private ArrayList<String> creditBillOptions = new ArrayList<>();

    /**
     * One picker instance is shared by every option row; each row replaces its data, title and
     * select listener before showing it.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Created on the first tap of the city row and reused on later taps.
     */
    private AddressPicker cityPicker;

    private String cachedValue;

    /**
     * Kept so pick listeners can map a chosen index to an id. It stays null if the options request
     * fails or returns null; then every name list stays empty and the rows only show a toast.
     */
    private PerfectInformationList perfectInformationList;

    /**
     * Snapshot of the profile as loaded from the server. It is null until loadUserInfo succeeds,
     * and while null, saving is refused and back closes without a prompt.
     */
    private PerfectUserInfo perfectUserInfo;

    /**
     * Region id sent as userCity. It starts empty, is set from the loaded profile, and is
     * overwritten by each address pick.
     */
    private String cityCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    @Override
    protected void initViews() {
        // Posted so it runs after layout, when getHeight returns the measured toolbar height. The
        // status-bar height is added to that height and used as top padding, so the toolbar
        // content sits below the translucent status bar enabled next.
        binding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);

        // Passes "0" as queryType. This request and loadUserInfo below run at the same time, so
        // either may finish first.
        loadOptions("0");

        binding.setActivity(this);

        binding.leftIcon.setImageResource(R.mipmap.left_blue_arrow);
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow sends a broadcast with a fixed action and closes at once,
                // skipping the unsaved-changes prompt that the system back button goes through.
                Intent in = new Intent("com.souyijie.register");
                sendBroadcast(in);
                finish();
            }
        });
        binding.titleText.setText("我的资料");
        binding.rightText.setText("保存");
        binding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email is optional: an empty field saves directly, and only a non-empty one must
                // pass the email format check. When nothing differs from the loaded profile, or
                // the profile never loaded, no request is sent.
                if (hasUnsavedChanges()) {
                    if (!CommonUtil.isEmpty(binding.emailInput.getText().toString())) {
                        if (CommonUtil.isEmail(binding.emailInput.getText().toString())) {
                            saveUserInfo();
                        } else {
                            ToastUtil.showToast("邮箱格式有误");
                        }
                    } else {
                        saveUserInfo();
                    }
                } else {
                    ToastUtil.showToast("信息未修改");
                }

            }
        });

        loadUserInfo();
    }

    /**
     * Requests the option lists and copies each list's names into the matching field, in source
     * order. Entries are appended, not replaced, so each list relies on this running once per
     * activity, as initViews does.
     */
    private void loadOptions(String value) {
        AlertUtil.showProgress(context, "正在获取中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("queryType", value);
        // Both callbacks hide the progress indicator shown just above, so it does not stay on
        // screen after the request ends.
        bindLifecycle(ApiClient.getApi().getPerfectInformationOptions(params), new ErrorHandlingSubscriber<PerfectInformationList>() {
            @Override
            protected void onData(PerfectInformationList perfectInformationList) {
                AlertUtil.hideProgress();

                if (perfectInformationList != null) {
                    PerfectInformationActivity.this.perfectInformationList = perfectInformationList;

                    // Age choices are plain strings and are copied as they are. Every other list
                    // holds items whose getName is shown and whose getId is later stored in the
                    // row's tag.
                    ageOptions.addAll(perfectInformationList.getChoiceAge());

                    for (int i = 0; i < perfectInformationList.getUserSexList().size(); i++) {
                        genderOptions.add(perfectInformationList.getUserSexList().get(i).getName());
                    }

                    for (int i = 0; i < perfectInformationList.getCreditCardList().size(); i++) {
                        creditCardOptions.add(perfectInformationList.getCreditCardList().get(i).getName());
                    }

                    for (int i = 0; i < perfectInformationList.getCreditMonthBillList().size(); i++) {
                        creditBillOptions.add(perfectInformationList.getCreditMonthBillList().get(i).getName());
                    }

                    for (int i = 0; i < perfectInformationList.getUserCarList().size(); i++) {
                        carOptions.add(perfectInformationList.getUserCarList().get(i).getName());
                    }

                    for (int i = 0; i < perfectInformationList.getUserProfessionalList().size(); i++) {
                        professionOptions.add(perfectInformationList.getUserProfessionalList().get(i).getName());
                    }

                    for (int i = 0; i < perfectInformationList.getUserHouseList().size(); i++) {
                        houseOptions.add(perfectInformationList.getUserHouseList().get(i).getName());
                    }
                }
            }

            @Override
            protected void showError(String e) {
                // On error the lists stay empty, so each option row shows a toast instead of a
                // picker.
                AlertUtil.hideProgress();
            }
        });
    }

    /**
     * Handles taps on the profile rows. Each option row shows the shared picker only when its name
     * list is non-empty, and otherwise shows a toast. In each select listener, option1 indexes
     * both the name list and the source list. For example, with names [A, B] loaded, picking index
     * 1 shows B and tags the row with the second source item's id.
     */
    public void onClick(View view) {
        if (optionsPicker == null) {
            // Created lazily and kept for all later taps.
            optionsPicker = new OptionsPickerView<>(context);
        }
        switch (view.getId()) {
            case R.id.rl_age:
                if (!ageOptions.isEmpty()) {
                    optionsPicker.setPicker(ageOptions);
                    optionsPicker.setTitle("年龄选择");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            // Age stores only the text; saveUserInfo reads it back from this view
                            // rather than from a tag.
                            binding.ageText.setText(ageOptions.get(option1));
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_gender:
                if (!genderOptions.isEmpty()) {
                    optionsPicker.setPicker(genderOptions);
                    optionsPicker.setTitle("性别选择");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.sexNameText.setText(genderOptions.get(option1));
                            // The tag holds the option id that saveUserInfo sends, while the text
                            // holds the name that hasUnsavedChanges compares.
                            binding.sexNameText.setTag(perfectInformationList.getUserSexList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_professional:
                if (!professionOptions.isEmpty()) {
                    optionsPicker.setPicker(professionOptions);
                    optionsPicker.setTitle("职业身份");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.professionNameText.setText(professionOptions.get(option1));
                            binding.professionNameText.setTag(perfectInformationList.getUserProfessionalList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_card_use:
                if (!creditCardOptions.isEmpty()) {
                    optionsPicker.setPicker(creditCardOptions);
                    optionsPicker.setTitle("信用卡使用情况");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.creditCardNameText.setText(creditCardOptions.get(option1));
                            binding.creditCardNameText.setTag(perfectInformationList.getCreditCardList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_city:
                // The selection listener is bound once, when the picker is created, so later taps
                // only show the same instance.
                if (cityPicker == null) {
                    cityPicker = new AddressPicker(this, new AddressPicker.OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(String province, String city, String code) {
                            // code 为地区的id,用于接口传递
                            cityCode = code;
                            // Only the city name is shown; the province argument is not used here.
                            binding.cityNameText.setText(city);
                        }
                    });
                } else {
                    cityPicker.show();
                }
                break;
            case R.id.rl_housing_situation:
                if (!houseOptions.isEmpty()) {
                    optionsPicker.setPicker(houseOptions);
                    optionsPicker.setTitle("房产状况");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.houseNameText.setText(houseOptions.get(option1));
                            binding.houseNameText.setTag(perfectInformationList.getUserHouseList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_car_production_status:
                if (!carOptions.isEmpty()) {
                    optionsPicker.setPicker(carOptions);
                    optionsPicker.setTitle("车产状况");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.carNameText.setText(carOptions.get(option1));
                            binding.carNameText.setTag(perfectInformationList.getUserCarList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
            case R.id.rl_sheets:
                if (!creditBillOptions.isEmpty()) {
                    optionsPicker.setPicker(creditBillOptions);
                    optionsPicker.setTitle("负债状况");
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            binding.creditMonthBillNameText.setText(creditBillOptions.get(option1));
                            binding.creditMonthBillNameText.setTag(perfectInformationList.getCreditMonthBillList().get(option1).getId());
                        }
                    });
                    optionsPicker.show();
                } else {
                    ToastUtil.showToast("信息获取失败");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first: the city picker, then the option picker. Only after
        // that does it consider leaving the page.
        if (cityPicker != null && cityPicker.isShowing()) {
            cityPicker.dismiss();
        } else if (optionsPicker != null && optionsPicker.isShowing()) {
            optionsPicker.dismiss();
        } else {
            // Unsaved edits need a confirmation before the page closes. If the profile never
            // loaded, hasUnsavedChanges returns false and the page closes directly.
            if (hasUnsavedChanges()) {
                // Only confirming finishes the activity, and no save is attempted on that path.
                new AlertFragmentDialog
                        .Builder(this)
                        .setContent("有修改信息未保存\n您确定退出?")
                        .setCancelText("取消")
                        .setConfirmText("退出")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        })
                        .show();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * 保存用户资料
     */
    public void saveUserInfo() {
        // Builds the request from three sources: typed text for the free-entry fields and age,
        // tags for the picker rows, and cityCode for the city. Every key is sent each time, so
        // unchanged fields go back with their current values.
        AlertUtil.showProgress(this, "正在保存中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("userRealname", binding.realNameInput.getText().toString());
        params.put("userAge", binding.ageText.getText().toString());
        // Picker rows contribute their tag, the option id, rather than the visible name.
        params.put("userSex", binding.sexNameText.getTag().toString());
        params.put("cardNumber", binding.cardNumberInput.getText().toString());
        params.put("userProfessional", binding.professionNameText.getTag().toString());
        params.put("taxpreIncome", binding.taxpreIncomeInput.getText().toString());
        params.put("creditCard", binding.creditCardNameText.getTag().toString());
        // The city is sent as the region id (the saved one, or the one the address picker stored),
        // while the screen shows only the city name.
        params.put("userCity", cityCode);
        params.put("userHouse", binding.houseNameText.getTag().toString());
        params.put("userCar", binding.carNameText.getTag().toString());
        params.put("creditMonthBill", binding.creditMonthBillNameText.getTag().toString());
        params.put("userEmail", binding.emailInput.getText().toString());
        // On success the page closes without refreshing perfectUserInfo. On failure the server's
        // message is shown and the edits remain on screen.
        bindLifecycle(ApiClient.getApi().submitPerfectInformation(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object o) {
                AlertUtil.hideProgress();
                ToastUtil.showToast("保存成功");

                finish();
            }

            @Override
            protected void showError(String e) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(e);
            }
        });
    }

    private void loadUserInfo() {
        AlertUtil.showProgress(context, "正在获取用户信息...");
        bindLifecycle(ApiClient.getApi().getPerfectUserInfo(), new ErrorHandlingSubscriber<PerfectUserInfo>() {
            @Override
            protected void onData(PerfectUserInfo perfectUserInfo) {
                AlertUtil.hideProgress();

                // This stored profile is what hasUnsavedChanges compares the screen against. Until
                // it is set, saving is refused.
                PerfectInformationActivity.this.perfectUserInfo = perfectUserInfo;
                // Seeds cityCode with the saved region id, so saving without touching the city
                // sends the current value back instead of an empty string.
                cityCode = perfectUserInfo.getUserCityId();

                // Fills the form views from the profile through data binding.
                binding.setUserInfo(perfectUserInfo);
            }

            @Override
            protected void showError(String message) {
                // On failure perfectUserInfo stays null, so save is refused and back closes
                // without a prompt.
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 资料是否有未保存的修改
     */
    private boolean hasUnsavedChanges() {
        // Checks the fields in a fixed order and stops at the first profile value that differs
        // from the screen text. Picker rows are compared by name, not by id. For example, if only
        // the email was edited, every earlier branch matches and the email branch yields true.
        boolean changed = true;
        // Besides returning false, a missing profile shows a toast, so both the save button and a
        // back press show it when loading failed.
        if (perfectUserInfo == null) {
            ToastUtil.showToast("未能获取用户信息,请重新获取");
            changed = false;
        } else if (!perfectUserInfo.getUserRealname().equals(binding.realNameInput.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserAge().equals(binding.ageText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserSexName().equals(binding.sexNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getCardNumber().equals(binding.cardNumberInput.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserProfessionalName().equals(binding.professionNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getTaxpreIncome().equals(binding.taxpreIncomeInput.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getCreditCardName().equals(binding.creditCardNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserCityName().equals(binding.cityNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserHouseName().equals(binding.houseNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserCarName().equals(binding.carNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getCreditMonthBillName().equals(binding.creditMonthBillNameText.getText().toString())) {
            changed = true;
        } else if (!perfectUserInfo.getUserEmail().equals(binding.emailInput.getText().toString())) {
            changed = true;
        } else {
            // All twelve compared fields match the loaded profile.
            changed = false;
        }
        return changed;
    }
}
