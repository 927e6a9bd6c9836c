/*
 * Concrete binding for the traveling fee input layout. It finds the root LinearLayout and five
 * views mapped by id, stores itself on the root and tracks one dirty flag under its lock. With no
 * variables and no observed fields, each rebind only clears the flag, so hasPendingBindings is
 * true from construction until the first executeBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentTravelingFeeInputBindingImpl extends FragmentTravelingFeeInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the ids take slots 1 to 5; these must match the indices the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.directions, 3);
        sViewsWithIds.put(R.id.fee, 4);
        sViewsWithIds.put(R.id.save, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTravelingFeeInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTravelingFeeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: address is slot 2
        // while header is slot 1.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.PriceInputView) bindings[4]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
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
            // Returns true for any id and keeps nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work done, and after it hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
