/*
 * Builds a loan screen with three dropdown filters above a child CreditCardListFragment that shows
 * the results. Each dropdown is a PopupWindow shown under binding.downDivider. onClick opens one
 * or closes whatever is open, and dismissPopups closes all three and resets the header indicators.
 * Choosing an amount, choosing a bank, or pressing finish in the type popup replaces the child
 * fragment with a new instance whose Bundle carries the filter. loadLoanList fills the
 * product-type grid from the server, and the finish handler reads the chosen type ids from
 * ChannelDbHelper's channels.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.CreditCardFragmentBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.adapter.ChannelDbHelper;
import com.jalrotro.cash.ui.adapter.ProductTypeAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardFragment extends BaseFragment<CreditCardFragmentBinding> {
    /**
     * Filled with the server's product types in loadLoanList; the same adapter tracks toggled
     * types and is cleared by the reset button.
     */
    private ProductTypeAdapter typeAdapter;
    /**
     * Shared with AmountAdapter, whose setData assigns this field and whose getView reads it; the
     * amount click handler also reads the tapped label from it.
     */
    private List<String> amountLabels;
    private GridView amountGrid;
    public PopupWindow typePopup;
    private GridView typeGrid;
    private View amountMaskView;
    private View typeMaskView;
    private View amountPopupView;
    private View typePopupView;
    public PopupWindow amountPopup;
    private TextView resetView;
    private TextView finishView;
    /**
     * Replaced, not updated, each time a filter changes: every selection creates a fresh instance
     * with new arguments.
     */
    private CreditCardListFragment listFragment;
    /**
     * Copied into amountLabels in initOptionLists; the first entry is highlighted at start because
     * AmountAdapter.selected begins at 0.
     */
    private String[] amountOptions = {
            "金额不限", "2000以下", "2000-5000",
            "5000-10000", "10000-20000", "20000-50000", "50000以上"};
    /**
     * Copied into bankNames in initOptionLists and shown in the bank popup's ListView.
     */
    private String[] bankOptions = {
            "全部银行", "工商银行", "交通银行",
            "招商银行", "广发银行", "民生银行", "中信银行", "兴业银行"};
    /**
     * Sent as "numPerPage" and "pageNum" by loadLoanList; neither is changed anywhere in this
     * class, so the request always asks for page 1 with 15 items.
     */
    private int pageSize = 15;
    private int pageNum = 1;
    private boolean loaded = false;
    private BankAdapter bankAdapter;
    private ListView bankList;
    private View bankPopupView;
    public PopupWindow bankPopup;
    private View bankMaskView;
    /**
     * Shared with BankAdapter the same way amountLabels is shared with AmountAdapter.
     */
    private List<String> bankNames;
    private com.bigkoo.pickerview.TimePickerView pickerView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {

        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        // Runs after layout so getHeight returns the measured toolbar height. The toolbar is then
        // made taller by the status bar height and padded at the top by the same amount, so its
        // content sits below the status bar.
        binding.toolbarLayout.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarLayout.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.toolbarLayout.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarLayout.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        binding.setFragment(this);
        pageHelper.setTitle(false, "贷款");
        // The first list is created with null arguments, meaning no filter is applied.
        listFragment = CreditCardListFragment.newInstance(null);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_list, listFragment).commit();
        // initPopups creates the grids, the list view and the adapters that initOptionLists wires
        // together, so it must run first.
        initPopups();
        initOptionLists();
        loadLoanList();
    }

    private void initPopups() {
        amountPopupView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        amountGrid = (GridView) amountPopupView.findViewById(R.id.gv_popup);
        amountMaskView = amountPopupView.findViewById(R.id.view_pop);

        typePopupView = LayoutInflater.from(activity).inflate(R.layout.pop_list2, null);
        typeGrid = (GridView) typePopupView.findViewById(R.id.gv_popup2);
        typeMaskView = typePopupView.findViewById(R.id.view_pop2);
        resetView = (TextView) typePopupView.findViewById(R.id.tv_reset);
        finishView = (TextView) typePopupView.findViewById(R.id.tv_finish);

        bankPopupView = LayoutInflater.from(activity).inflate(R.layout.pop_list_bank, null);
        bankList = (ListView) bankPopupView.findViewById(R.id.lv_bank);
        bankMaskView = bankPopupView.findViewById(R.id.view_bank);

        // All three popups span the screen width and wrap their content; on Android 7.0, showPopup
        // overrides the height.
        amountPopup = new PopupWindow(amountPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup = new PopupWindow(typePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bankPopup = new PopupWindow(bankPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // amountAdapter is declared further down the class but assigned here, before
        // initOptionLists hands it to amountGrid.
        amountAdapter = new AmountAdapter(activity);
        typeAdapter = new ProductTypeAdapter(activity, true);
        bankAdapter = new BankAdapter(activity);
        // Touching the dimmed area around any popup closes all of them; returning false leaves the
        // touch unconsumed.
        amountMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopups();
                return false;
            }
        });
        typeMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopups();
                return false;
            }
        });
        bankMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopups();
                return false;
            }
        });
    }

    private void initOptionLists() {
        amountLabels = new ArrayList<>();
        for (int i = 0; i < amountOptions.length; i++) {
            amountLabels.add(amountOptions[i]);
        }
        amountGrid.setAdapter(amountAdapter);
        amountAdapter.notifyDataSetChanged();
        // setData writes the list into the shared amountLabels field and notifies the grid.
        amountAdapter.setData(amountLabels);
        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Highlights the tapped option; setSelected only redraws when the position
                // actually changes.
                amountAdapter.setSelected(position);
                Bundle bundle = new Bundle();
                // The child list receives the chosen label text itself under "checkMoney".
                bundle.putString("checkMoney", amountLabels.get(position));
                listFragment = CreditCardListFragment.newInstance(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_list, listFragment).commit();
                dismissPopups();
            }
        });
        typeGrid.setAdapter(typeAdapter);
        bankNames = new ArrayList<>();
        for (int i = 0; i < bankOptions.length; i++) {
            bankNames.add(bankOptions[i]);
        }
        bankList.setAdapter(bankAdapter);
        bankAdapter.notifyDataSetChanged();
        bankAdapter.setData(bankNames);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                bankAdapter.setSelected(position);

                /*
                 * bundle用于传值,传值作为筛选条件，查询并更新列表 CreditCardListFragment 用于接收传值
                 * */
                Bundle bundle = new Bundle();
                // Only an empty "checkMoney" is passed, so the new list instance carries no bank
                // or amount value.
                bundle.putString("checkMoney", "");
                listFragment = CreditCardListFragment.newInstance(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_list, listFragment).commit();

                dismissPopups();
            }
        });
    }

    /**
     * 关闭弹窗并恢复筛选栏状态
     */
    public void dismissPopups() {
        // Acts only when a popup is open. It then closes all three and resets every header arrow
        // to down and every header label to the normal color, so it need not know which popup was
        // showing.
        if (amountPopup.isShowing() || typePopup.isShowing() || bankPopup.isShowing()) {
            amountPopup.dismiss();
            typePopup.dismiss();
            bankPopup.dismiss();
            binding.moneyImage.setImageResource(R.mipmap.icon_down);
            binding.moneyText.setTextColor(getResources().getColor(R.color.black_6));
            binding.typeImage.setImageResource(R.mipmap.icon_down);
            binding.typeText.setTextColor(getResources().getColor(R.color.black_6));
            binding.bankImage.setImageResource(R.mipmap.icon_down);
            binding.bankText.setTextColor(getResources().getColor(R.color.black_6));
        }
    }

    /**
     * Requests page 1 of loans with appType "1" and fills the type grid from the response's
     * product types; the reset and finish click listeners are attached on each call, whatever the
     * request's result.
     */
    public void loadLoanList() {
        // Hidden on both the success and the error path below.
        AlertUtil.showProgress(context, "正在加载中...");
        Map<String, String> saveMap = new HashMap<String, String>();
        saveMap.put("numPerPage", "" + pageSize);
        saveMap.put("pageNum", "" + pageNum);
        saveMap.put("appType", "1");
        bindLifecycle(ApiClient.getApi().getLoanList(saveMap),
                new ErrorHandlingSubscriber<LoanList>() {
                    @Override
                    protected void onData(LoanList loanList) {
                        AlertUtil.hideProgress();
                        //产品类型列表
                        typeAdapter.clearTypes();
                        // The old types are cleared just before this, so a repeated load does not
                        // duplicate grid entries.
                        typeAdapter.addTypes(loanList.getProductTypeList());
                        // Tapping a type toggles it rather than replacing the selection, so
                        // several types can be chosen before pressing finish.
                        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                typeAdapter.toggleType(position);
                            }
                        });
                    }

                    @Override
                    protected void showError(String msg) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(msg);
                    }
                });

        /**
         * 重置
         */
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the toggled types; the child list keeps its current filter until
                // finish is pressed.
                typeAdapter.clearSelections();
            }
        });

        /**
         *  完成,包含产品类型，点击完成即刷新列表
         */
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChannelNames();
                //用于查询
                String productType = getChannelIds().toString().replace("[", " ").replace("]", " ");
                Bundle bundle = new Bundle();
                bundle.putString("productType", productType.trim());
                listFragment = CreditCardListFragment.newInstance(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_list, listFragment).commit();
                dismissPopups();
            }
        });
    }

    /**
     * 获取频道名字
     */
    private List<String> getChannelNames() {
        // Reads every row returned by queryChannels and collects the "channel" column; an empty
        // cursor yields an empty list.
        List<String> channelNames = new ArrayList<>();
        Cursor cursor = ChannelDbHelper.getInstance(activity).queryChannels();
        if (cursor.moveToFirst()) {
            do {
                String channelName = cursor.getString(cursor.getColumnIndex("channel"));
                channelNames.add(channelName);
            } while (cursor.moveToNext());
        }
        // The cursor is closed after the loop on both the empty and the non-empty path.
        cursor.close();
        return channelNames;
    }

    /**
     * 获取频道Id
     */
    private List<String> getChannelIds() {
        // Same loop as getChannelNames but over the "channelId" column; these ids are what the
        // finish button sends as productType.
        List<String> channelIds = new ArrayList<>();
        Cursor cursor = ChannelDbHelper.getInstance(context).queryChannels();
        if (cursor.moveToFirst()) {
            do {
                String channelId = cursor.getString(cursor.getColumnIndex("channelId"));
                channelIds.add(channelId);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return channelIds;
    }

    private AmountAdapter amountAdapter;

    /**
     * Handles taps on the three filter headers; each branch makes only its own popup's content
     * visible and hides the contents of the other two. Tapping bankLayout opens amountPopup,
     * moneyLayout opens typePopup, and typeLayout opens bankPopup.
     */
    public void onClick(View v) {
        if (v.equals(binding.bankLayout)) {
            amountPopupView.setVisibility(View.VISIBLE);
            amountGrid.setVisibility(View.VISIBLE);

            typePopupView.setVisibility(View.GONE);
            typeGrid.setVisibility(View.GONE);

            bankPopupView.setVisibility(View.GONE);
            bankList.setVisibility(View.GONE);

            // If any popup is open, the tap only closes it, even when it belongs to another
            // header; a second tap is then needed to open the new one.
            if (amountPopup.isShowing() || typePopup.isShowing() || bankPopup.isShowing()) {
                dismissPopups();
            } else {
                // moneyImage and moneyText switch to the up arrow and theme color while
                // amountPopup shows; dismissPopups resets them.
                binding.moneyImage.setImageResource(R.mipmap.icon_up);
                binding.moneyText.setTextColor(getResources().getColor(R.color.theme_color));
                showPopup(amountPopup);
            }
        } else if (v.equals(binding.moneyLayout)) {
            amountPopupView.setVisibility(View.GONE);
            amountGrid.setVisibility(View.GONE);

            bankPopupView.setVisibility(View.GONE);
            bankList.setVisibility(View.GONE);

            typePopupView.setVisibility(View.VISIBLE);
            typeGrid.setVisibility(View.VISIBLE);
            if (amountPopup.isShowing() || typePopup.isShowing() || bankPopup.isShowing()) {
                dismissPopups();
            } else {
                binding.typeImage.setImageResource(R.mipmap.icon_up);
                binding.typeText.setTextColor(getResources().getColor(R.color.theme_color));
                showPopup(typePopup);
            }
        } else if (v.equals(binding.typeLayout)) {
            amountPopupView.setVisibility(View.GONE);
            amountGrid.setVisibility(View.GONE);

            typePopupView.setVisibility(View.GONE);
            typeGrid.setVisibility(View.GONE);

            bankPopupView.setVisibility(View.VISIBLE);
            bankList.setVisibility(View.VISIBLE);
            if (amountPopup.isShowing() || typePopup.isShowing() || bankPopup.isShowing()) {
                dismissPopups();
            } else {
                binding.bankImage.setImageResource(R.mipmap.icon_up);
                binding.bankText.setTextColor(getResources().getColor(R.color.theme_color));
                showPopup(bankPopup);
            }
        }
    }

    private void showPopup(PopupWindow popup) {
        // Android 7.0 上弹窗高度需按剩余屏幕高度手动设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            binding.downDivider.getGlobalVisibleRect(rect);
            // On API level 24 the popup height is set to the space below the divider. With a 1920
            // px display and a divider ending at 400 px, the popup is 1520 px tall.
            int h = binding.downDivider.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popup.setHeight(h);
            popup.showAsDropDown(binding.downDivider);
        } else {
            popup.showAsDropDown(binding.downDivider);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("贷款");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("贷款");
    }

    @Override
    public void onPause() {
        // Popups are closed before the fragment pauses, so none remains open when it leaves the
        // foreground.
        dismissPopups();
        super.onPause();
    }

    /**
     * Grid adapter for the amount options; it reads the fragment's amountLabels field rather than
     * holding its own list.
     */
    class AmountAdapter extends BaseAdapter {
        /**
         * Position of the highlighted option; 0 marks the first option at start.
         */
        public int selected = 0;
        private Context context;

        public AmountAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<String> amountLabels) {
            CreditCardFragment.this.amountLabels = amountLabels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 while amountLabels is null, so the grid can be attached before data is
            // set.
            return amountLabels == null ? 0 : amountLabels.size();
        }

        @Override
        public Object getItem(int pos) {
            return amountLabels.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        private void setSelected(int position) {
            if (position != selected) {
                selected = position;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so views are looked up on each call. Every styled property is set
            // in both branches below, so a recycled row keeps no old highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_item, null);
            }
            RelativeLayout ll_all = (RelativeLayout) convertView.findViewById(R.id.ll_all);
            TextView tv_all_text = (TextView) convertView.findViewById(R.id.tv_all_text);
            ImageView icon_screen = (ImageView) convertView.findViewById(R.id.icon_screen);
            tv_all_text.setText(amountLabels.get(position));
            // The selected cell shows the check icon, theme-colored text and the red background;
            // the others get the gray background and a hidden icon.
            if (selected == position) {
                icon_screen.setVisibility(View.VISIBLE);

                tv_all_text.setTextColor(getResources().getColor(R.color.theme_color));
                ll_all.setBackgroundResource(R.drawable.selector_red_tv);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
                // when the selection changes.
                icon_screen.setVisibility(View.INVISIBLE);
                tv_all_text.setTextColor(getResources().getColor(R.color.black_6));
                ll_all.setBackgroundResource(R.drawable.selector_gray_tv);
            }
            return convertView;
        }
    }

    /*
   *银行
   * */
    class BankAdapter extends BaseAdapter {
        /**
         * Same role as AmountAdapter.selected, for the bank list.
         */
        public int selected = 0;
        private Context context;

        public BankAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<String> bankNames) {
            CreditCardFragment.this.bankNames = bankNames;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return bankNames == null ? 0 : bankNames.size();
        }

        @Override
        public Object getItem(int pos) {
            return bankNames.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        private void setSelected(int position) {
            if (position != selected) {
                selected = position;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_bank_item, null);
            }
            LinearLayout ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            TextView tv_all_text = (TextView) convertView.findViewById(R.id.tv_all_text);
            ImageView icon_screen = (ImageView) convertView.findViewById(R.id.icon_screen);

            // Overridden right away by one of the branches below, which set the icon to VISIBLE or
            // INVISIBLE.
            icon_screen.setVisibility(View.GONE);
            tv_all_text.setText(bankNames.get(position));
            // Unlike AmountAdapter, only the icon and text color change here; the row background
            // stays as inflated.
            if (selected == position) {//选中
                icon_screen.setVisibility(View.VISIBLE);
                tv_all_text.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                icon_screen.setVisibility(View.INVISIBLE);
                tv_all_text.setTextColor(getResources().getColor(R.color.black_6));
            }
            return convertView;
        }
    }
}
