/*
 * Binds activity_gift_cards_templates by letting mapBindings collect the RelativeLayout root into
 * slot 0 and nine views with ids into slots 1 to 9 in a single walk. The private constructor then
 * casts each slot and passes it to the parent. No variables or observed fields exist, so the
 * lock-guarded dirty flag is the only state. invalidateAll raises the flag and executeBindings
 * clears it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Implementation specified by '/layout/activity_gift_cards_templates'.
 * <p>
 * Generated class which performs all linking between view and variables.
 * Inherits from {@link ActivityGiftCardsTemplatesBinding}.
 */
public class ActivityGiftCardsTemplatesBindingImpl extends ActivityGiftCardsTemplatesBinding {

    /**
     * {@link ViewDataBinding} setup methods
     */

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links each id to its slot in the mapBindings array; slot 0 belongs to the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.purchaseMethodsAlerts, 3);
        sViewsWithIds.put(R.id.zeroState, 4);
        sViewsWithIds.put(R.id.giftCards, 5);
        sViewsWithIds.put(R.id.purchaseMethodsLayout, 6);
        sViewsWithIds.put(R.id.purchaseMethodsText, 7);
        sViewsWithIds.put(R.id.purchaseMethods, 8);
        sViewsWithIds.put(R.id.add, 9);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityGiftCardsTemplatesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 10 is slot 9, taken by add, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityGiftCardsTemplatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: add comes from 9,
        // giftCards from 5, headerLayout from 1 and purchaseMethodsLayout from 6. The two
        // LinearLayout slots must not be swapped, since the casts would still succeed.
        super(bindingComponent, root, 0, (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[9], (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[5], (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2], (android.widget.LinearLayout) bindings[1], (net.quamera.business.views.ActionButton) bindings[8], (androidx.compose.ui.platform.ComposeView) bindings[3], (android.widget.LinearLayout) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (android.widget.ScrollView) bindings[4]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@link ViewDataBinding} core methods
     */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        // Schedules a pass only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count passed up is 0, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no view properties to update.
            mDirtyFlags = 0;
        }

    }

}
