/*
 * Binds the personal-settings layout, which includes a toolbar layout, to a PersonalSetActivity.
 * setActivity marks bit 0x2 and schedules a rebind. executeBindings then hands the activity to one
 * reusable PersonalSetClickListener on the edit text and the clickable row, and it always ends by
 * running the toolbar binding's own pending work. The included toolbar binding is observed as
 * local field 0, so its invalidation and pending state are folded into this binding's.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.PersonalSetActivity;

public class ActivityPersonalSetBinding extends ViewDataBinding {

    /**
     * Eight binding slots. The block below declares that slot 0, the root, includes
     * layout_toolbar, and that layout's binding lands in slot 3.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{3},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 hold views without binding tags, found by id instead; the constructor never
        // clears their tags.
        sViewsWithIds.put(R.id.iv_enter, 4);
        sViewsWithIds.put(R.id.fl_avatar, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.shadow, 7);
    }

    public final EditText editText;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final ImageView enterImage;
    public final RelativeLayout clickableRow;
    public final View shadowView;
    public final LayoutToolbarBinding toolbarBinding;
    private final RelativeLayout rootLayout;
    private PersonalSetActivity activity;
    private PersonalSetClickListener clickListener;
    /**
     * Bit 0x1 means the toolbar changed, 0x2 means the activity changed and 0x4 means rebind
     * everything. All bits start set until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityPersonalSetBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable field: the included toolbar binding, which onFieldChange sees as
        // local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.avatarFrame = (FrameLayout) bindings[5];
        this.avatarImage = (ImageView) bindings[6];
        this.enterImage = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableRow = (RelativeLayout) bindings[1];
        this.clickableRow.setTag(null);
        this.shadowView = (View) bindings[7];
        this.toolbarBinding = (LayoutToolbarBinding) bindings[3];
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests run through this binding's pass.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the included toolbar, so a full rebind covers both layouts.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings is what runs
        // it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 35:
                setActivity((PersonalSetActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(PersonalSetActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Together with 0x4, this bit forms the 0x6 mask tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public PersonalSetActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar(
                        (LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A toolbar change with field id 0 sets bit 0x1. executeBindings tests only 0x6, so this bit
     * makes hasPendingBindings report true until the next pass clears it, without touching the
     * listeners.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so bits set by a setter during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalSetActivity activity = this.activity;
        PersonalSetClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // With a null activity the local listener stays null, so both views below lose their click
        // listener.
        if ((dirtyFlags & 0x6L) != 0 && activity != null) {

            if (clickListener == null) {
                clickListener = new PersonalSetClickListener();
            }
            activityOnClickAndroidViewViewOnClickListener = clickListener.setActivity(activity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.editText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.clickableRow.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs after this layout's own updates and regardless of the flags, letting the toolbar
        // binding apply whatever it has pending.
        executeBindingsOn(toolbarBinding);
    }

    public static ActivityPersonalSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPersonalSetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_personal_set, root, attachToRoot, bindingComponent);
    }

    public static ActivityPersonalSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalSetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag and builds the binding
        // through bind.
        return bind(inflater.inflate(R.layout.activity_personal_set, null, false), bindingComponent);
    }

    public static ActivityPersonalSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalSetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including an untagged view, before
        // any view lookup.
        if (!"layout/activity_personal_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalSetBinding(bindingComponent, view);
    }

    public static class PersonalSetClickListener implements View.OnClickListener {
        private PersonalSetActivity value;

        public PersonalSetClickListener setActivity(PersonalSetActivity value) {
            this.value = value;
            // Returns null for a null activity, so every listener that executeBindings installs
            // has a non-null target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
