/*
 * Shows the content string of a RadioVo in a single text view, which is also the layout's root.
 * setRadioVo stores the value and marks it dirty, and executeBindings later copies getContent()
 * into tvContent. setVariable accepts the value under variable id 26. The flags shared by the
 * setter, invalidateAll and executeBindings are guarded by synchronized(this).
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
import android.widget.TextView;

import com.jalrotro.cash.R;

public class ItemLoanFilterBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final TextView tvContent;
    /**
     * The value whose content is shown. Null clears the text on the next pass.
     */
    private com.jalrotro.cash.bean.RadioVo radioVo;
    /**
     * Bit 0x1 marks a new radioVo and bit 0x2 a full rebind. The initial -1 sets both until the
     * constructor runs.
     */
    private long dirtyFlags = -1;

    public ItemLoanFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 because the root text view is the only mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvContent = (TextView) bindings[0];
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with the full-rebind bit alone. The shared 0x3 mask in
                // executeBindings still refreshes the text.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false, telling the caller this binding has no such variable.
            case 26 :
                setRadioVo((com.jalrotro.cash.bean.RadioVo) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1, fires property id 26 to observers and schedules a rebind. Several calls before
     * the next pass end in one pass that binds the last value stored.
     */
    public void setRadioVo(com.jalrotro.cash.bean.RadioVo RadioVo) {
        this.radioVo = RadioVo;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public com.jalrotro.cash.bean.RadioVo getRadioVo() {
        return radioVo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Snapshot taken after the flags are cleared, so this pass binds one value even if the
        // setter runs again.
        com.jalrotro.cash.bean.RadioVo radioVo = this.radioVo;
        java.lang.String radioVoContent = null;

        // Example: a setRadioVo after the first pass leaves flags 0x1, and 0x1 & 0x3 = 0x1, which
        // is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null radioVo the content stays null and the text view is emptied.
                if (radioVo != null) {
                    // read radioVo.content
                    radioVoContent = radioVo.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips the update when the content equals the text already shown.
            TextViewBindingAdapter.setText(this.tvContent, radioVoContent);
        }
    }

    public static ItemLoanFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemLoanFilterBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_loan_filter, root, attachToRoot, bindingComponent);
    }

    public static ItemLoanFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanFilterBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.item_rv_loan_filter, null, false), bindingComponent);
    }

    public static ItemLoanFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of item_rv_loan_filter carries this tag. Any other view throws here.
        if (!"layout/item_rv_loan_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoanFilterBinding(bindingComponent, view);
    }

}
