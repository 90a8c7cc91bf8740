package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.GjjLoanFragment;

/**
 * Binds fragment_gjj_loan with the same shape as BusinessLoanFragmentBinding: a ScrollView root
 * and one ImageView found by id.
 */
public class GjjLoanFragmentBinding extends android.databinding.ab {

    private static final android.databinding.ab.b_2 includes =
            null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Reuses the iv_business_background id, in slot 1 of two.
        viewsWithIds.put(R.id.iv_business_background, 1);
    }

    private long dirtyFlags = -1;

    public final ImageView backgroundImage;


    private final ScrollView scrollView;

    private GjjLoanFragment fragment;

    public GjjLoanFragmentBinding(android.databinding.j bindingComponent, View root) {
        // 0 because no local fields are observed, so a(int, Object, int) always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, includes, viewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        a(root);
        f();
    }

    @Override
    public void f() {
        // 0x2 is the only flag this binding uses.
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
        switch (variableId) {
            // Variable id 29 is the same id BusinessLoanFragmentBinding accepts. Any other id
            // returns false.
            case 29:
                setFragment((GjjLoanFragment
                		) variable);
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
    public void setFragment(GjjLoanFragment fragment) {
        this.fragment = fragment;
    }

    public GjjLoanFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void e() {
        // Clears the flags without updating any view. g() stays false until f() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (GjjLoanFragmentBinding) android.databinding.k.a(inflater, R.layout.fragment_gjj_loan, root, attachToRoot, bindingComponent);
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_gjj_loan, null, false), bindingComponent);
    }

    public static GjjLoanFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.k.a());
    }

    public static GjjLoanFragmentBinding bind(android.view.View view, android.databinding.j bindingComponent) {
        // Throws unless the root carries the fragment_gjj_loan tag.
        if (!"layout/fragment_gjj_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GjjLoanFragmentBinding(bindingComponent, view);
    }
}
