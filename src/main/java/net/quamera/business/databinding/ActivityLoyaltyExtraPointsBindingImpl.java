/*
 * Ties the views of one layout (a header, a container, six DecimalInputViews and two
 * ActionButtons) to the typed fields of ActivityLoyaltyExtraPointsBinding, with no data values to
 * push into them. The static id table gives each view that has an id a slot in the array that
 * mapBindings fills from root. The private constructor casts those slots into the parent's fields
 * and then marks the binding dirty. One long, mDirtyFlags, guarded by synchronized(this), carries
 * the pending state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityLoyaltyExtraPointsBindingImpl extends ActivityLoyaltyExtraPointsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; the values start at 1
        // because slot 0 holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.inputsContainer, 2);
        sViewsWithIds.put(R.id.birthdayInput, 3);
        sViewsWithIds.put(R.id.fifthAppointmentInput, 4);
        sViewsWithIds.put(R.id.tenthAppointmentInput, 5);
        sViewsWithIds.put(R.id.multipleOneWeekInput, 6);
        sViewsWithIds.put(R.id.multipleOneMonthInput, 7);
        sViewsWithIds.put(R.id.throughClientAppInput, 8);
        sViewsWithIds.put(R.id.okButton, 9);
        sViewsWithIds.put(R.id.clearRulesButton, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoyaltyExtraPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus slot 0 for the root; with a smaller size, index 10
        // (clearRulesButton) would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyExtraPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the second argument is
        // bindings[10], the slot the id table gives clearRulesButton. A wrong index here fails
        // with ClassCastException or passes the wrong view of the same type.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.DecimalInputView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.DecimalInputView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.DecimalInputView) bindings[7]
            , (net.quamera.business.views.DecimalInputView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.DecimalInputView) bindings[5]
            , (net.quamera.business.views.DecimalInputView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it.
        this.mboundView0.setTag(null);

        // setRootTag records this binding on root; invalidateAll comes last so a rebind is only
        // requested once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag bit used here; any non-zero value makes
                // hasPendingBindings report true.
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
        // Stores nothing and returns true for every id.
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
            // There are no bound values to refresh, so running the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
