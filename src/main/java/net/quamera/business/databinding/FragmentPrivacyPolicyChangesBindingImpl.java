/*
 * Fills the abstract privacy-policy-changes binding by giving four view ids slots 1 to 4 and the
 * RelativeLayout root slot 0. It then casts each slot into the superclass constructor. A
 * dirty-flag long is raised by invalidateAll during construction and cleared by executeBindings.
 * That flag is all the pass touches, because no variables or observed fields are handled.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPrivacyPolicyChangesBindingImpl extends FragmentPrivacyPolicyChangesBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's bindings[...] indices; for example,
        // R.id.description is 1, and bindings[1] becomes the description view.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.accepted, 2);
        sViewsWithIds.put(R.id.agree, 3);
        sViewsWithIds.put(R.id.header, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPrivacyPolicyChangesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0 and ids 1 to 4; fewer would leave no room for slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyPolicyChangesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 2, 3, 1, 4 so that they match the superclass parameters
        // accepted, agree, description and header.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[1]
            , (net.quamera.business.views.header.TextHeaderView) bindings[4]
            );
        // This cast requires the layout root to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view's tag once the plain tag has been cleared.
        setRootTag(root);
        // Follows the field initializer, so the all-ones value is replaced by the single pending
        // bit and a pass is scheduled.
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
        // Uses the same lock as the writers; any non-zero flag means a pass is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id and value while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the entire pass, which leaves hasPendingBindings false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
