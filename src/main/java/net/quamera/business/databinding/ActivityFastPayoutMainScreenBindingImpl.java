/*
 * Concrete binding for activity_fast_payout_main_screen. It maps the inflated tree into an 8-slot
 * array, casts each slot into the parent constructor, and guards a dirty flag with this object's
 * lock. The layout has no variables or observed fields, so executing bindings clears the flag
 * without touching any view. invalidateAll at the end of construction schedules the first rebind.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityFastPayoutMainScreenBindingImpl extends ActivityFastPayoutMainScreenBinding  {

    /**
     * Null because no layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id a slot starting at 1, because slot 0 is the root. For example,
        // R.id.amount maps to 3, and bindings[3] is cast to DecimalInputView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.paymentDashboard, 2);
        sViewsWithIds.put(R.id.amount, 3);
        sViewsWithIds.put(R.id.amountDesc, 4);
        sViewsWithIds.put(R.id.payoutDescription, 5);
        sViewsWithIds.put(R.id.accountNumberDetails, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFastPayoutMainScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids. A new view needs both a map entry and a
        // higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFastPayoutMainScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order, while the slots follow the map.
        // For example, accountNumberDetails comes first but reads slot 6.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[6]
            , (net.quamera.business.views.DecimalInputView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (net.quamera.business.views.PaymentsDashboardView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings, which also read or reset
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The argument is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all that happens. No view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
