/*
 * Fills the abstract binding's fields from a dialog_stripe_choose_device tree and keeps rebind
 * bookkeeping for a layout with no variables or expressions. The public constructor walks the tree
 * once through mapBindings, and the private one casts the array slots into the parent's fields. A
 * single long of dirty flags, guarded by locking this instance, ties invalidateAll,
 * hasPendingBindings and executeBindings together.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogStripeChooseDeviceBindingImpl extends DialogStripeChooseDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots in the five-entry bindings array, and slot 0 holds the root, as the
        // RelativeLayout cast shows. Example: R.id.cancel maps to 4, so bindings[4] becomes
        // cancel.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.wisePos, 2);
        sViewsWithIds.put(R.id.m2, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public DialogStripeChooseDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogStripeChooseDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer ran after super returned, so this lowers the flags from all ones
        // to 1 and schedules the first rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
