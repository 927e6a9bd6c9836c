/*
 * Supplies the concrete views for the booking-settings binding. A static table assigns each view
 * id a slot, the base class's mapBindings fills a seven-slot array in one pass over the tree, and
 * the private constructor passes the slots to the parent in its parameter order. The layout has no
 * variables or observed fields, so the dirty flags only say whether a rebind is pending.
 * invalidateAll sets them and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reads them under the same lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityBookingSettingsBindingImpl extends ActivityBookingSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, which is why ids start at 1 and mapBindings is
        // asked for 7 slots; a new id needs the next number and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.confirmationModeSwitch, 2);
        sViewsWithIds.put(R.id.scheduleOptimizationSwitch, 3);
        sViewsWithIds.put(R.id.leadMinTime, 4);
        sViewsWithIds.put(R.id.leadMaxTime, 5);
        sViewsWithIds.put(R.id.leadModificationTime, 6);
    }

    public ActivityBookingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBookingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomSwitchWithDescriptionView) bindings[2]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (net.quamera.business.views.OptionWithLabelView) bindings[5]
            , (net.quamera.business.views.OptionWithLabelView) bindings[4]
            , (net.quamera.business.views.OptionWithLabelView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.CustomSwitchWithDescriptionView) bindings[3]
            );
        // this.root is the LinearLayout field filled from slot 0, not the View parameter, so this
        // clears the root's tag before setRootTag records this binding on the parameter.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending from construction until
     * executeBindings zeroes it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
