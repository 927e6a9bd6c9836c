/*
 * Fills the message-blast confirmation dialog's typed view fields from the inflated tree. The
 * public constructor builds an eleven-slot array from the id table. The private one casts each
 * slot and passes it in the parent's argument order, then marks the binding dirty. No variables or
 * observed fields exist, so a rebind changes no view. mDirtyFlags is the only shared state, and
 * every access to it is guarded by the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class DialogConfirmMessageBlastSendingBindingImpl extends DialogConfirmMessageBlastSendingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ten ids take slots 1 to 10, and slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.receiversAmount, 3);
        sViewsWithIds.put(R.id.recipients, 4);
        sViewsWithIds.put(R.id.smsAmount, 5);
        sViewsWithIds.put(R.id.smsDetails, 6);
        sViewsWithIds.put(R.id.cost, 7);
        sViewsWithIds.put(R.id.costDetails, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.cancel, 10);
    }

    public DialogConfirmMessageBlastSendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the root slot plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogConfirmMessageBlastSendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cancel is slot 10 but the first view argument, and send is slot 9 but the ninth. Each
        // cast must match the view's real type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tag on the view held in the root field, and setRootTag then links this
        // binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so one pending rebind follows construction.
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
            // True until executeBindings resets the flags, for example between invalidateAll and
            // the rebind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as accepted without storing it, because there are no variables to
        // assign.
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
            // This is the whole rebind: no view is touched and only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
