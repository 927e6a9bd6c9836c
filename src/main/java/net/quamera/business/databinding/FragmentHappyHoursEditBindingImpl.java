/*
 * Connects the happy hours edit layout to its binding and implements the isRunning variable.
 * Construction maps the root and six views with ids, passes them up, tags the root and calls
 * invalidateAll. setIsRunning and setVariable set bit 0x1 and request a rebind, while
 * invalidateAll sets bit 0x2. executeBindings clears both bits without writing any view property.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.BR;
import net.quamera.business.R;

public class FragmentHappyHoursEditBindingImpl extends FragmentHappyHoursEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.timeSlot, 2);
        sViewsWithIds.put(R.id.discountPicker, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.dayName, 5);
        // Slots run header 1, timeSlot 2, discountPicker 3, save 4, dayName 5, stop 6, which is
        // why mapBindings is asked for seven slots.
        sViewsWithIds.put(R.id.stop, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentHappyHoursEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHappyHoursEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 5, 3, 1, 4, 6, 2 to follow the parent's parameter order: dayName,
        // discountPicker, header, save, stop, timeSlot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.NumberChangeWithDescriptionView) bindings[3]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the rebind-all flag here, since bit 0x1 is taken by isRunning.
                mDirtyFlags = 0x2L;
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
        if (BR.isRunning == variableId) {
            // The cast and unboxing make a null value throw NullPointerException and a non-Boolean
            // value throw ClassCastException.
            setIsRunning((Boolean) variable);
        }
        else {
            // Other ids are rejected by returning false, since isRunning is the only variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsRunning(boolean IsRunning) {
        this.mIsRunning = IsRunning;
        synchronized(this) {
            // Marking the flag under the lock keeps hasPendingBindings true until executeBindings
            // clears it; notifyPropertyChanged then tells observers of BR.isRunning.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isRunning);
        super.requestRebind();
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
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRunning
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
