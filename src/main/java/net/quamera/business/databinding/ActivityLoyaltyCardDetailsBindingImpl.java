/*
 * Wires the loyalty card details screen's fifteen views into the fields of
 * ActivityLoyaltyCardDetailsBinding, with no layout variables or observed fields. mapBindings
 * fills a sixteen-slot array from the id table. The private constructor passes slots 1 to 15 to
 * the superclass, keeps slot 0 as the root, and invalidateAll sets a single dirty bit.
 * executeBindings applies no values; it only clears that bit, which is what hasPendingBindings
 * checks.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityLoyaltyCardDetailsBindingImpl extends ActivityLoyaltyCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the next slot from 1 to 15, leaving 0 for the root; adding a view means
        // giving it a new slot and raising the count passed to mapBindings, now 15 + 1 = 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerRoot, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.edit, 3);
        sViewsWithIds.put(R.id.history, 4);
        sViewsWithIds.put(R.id.historyZeroState, 5);
        sViewsWithIds.put(R.id.issueRewardButton, 6);
        sViewsWithIds.put(R.id.loyaltyCard, 7);
        sViewsWithIds.put(R.id.loyaltyCardLayout, 8);
        sViewsWithIds.put(R.id.minValueForStamp, 9);
        sViewsWithIds.put(R.id.reward, 10);
        sViewsWithIds.put(R.id.rewardExpiration, 11);
        sViewsWithIds.put(R.id.stampCardDetailsLayout, 12);
        sViewsWithIds.put(R.id.stampDeadline, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.title, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoyaltyCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass parameter order, not the slot order: back (slot 2) comes
        // first, edit (slot 3) second and headerRoot (slot 1) third, with the rest running 4 to
        // 15.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[4]
            , (net.quamera.business.views.NoResultsView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (net.quamera.business.views.LoyaltyCardView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.OptionWithLabelView) bindings[9]
            , (net.quamera.business.views.OptionWithLabelView) bindings[10]
            , (net.quamera.business.views.OptionWithLabelView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (net.quamera.business.views.OptionWithLabelView) bindings[13]
            , (net.quamera.business.views.TabItemTabLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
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
                // Replaces whatever bits are set with the one flag this layout has; requestRebind
                // then schedules executeBindings.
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
        // No variable is declared, so every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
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
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
