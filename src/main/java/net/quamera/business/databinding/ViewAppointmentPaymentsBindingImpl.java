/*
 * Concrete binding for the payments layout that resolves its five views in one pass and tracks
 * rebinding in a dirty-flag word. mapBindings fills an array whose slot 0 is the root LinearLayout
 * and whose slots 1 to 4 come from the ids in sViewsWithIds. The private constructor reorders
 * those slots into the parent's alphabetical parameter list, tags the root and marks itself dirty.
 * No variables or observables are bound, so a rebind only clears the flags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewAppointmentPaymentsBindingImpl extends ViewAppointmentPaymentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so four ids need an array of 5, the count passed to
        // mapBindings below.
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.payment, 2);
        sViewsWithIds.put(R.id.cancellationFee, 3);
        sViewsWithIds.put(R.id.depositStatus, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewAppointmentPaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the reordering: cancellationFee, the first parameter, takes bindings[3];
        // composeView takes bindings[1]; depositStatus takes bindings[4]; payment takes
        // bindings[2].
        super(bindingComponent, root, 0
            , (net.quamera.business.views.PosTransactionInfoView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (net.quamera.business.views.PosTransactionInfoView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding, which lets the static bind and
        // DataBindingUtil.getBinding return this instance for that view.
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is already all ones here;
        // this call narrows it to bit 1 and requests the first rebind.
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
            // The only work on rebind is clearing the flags, after which hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
