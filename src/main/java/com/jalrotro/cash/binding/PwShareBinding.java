/*
 * Gives typed access to the pw_share pop-up: a LinearLayout root with five text rows and no bound
 * data. The factories either inflate the layout or check the marker tag on an existing view, and
 * then construct the binding. Construction maps the six views by slot and queues one rebind. That
 * rebind only clears the dirty flags, because nothing is bound to the views.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

/**
 * Binding for the share pop-up with its five targets. PopupUtil inflates the layout without data
 * binding and wires the clicks itself.
 */
public class PwShareBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 5 for the five share rows; slot 0 is always the root, so no id maps there.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public final TextView shareWeiXin;
    public final TextView shareFriendCircle;
    public final TextView shareQq;
    public final TextView shareQqSpace;
    public final TextView shareWeiBo;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1L;

    public PwShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five rows. The count and the highest index must stay in step
        // when a row is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag, and setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.shareWeiXin = (TextView) bindings[1];
        this.shareFriendCircle = (TextView) bindings[2];
        this.shareQq = (TextView) bindings[3];
        this.shareQqSpace = (TextView) bindings[4];
        this.shareWeiBo = (TextView) bindings[5];
        setRootTag(root);
        // Queues the one rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; only executeBindings ever sets the flags back to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notice never marks the binding dirty, because nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only the flags change; the five TextViews are left exactly as the layout inflated
            // them.
            dirtyFlags = mDirtyFlags;
            // No expressions: only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    public static PwShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PwShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing attachToRoot true adds the root to the given parent, while false only uses the
        // parent for layout parameters.
        return (PwShareBinding) DataBindingUtil.inflate(inflater, R.layout.pw_share, root, attachToRoot, bindingComponent);
    }
    public static PwShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PwShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parent-less inflate keeps the rows' own layout parameters but not the root's, and bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.pw_share, null, false), bindingComponent);
    }
    public static PwShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PwShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with the actual tag when the view came from any layout other than pw_share.
        if (!"layout/pw_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PwShareBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the bindings[] indexes read in the constructor: WeiXin
        // 1 up to WeiBo 5.
        sViewsWithIds.put(R.id.share_wei_xin, 1);
        sViewsWithIds.put(R.id.share_friend_circle, 2);
        sViewsWithIds.put(R.id.share_qq, 3);
        sViewsWithIds.put(R.id.share_qq_space, 4);
        sViewsWithIds.put(R.id.share_wei_bo, 5);
    }
}
