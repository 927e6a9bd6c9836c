/*
 * Concrete binding for the account details layout: it finds the fourteen id'd views once, hands
 * them to the abstract parent and tracks one dirty flag. The public constructor calls mapBindings
 * to fill a fifteen-slot array indexed through sViewsWithIds. The private constructor then casts
 * each slot to its field type. The layout declares no variables or expressions, so a rebind only
 * clears the dirty flag and setVariable stores nothing.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityFastPayoutsAccountDetailsBindingImpl extends ActivityFastPayoutsAccountDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root
     * RelativeLayout, so ids start at 1. For example, R.id.accountHolderInput maps to 10, and
     * bindings[10] becomes the accountHolderInput argument below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.headerError, 3);
        sViewsWithIds.put(R.id.headerDescription, 4);
        sViewsWithIds.put(R.id.cardLayout, 5);
        sViewsWithIds.put(R.id.cardHolderNameInput, 6);
        sViewsWithIds.put(R.id.cardNumberInput, 7);
        sViewsWithIds.put(R.id.expirationDateInput, 8);
        sViewsWithIds.put(R.id.accountLayout, 9);
        sViewsWithIds.put(R.id.accountHolderInput, 10);
        sViewsWithIds.put(R.id.accountNumberInput, 11);
        sViewsWithIds.put(R.id.bankNameInput, 12);
        sViewsWithIds.put(R.id.routingNumberInput, 13);
        sViewsWithIds.put(R.id.updateAccount, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFastPayoutsAccountDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root in slot 0 plus the fourteen ids in slots 1 to 14. Adding
        // an id'd view would need both a larger count and a new map entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFastPayoutsAccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[10]
            , (android.widget.ScrollView) bindings[9]
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[11]
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.InputWithLabelWithImageOnRightView) bindings[13]
            , (net.quamera.business.views.ActionButton) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the view tag that mapBindings read from the root. setRootTag then records this
        // binding against the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and the value 1 means one full rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
            // With no expressions to evaluate, a rebind just resets the flag to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
