/*
 * Creates the binding for activity_gift_cards_payment_details. mapBindings walks the tree once,
 * placing the RelativeLayout root in slot 0 and header, details and save in slots 1 to 3, and the
 * private constructor casts those slots for the parent. With no variables or observed fields, the
 * dirty flag, guarded by the instance lock, is the only state. The flag is raised by invalidateAll
 * and lowered by executeBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Implementation specified by '/layout/activity_gift_cards_payment_details'.
 * <p>
 * Generated class which performs all linking between view and variables.
 * Inherits from {@link ActivityGiftCardsPaymentDetailsBinding}.
 */
public class ActivityGiftCardsPaymentDetailsBindingImpl extends ActivityGiftCardsPaymentDetailsBinding {

    /**
     * {@link ViewDataBinding} setup methods
     */

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id its array slot; slot 0 is reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(R.id.save, 3);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts nonzero; the constructor then sets it to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityGiftCardsPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the last slot, 3 (save), plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityGiftCardsPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // details comes from slot 2, header from 1 and save from 3, matching sViewsWithIds.
        super(bindingComponent, root, 0, (net.quamera.business.views.InputWithLabelView) bindings[2], (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1], (net.quamera.business.views.ActionButton) bindings[3]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only lowers the flag under the lock; there are no view properties to set.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
