/*
 * Binds the signature-required dialog layout. The constructor finds the root LinearLayout and four
 * ProximaView children, passes the children to the abstract parent's public fields, tags the root,
 * and then calls invalidateAll. A one-bit dirty flag drives the library's rebind cycle:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it. The layout declares
 * no variables and no observed fields, so a rebind changes no view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class DialogConsentFormSignatureRequiredBindingImpl extends DialogConsentFormSignatureRequiredBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array. Slot 0 belongs to the root, so
        // these slots run from 1 to 4.
        sViewsWithIds.put(R.id.sendToClient, 1);
        sViewsWithIds.put(R.id.signNow, 2);
        sViewsWithIds.put(R.id.uploadSigned, 3);
        sViewsWithIds.put(R.id.ignore, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogConsentFormSignatureRequiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus four id slots. Adding a sViewsWithIds
        // entry without raising this number would put a slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogConsentFormSignatureRequiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // ignore sits in slot 4 but is passed first. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views have been found. setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The views have nothing to set, so clearing the flag is the whole rebind. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change to an observed field ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
