/*
 * Concrete binding for the deadline layout. Each view id maps to a fixed slot, mapBindings fills a
 * 7-slot array from the inflated tree, and the constructor hands the cast slots to the superclass.
 * The binding has no variables or observed fields. Its only state is a dirty-flag word: it starts
 * as all ones, drops to bit 0 in invalidateAll, and returns to 0 in executeBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityLoyaltyCardDeadlineBindingImpl extends ActivityLoyaltyCardDeadlineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root. For example, radioNever sits at 2, so the constructor
        // passes bindings[2] as the last argument, where the superclass expects radioNever.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.radioNever, 2);
        sViewsWithIds.put(R.id.radioFromCardIssue, 3);
        sViewsWithIds.put(R.id.radioFromLastAppointment, 4);
        sViewsWithIds.put(R.id.picker, 5);
        sViewsWithIds.put(R.id.okButton, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoyaltyCardDeadlineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 7: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyCardDeadlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (net.quamera.business.views.ValuePickerView) bindings[5]
            , (net.quamera.business.views.CustomRadioButton) bindings[3]
            , (net.quamera.business.views.CustomRadioButton) bindings[4]
            , (net.quamera.business.views.CustomRadioButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the binding can later be retrieved from the view;
        // invalidateAll then queues the first pass.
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
        // Reads the flags under the lock shared with invalidateAll and executeBindings. true means
        // a pass was requested but has not run yet.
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
        // Never reports a change, since the superclass was told there are 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view property is set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
