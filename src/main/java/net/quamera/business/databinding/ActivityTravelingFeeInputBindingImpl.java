/*
 * Builds the traveling-fee screen's binding from an inflated tree. mapBindings fills five slots:
 * the root LinearLayout at 0 and four views found by id. The private constructor reorders those
 * slots to fit the superclass signature and then requests a first pass. That pass only resets a
 * one-bit dirty flag, because no data is bound.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityTravelingFeeInputBindingImpl extends ActivityTravelingFeeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are array slots, not view ids. Slot 0 belongs to the root, so these run from
        // 1 to 4.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.fee, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTravelingFeeInputBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = root plus four mapped views. A fifth id would need slot 5 and a count of 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTravelingFeeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is address, fee, header, save, so the slots are taken as 2, 3, 1, 4. A
        // mismatch here casts a view to the wrong type and fails when the binding is created.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.appointment.AppointmentTravelingAddressView) bindings[2]
            , (net.quamera.business.views.DecimalInputView) bindings[3]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, after the fields and the root tag are set, so the scheduled pass sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0, replacing the all-ones starting value. Every pending state
                // is this single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this object, like every other access to the flag, so the check never reads the
        // flag halfway through an update from another thread.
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
            // The id and value are ignored. Every call returns true because there are no variables
            // to match.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views receive data; clearing the flag marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
