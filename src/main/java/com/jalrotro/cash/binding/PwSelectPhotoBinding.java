/*
 * Gives typed access to the pw_select_photo pop-up: a LinearLayout root and three text rows, with
 * no variables or expressions. The static table assigns array slots to the three ids. The
 * constructor reads the views from those slots and then flags one rebind, which executeBindings
 * answers by only clearing the flags.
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
 * Binding for the photo source pop-up (album, camera, cancel). PopupUtil inflates the layout
 * without data binding and wires the clicks itself.
 */
public class PwSelectPhotoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 go to album, camera and cancel in that order, and the constructor reads the
     * same indexes, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public final TextView tvFromAlbum;
    public final TextView tvFromCamera;
    public final TextView tvCancel;
    /**
     * The initial value of -1 sets every bit, so a fresh instance reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public PwSelectPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 4 slots: the root plus the three mapped rows. A count below 4 would leave
        // bindings[3] out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout marker tag, and setRootTag then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.tvFromAlbum = (TextView) bindings[1];
        this.tvFromCamera = (TextView) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        setRootTag(root);
        // Marks only bit 0 dirty and requests a rebind; this is the only place the constructor
        // schedules work.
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
        // Nothing observable is tracked, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared under the same lock that invalidateAll and hasPendingBindings
            // use, so a reader never sees a half-done update.
            dirtyFlags = mDirtyFlags;
            // No expressions: only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    public static PwSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PwSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PwSelectPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.pw_select_photo, root, attachToRoot, bindingComponent);
    }
    public static PwSelectPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PwSelectPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the marker-tag check still
        // applies to this path.
        return bind(inflater.inflate(R.layout.pw_select_photo, null, false), bindingComponent);
    }
    public static PwSelectPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PwSelectPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected before any cast to TextView or
        // LinearLayout is tried.
        if (!"layout/pw_select_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PwSelectPhotoBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids are tv_from_album, tv_from_camera and tv_cancel; the field names follow these
        // ids.
        sViewsWithIds.put(R.id.tv_from_album, 1);
        sViewsWithIds.put(R.id.tv_from_camera, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }
}
