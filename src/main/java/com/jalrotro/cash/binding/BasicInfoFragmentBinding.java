package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.cash.ui.fragment.BasicInfoFragment;

/**
 * Binds fragment_basic_info. There are no includes and no id-mapped views, so only the root is
 * bound.
 */
public class BasicInfoFragmentBinding extends android.databinding.ab {

    private static final android.databinding.ab.b_2 includes =
            null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    /**
     * 0x2 is the bit f() sets. Every bit starts set.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private BasicInfoFragment fragment;

    public BasicInfoFragmentBinding(android.databinding.j bindingComponent, View root) {
        // 0 because this binding observes no local fields, so a(int, Object, int) always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, includes, viewsWithIds);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        a(root);
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false.
        switch (variableId) {
            case 6:
                setFragment((BasicInfoFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no update is requested.
     */
    public void setFragment(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    public BasicInfoFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void e() {
        // Flags are cleared without updating any view. After one pass, g() reports nothing pending
        // until f() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (BasicInfoFragmentBinding) android.databinding.k.a(inflater, com.jalrotro.cash.R.layout.fragment_basic_info, root, attachToRoot, bindingComponent);
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.fragment_basic_info, null, false), bindingComponent);
    }

    public static BasicInfoFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.k.a());
    }

    public static BasicInfoFragmentBinding bind(android.view.View view, android.databinding.j bindingComponent) {
        // Throws unless the root carries the fragment_basic_info tag, for example when it was
        // inflated from another layout.
        if (!"layout/fragment_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BasicInfoFragmentBinding(bindingComponent, view);
    }
}
