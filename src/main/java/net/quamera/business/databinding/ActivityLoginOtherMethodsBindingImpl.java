/*
 * Concrete binding for activity_login_other_methods. A single mapBindings pass fills a five-slot
 * array with the root LinearLayout and four identified views, and the constructor forwards those
 * views to the abstract binding. A long dirty flag is its only mutable state. invalidateAll marks
 * it and requests a rebind, and executeBindings merely resets it because there is nothing to
 * apply.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityLoginOtherMethodsBindingImpl extends ActivityLoginOtherMethodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 belong to the ids listed here, and slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.or, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.facebook, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginOtherMethodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 5: the root plus four mapped views. Each view found under root whose
        // id is in sViewsWithIds lands at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOtherMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's parameter order, not the slot order. For example, R.id.or
        // maps to slot 1 yet bindings[1] is passed last, as the or view. A view class that does
        // not match its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings has already consumed. setRootTag then ties the root
        // to this binding so a later bind returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed and no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same monitor as the writes in invalidateAll, so hasPendingBindings
            // sees either the old or the new value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
