/*
 * Builds the location dialog binding from an inflated tree and keeps its rebind state. The public
 * constructor calls mapBindings for four slots, and the private one casts them into the parent's
 * fields and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share
 * one long of flags under a lock on this instance.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogStripeLocationBindingImpl extends DialogStripeLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.goToSettings, 2);
        // There are four slots in total: the root takes 0, and these three ids take 1 to 3.
        // Example: R.id.back maps to 3, so bindings[3] becomes back.
        sViewsWithIds.put(R.id.back, 3);
    }

    public DialogStripeLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogStripeLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because onFieldChange observes nothing. A view whose
        // layout type differs from its cast makes this throw ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.root.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. A rebind only resets the flags to 0, which makes
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
