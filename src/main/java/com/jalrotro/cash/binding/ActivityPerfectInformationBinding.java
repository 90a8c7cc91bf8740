/*
 * Connects the perfect-information layout's views to a PerfectInformationActivity and a
 * PerfectUserInfo through Android data binding. The constructor pulls 25 views out of the inflated
 * tree by index, clears their binding tags and calls invalidateAll to schedule the first pass.
 * setActivity and setUserInfo store their object, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, copies each PerfectUserInfo
 * field into a text view with any matching id stored as the view tag, and routes the eight row
 * clicks to the activity through one reusable PerfectInformationClickListener. The static inflate
 * and bind methods create instances.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.PerfectUserInfo;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.widget.ClearEditText;

public class ActivityPerfectInformationBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; it is filled
     * once in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView ageText;
    public final TextView carNameText;
    public final TextView creditCardNameText;
    public final TextView creditMonthBillNameText;
    public final TextView cityNameText;
    public final ClearEditText emailInput;
    public final ClearEditText cardNumberInput;
    public final TextView houseNameText;
    public final ImageView leftIcon;
    public final TextView professionNameText;
    public final TextView rightText;
    public final RelativeLayout row1;
    public final RelativeLayout row2;
    public final RelativeLayout row3;
    public final RelativeLayout row4;
    public final RelativeLayout row5;
    public final RelativeLayout row6;
    public final RelativeLayout row7;
    public final RelativeLayout row8;
    public final ClearEditText realNameInput;
    public final TextView sexNameText;
    public final ClearEditText taxpreIncomeInput;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final LinearLayout rootLayout;
    /**
     * Set through setActivity; its onClick receives every row click once a rebind has run.
     */
    private PerfectInformationActivity activity;
    /**
     * Created on the first pass with a non-null activity and reused afterwards, so later rebinds
     * never allocate a new listener.
     */
    private PerfectInformationClickListener clickListener;
    private PerfectUserInfo userInfo;
    /**
     * Bit 0x1 means the activity changed, 0x2 means userInfo changed and 0x4 means rebind
     * everything. All bits start set until the constructor's invalidateAll narrows the value to
     * 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // The values 21 to 24 are slots in the bindings array for the toolbar and three views
        // found only by id, which is why the constructor never clears the tags of those four
        // views.
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.tv_left, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.tv_right, 24);
    }

    public ActivityPerfectInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 25 is the total number of indexed views, slots 0 to 24. Tagged views land in the slot
        // their layout tag names, and the id-only views land in the slots given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.ageText = (TextView) bindings[3];
        // Clearing the tag removes the binding marker the layout placed there; for the name text
        // views the tag is later reused to hold an id.
        this.ageText.setTag(null);
        this.carNameText = (TextView) bindings[17];
        this.carNameText.setTag(null);
        this.creditCardNameText = (TextView) bindings[11];
        this.creditCardNameText.setTag(null);
        this.creditMonthBillNameText = (TextView) bindings[19];
        this.creditMonthBillNameText.setTag(null);
        this.cityNameText = (TextView) bindings[13];
        this.cityNameText.setTag(null);
        this.emailInput = (ClearEditText) bindings[20];
        this.emailInput.setTag(null);
        this.cardNumberInput = (ClearEditText) bindings[6];
        this.cardNumberInput.setTag(null);
        this.houseNameText = (TextView) bindings[15];
        this.houseNameText.setTag(null);
        this.leftIcon = (ImageView) bindings[22];
        this.professionNameText = (TextView) bindings[8];
        this.professionNameText.setTag(null);
        this.rightText = (TextView) bindings[24];
        this.row1 = (RelativeLayout) bindings[2];
        this.row1.setTag(null);
        this.row2 = (RelativeLayout) bindings[16];
        this.row2.setTag(null);
        this.row3 = (RelativeLayout) bindings[10];
        this.row3.setTag(null);
        this.row4 = (RelativeLayout) bindings[12];
        this.row4.setTag(null);
        this.row5 = (RelativeLayout) bindings[4];
        this.row5.setTag(null);
        this.row6 = (RelativeLayout) bindings[14];
        this.row6.setTag(null);
        this.row7 = (RelativeLayout) bindings[7];
        this.row7.setTag(null);
        this.row8 = (RelativeLayout) bindings[18];
        this.row8.setTag(null);
        this.realNameInput = (ClearEditText) bindings[1];
        this.realNameInput.setTag(null);
        this.sexNameText = (TextView) bindings[5];
        this.sexNameText.setTag(null);
        this.taxpreIncomeInput = (ClearEditText) bindings[9];
        this.taxpreIncomeInput.setTag(null);
        this.toolbar = (Toolbar) bindings[21];
        this.titleText = (TextView) bindings[23];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Runs after every final view field is assigned, because the pass it schedules
        // dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4 alone passes both the 0x5 and the 0x6 tests
            // in executeBindings, so the next pass rebinds listeners and all text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setActivity((PerfectInformationActivity) variable);
                break;
            case 23:
                setUserInfo((PerfectUserInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the field first and then marks bit 0x1 under the lock. Because the pass reads the
     * field, several setter calls before one pass still bind the newest activity.
     */
    public void setActivity(PerfectInformationActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PerfectInformationActivity getActivity() {
        return activity;
    }

    /**
     * Follows the same pattern as setActivity with bit 0x2. Only the text and tag updates depend
     * on this bit, so changing the user info leaves the row listeners as they are.
     */
    public void setUserInfo(PerfectUserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public PerfectUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A setter that runs during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAge = null;
        String userCarId = null;
        String creditCardName = null;
        String userSexId = null;
        String userProfessionalId = null;
        String userSexName = null;
        String userCarName = null;
        String userHouseId = null;
        String userHouseName = null;
        String userCityName = null;
        // Copied to locals once, so the whole pass works on one pair of objects even if a setter
        // runs meanwhile.
        PerfectInformationActivity activity = this.activity;
        PerfectUserInfo userInfo = this.userInfo;
        String creditCardId = null;
        String userProfessionalName = null;
        String userCityId = null;
        String creditMonthBillName = null;
        PerfectInformationClickListener activityOnClickAndroidViewViewOnClickListener = null;
        String creditMonthBillId = null;
        String cardNumber = null;
        String userEmail = null;
        String userRealname = null;
        String taxpreIncome = null;

        // 0x5 means activity changed or invalidate-all. When activity is null, the local listener
        // stays null and the rows below get a null listener, which removes their click handling.
        if ((dirtyFlags & 0x5L) != 0 && activity != null) {


            if (clickListener == null) {
                clickListener = new PerfectInformationClickListener();
            }
            // For a non-null activity, setActivity returns the listener itself, so the same
            // instance is reused and only its target changes.
            activityOnClickAndroidViewViewOnClickListener = clickListener.setActivity(activity);
        }
        // 0x6 means userInfo changed or invalidate-all. For example, after setUserInfo alone the
        // flags are 0x2: 0x2 & 0x6 is 2, so text is refreshed, while 0x2 & 0x5 is 0, so the
        // listeners are untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null userInfo every local stays null, so the block below puts null text and
            // null tags on all bound views.
            if (userInfo != null) {
                // read userInfo.userAge
                userAge = userInfo.getUserAge();
                // read userInfo.userCarId
                userCarId = userInfo.getUserCarId();
                // read userInfo.creditCardName
                creditCardName = userInfo.getCreditCardName();
                // read userInfo.userSexId
                userSexId = userInfo.getUserSexId();
                // read userInfo.userProfessionalId
                userProfessionalId = userInfo.getUserProfessionalId();
                // read userInfo.userSexName
                userSexName = userInfo.getUserSexName();
                // read userInfo.userCarName
                userCarName = userInfo.getUserCarName();
                // read userInfo.userHouseId
                userHouseId = userInfo.getUserHouseId();
                // read userInfo.userHouseName
                userHouseName = userInfo.getUserHouseName();
                // read userInfo.userCityName
                userCityName = userInfo.getUserCityName();
                // read userInfo.creditCardId
                creditCardId = userInfo.getCreditCardId();
                // read userInfo.userProfessionalName
                userProfessionalName = userInfo.getUserProfessionalName();
                // read userInfo.userCityId
                userCityId = userInfo.getUserCityId();
                // read userInfo.creditMonthBillName
                creditMonthBillName = userInfo.getCreditMonthBillName();
                // read userInfo.creditMonthBillId
                creditMonthBillId = userInfo.getCreditMonthBillId();
                // read userInfo.cardNumber
                cardNumber = userInfo.getCardNumber();
                // read userInfo.userEmail
                userEmail = userInfo.getUserEmail();
                // read userInfo.userRealname
                userRealname = userInfo.getUserRealname();
                // read userInfo.taxpreIncome
                taxpreIncome = userInfo.getTaxpreIncome();
            }
        }
        // Each selectable text view shows a name and keeps the matching id in its view tag, so
        // code reading the form can take the id from the view. Plain inputs get text only.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.ageText, userAge);
            this.carNameText.setTag(userCarId);
            TextViewBindingAdapter.setText(this.carNameText, userCarName);
            this.creditCardNameText.setTag(creditCardId);
            TextViewBindingAdapter.setText(this.creditCardNameText, creditCardName);
            this.cityNameText.setTag(userCityId);
            TextViewBindingAdapter.setText(this.cityNameText, userCityName);
            TextViewBindingAdapter.setText(this.emailInput, userEmail);
            TextViewBindingAdapter.setText(this.cardNumberInput, cardNumber);
            this.houseNameText.setTag(userHouseId);
            TextViewBindingAdapter.setText(this.houseNameText, userHouseName);
            this.professionNameText.setTag(userProfessionalId);
            TextViewBindingAdapter.setText(this.professionNameText, userProfessionalName);
            this.creditMonthBillNameText.setTag(creditMonthBillId);
            TextViewBindingAdapter.setText(this.creditMonthBillNameText, creditMonthBillName);
            TextViewBindingAdapter.setText(this.realNameInput, userRealname);
            this.sexNameText.setTag(userSexId);
            TextViewBindingAdapter.setText(this.sexNameText, userSexName);
            TextViewBindingAdapter.setText(this.taxpreIncomeInput, taxpreIncome);
        }
        // All eight rows share one listener; the activity's onClick tells them apart by the view
        // passed in.
        if ((dirtyFlags & 0x5L) != 0) {
            this.row1.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row2.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row3.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row4.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row5.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row6.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row7.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.row8.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Uses the default component; the four-argument form lets callers supply their own.
     */
    public static ActivityPerfectInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPerfectInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout, attaching it to root when
        // attachToRoot is true, and returns its binding.
        return (ActivityPerfectInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
    }

    public static ActivityPerfectInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPerfectInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag and builds the binding
        // through bind.
        return bind(inflater.inflate(R.layout.activity_perfect_information, null, false), bindingComponent);
    }

    public static ActivityPerfectInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPerfectInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including an untagged one, is
        // rejected with a RuntimeException before any view lookup.
        if (!"layout/activity_perfect_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPerfectInformationBinding(bindingComponent, view);
    }

    /**
     * Holds the current activity so one listener instance can serve all rows and follow activity
     * changes between rebinds.
     */
    public static class PerfectInformationClickListener implements View.OnClickListener {
        private PerfectInformationActivity value;

        public PerfectInformationClickListener setActivity(PerfectInformationActivity value) {
            this.value = value;
            // Returns null for a null activity, so every listener that executeBindings installs
            // has a non-null target when onClick runs.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
