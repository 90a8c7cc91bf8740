/*
 * Wraps the views of the apply-detail layout, including a nested toolbar binding, and keeps them
 * in step with two inputs: an ApplyDetailActivity that receives clicks and a
 * LoanDetail.ProductInfoBean whose product name and apply success count are shown as text. The
 * setters record which input changed as a bit in dirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, touches only the views that depend on the
 * changed inputs, and then runs the toolbar's pending bindings. Static inflate and bind methods
 * build instances from the layout, or from an already inflated view whose root tag must match.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;

public class ActivityApplyDetailBinding extends ViewDataBinding {

    /**
     * Records that slot 5 of the bindings array holds the included layout_toolbar found under the
     * root in slot 0. The size 31 matches the array filled in the constructor.
     */
    private static final IncludedLayouts includes;

    /**
     * Maps ids of views that carry no binding expression to their slots 6 to 30 in the bindings
     * array. Slots 0 to 5 hold the root, the expression-bound views and the toolbar.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new IncludedLayouts(31);
        includes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {5}, new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_logo, 6);
        viewsWithIds.put(R.id.tv_min_rate_txt, 7);
        viewsWithIds.put(R.id.tv_min_rate, 8);
        viewsWithIds.put(R.id.tv_apply_num_txt, 9);
        viewsWithIds.put(R.id.v_line_logo, 10);
        viewsWithIds.put(R.id.layout_borrow_data, 11);
        viewsWithIds.put(R.id.tv_limit, 12);
        viewsWithIds.put(R.id.tv_time_limit, 13);
        viewsWithIds.put(R.id.tv_rate_txt, 14);
        viewsWithIds.put(R.id.tv_rate, 15);
        viewsWithIds.put(R.id.tv_recommend, 16);
        viewsWithIds.put(R.id.edt_borrow_money, 17);
        viewsWithIds.put(R.id.tv_borrow_time, 18);
        viewsWithIds.put(R.id.tv_borrow_time_unit, 19);
        viewsWithIds.put(R.id.tv_repayment_text, 20);
        viewsWithIds.put(R.id.tv_repayment_money, 21);
        viewsWithIds.put(R.id.iv_apply_condition, 22);
        viewsWithIds.put(R.id.tv_apply_condition_txt, 23);
        viewsWithIds.put(R.id.tv_apply_condition, 24);
        viewsWithIds.put(R.id.iv_apply_material, 25);
        viewsWithIds.put(R.id.tv_apply_material_txt, 26);
        viewsWithIds.put(R.id.tv_apply_material, 27);
        viewsWithIds.put(R.id.iv_apply_key, 28);
        viewsWithIds.put(R.id.tv_apply_key_txt, 29);
        viewsWithIds.put(R.id.tv_apply_key, 30);
    }

    public final Button applyButton;

    public final EditText borrowMoney;

    public final ImageView applyConditionIcon;

    public final ImageView applyKeyIcon;

    public final ImageView applyMaterialIcon;

    public final ImageView logo;

    public final LinearLayout borrowDataLayout;

    public final LinearLayout applyLayout;

    public final LayoutToolbarBinding includedToolbar;

    public final TextView applyConditionText;

    public final TextView applyConditionLabel;

    public final TextView applyKeyText;

    public final TextView applyKeyLabel;

    public final TextView applyMaterialText;

    public final TextView applyMaterialLabel;

    public final TextView applySuccessNumText;

    public final TextView applyNumLabel;

    public final TextView borrowTimeText;

    public final TextView borrowTimeUnitText;

    public final TextView limitText;

    public final TextView minRateText;

    public final TextView minRateLabel;

    public final TextView rateText;

    public final TextView rateLabel;

    public final TextView recommendText;

    public final TextView repaymentMoneyText;

    public final TextView repaymentLabel;

    public final TextView timeLimitText;

    public final TextView productName;

    public final View logoDivider;

    public final LinearLayout rootLayout;

    /**
     * Target for clicks on applyButton and applyLayout through ApplyDetailClickListener. Null
     * removes both listeners on the next rebind.
     */
    private ApplyDetailActivity activity;

    /**
     * Source of the product name and success count texts. When it is null, both texts are set to
     * null and show empty.
     */
    private LoanDetail.ProductInfoBean productInfo;

    // bit 0: included toolbar, bit 1: activity, bit 2: product info, bit 3: full rebind
    private long dirtyFlags = -1;

    /**
     * A single listener reused across rebinds. executeBindings creates it the first time an
     * activity is present and afterwards only changes its target.
     */
    private ApplyDetailClickListener clickListener;

    public ActivityApplyDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class to observe one local field, the included toolbar, which comes
        // back to onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);

        // Walks the view tree once and fills a 31-slot array. Views with ids go to the slots
        // listed in viewsWithIds, expression-bound views go to slots 0 to 4, and the toolbar
        // binding goes to slot 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, includes, viewsWithIds);

        this.applyButton = ((Button) bindings[4]);
        // Clears the tag that mapBindings used to locate this view. The same is done for each view
        // fed by a binding expression: the root, productName, applySuccessNumText and applyLayout.
        this.applyButton.setTag(null);

        this.borrowMoney = ((EditText) bindings[17]);

        this.applyConditionIcon = ((ImageView) bindings[22]);

        this.applyKeyIcon = ((ImageView) bindings[28]);

        this.applyMaterialIcon = ((ImageView) bindings[25]);

        this.logo = ((ImageView) bindings[6]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        this.borrowDataLayout = ((LinearLayout) bindings[11]);

        this.applyLayout = ((LinearLayout) bindings[3]);
        this.applyLayout.setTag(null);

        this.includedToolbar = ((LayoutToolbarBinding) bindings[5]);
        // Makes the toolbar a child of this binding, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.includedToolbar);

        this.applyConditionText = ((TextView) bindings[24]);

        this.applyConditionLabel = ((TextView) bindings[23]);

        this.applyKeyText = ((TextView) bindings[30]);

        this.applyKeyLabel = ((TextView) bindings[29]);

        this.applyMaterialText = ((TextView) bindings[27]);

        this.applyMaterialLabel = ((TextView) bindings[26]);

        this.applySuccessNumText = ((TextView) bindings[2]);
        this.applySuccessNumText.setTag(null);

        this.applyNumLabel = ((TextView) bindings[9]);

        this.borrowTimeText = ((TextView) bindings[18]);

        this.borrowTimeUnitText = ((TextView) bindings[19]);

        this.limitText = ((TextView) bindings[12]);

        this.minRateText = ((TextView) bindings[8]);

        this.minRateLabel = ((TextView) bindings[7]);

        this.rateText = ((TextView) bindings[15]);

        this.rateLabel = ((TextView) bindings[14]);

        this.recommendText = ((TextView) bindings[16]);

        this.repaymentMoneyText = ((TextView) bindings[21]);

        this.repaymentLabel = ((TextView) bindings[20]);

        this.timeLimitText = ((TextView) bindings[13]);

        this.productName = ((TextView) bindings[1]);
        this.productName.setTag(null);

        this.logoDivider = ((View) bindings[10]);

        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);

        // Marks everything dirty so the first pass fills all bound views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 3 alone passes both the 0xa and the 0xc checks in
            // executeBindings, so every bound view is refreshed and the older bits add nothing.
            dirtyFlags = 8;
        }

        // The toolbar keeps its own flags, so it has to be invalidated separately.
        this.includedToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 0 from a toolbar field change.
            // Otherwise the answer comes from the toolbar's own flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12 and 13 route to the typed setters; any other id returns false because that
        // variable does not belong to this layout. A value of the wrong type fails the cast.
        switch (variableId) {
            case 12: {
                setProductInfo((LoanDetail.ProductInfoBean) variable);
                return true;
            }
            case 13: {
                setActivity((ApplyDetailActivity) variable);
                return true;
            }
        }
        return false;
    }

    public void setActivity(ApplyDetailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Sets only bit 1, so the next pass rebinds the click listeners and leaves the texts
            // alone: 2 & 0xa is 2, while 2 & 0xc is 0.
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    public ApplyDetailActivity getActivity() {
        return this.activity;
    }

    public void setProductInfo(LoanDetail.ProductInfoBean productInfo) {
        this.productInfo = productInfo;
        synchronized (this) {
            // Sets only bit 2, which selects the text branch: 4 & 0xc is 4, while 4 & 0xa is 0, so
            // the click listeners are not reset.
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(12);

        super.requestRebind();
    }

    public LoanDetail.ProductInfoBean getProductInfo() {
        return this.productInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included toolbar, is observed, and the cast relies on that.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedToolbar((LayoutToolbarBinding) object, fieldId);
        }

        return false;
    }

    private boolean onChangeIncludedToolbar(LayoutToolbarBinding includedToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change handled. It marks bit 0 and returns true, which tells
            // the base class that a rebind is needed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        String productInfoApplySuccessNum = null;

        String productInfoProductName = null;

        synchronized (this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // therefore adds its bit for the next pass and the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The inputs are read once into locals, so the whole pass works from one pair of values
        // even if a setter runs meanwhile.
        ApplyDetailActivity activity = this.activity;

        ApplyDetailClickListener activityOnClickAndroidViewViewOnClickListener = null;

        LoanDetail.ProductInfoBean productInfo = this.productInfo;

        String productInfoApplySuccessNumJavaLangObjectNullProductInfoApplySuccessNull = null;

        // 0xa covers bit 1 (activity) and bit 3 (full rebind).
        if ((dirtyFlags & 0xaL) != 0) {
            if (activity != null) {
                // Reuses the stored listener. Its setActivity call retargets it and returns it for
                // a non-null activity.
                if (clickListener == null) {
                    activityOnClickAndroidViewViewOnClickListener = new ApplyDetailClickListener();
                    clickListener = activityOnClickAndroidViewViewOnClickListener;
                } else {
                    activityOnClickAndroidViewViewOnClickListener = clickListener;
                }
                activityOnClickAndroidViewViewOnClickListener = activityOnClickAndroidViewViewOnClickListener.setActivity(activity);
            } else {
                activityOnClickAndroidViewViewOnClickListener = null;
            }
        }

        // 0xc covers bit 2 (product info) and bit 3. With a null productInfo, both strings stay
        // null and the two texts are cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            if (productInfo != null) {
                productInfoApplySuccessNum = productInfo.getApplySuccessNum();
                productInfoProductName = productInfo.getProductName();
            }

            productInfoApplySuccessNumJavaLangObjectNullProductInfoApplySuccessNull = (productInfoApplySuccessNum);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The button and applyLayout get the same listener, so a tap on either one reaches
            // ApplyDetailActivity.onClick.
            this.applyButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.applyLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.applySuccessNumText, productInfoApplySuccessNumJavaLangObjectNullProductInfoApplySuccessNull);
            TextViewBindingAdapter.setText(this.productName, productInfoProductName);
        }

        // Runs after this binding's own views, so the toolbar's pending bindings are flushed in
        // the same pass.
        executeBindingsOn(this.includedToolbar);
    }

    public static ActivityApplyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is true.
        return (ActivityApplyDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_apply_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityApplyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_apply_detail, null, false), bindingComponent);
    }

    public static ActivityApplyDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry the layout tag for activity_apply_detail. The constructor
        // clears that tag, so calling bind a second time on the same view throws here.
        if (!"layout/activity_apply_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyDetailBinding(bindingComponent, view);
    }

    public static class ApplyDetailClickListener implements View.OnClickListener {
        private ApplyDetailActivity activity;

        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener
         * and remove the listener.
         */
        public ApplyDetailClickListener setActivity(ApplyDetailActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards every click to the activity. The view argument lets onClick tell the button
            // from the layout.
            this.activity.onClick(view);
        }
    }
}
