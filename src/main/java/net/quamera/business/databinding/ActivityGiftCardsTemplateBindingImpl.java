/*
 * Concrete binding for activity_gift_cards_template. mapBindings walks the inflated tree once and
 * fills one array slot per id plus the root, and the private constructor casts each slot to the
 * view type the parent expects. The layout declares no variables and no observed fields, so
 * binding work is empty. The only state is mDirtyFlags, which marks one pending pass after
 * construction or invalidateAll and is cleared by executeBindings. Every read and write of the
 * flags happens under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Implementation specified by '/layout/activity_gift_cards_template'.
 * <p>
 * Generated class which performs all linking between view and variables.
 * Inherits from {@link ActivityGiftCardsTemplateBinding}.
 */
public class ActivityGiftCardsTemplateBindingImpl extends ActivityGiftCardsTemplateBinding {

    /**
     * {@link ViewDataBinding} setup methods
     */

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eighteen ids take slots 1 to 18. Slot 0 is the root, which gives the size 19 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.giftCardPreview, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.priceHint, 6);
        sViewsWithIds.put(R.id.value, 7);
        sViewsWithIds.put(R.id.valueHint, 8);
        sViewsWithIds.put(R.id.taxRate, 9);
        sViewsWithIds.put(R.id.onlinePurchaseToggle, 10);
        sViewsWithIds.put(R.id.expiration, 11);
        sViewsWithIds.put(R.id.expirationHint, 12);
        sViewsWithIds.put(R.id.services, 13);
        sViewsWithIds.put(R.id.giftCardBackgroundAndUsageNotes, 14);
        sViewsWithIds.put(R.id.buttonsLayout, 15);
        sViewsWithIds.put(R.id.remove, 16);
        sViewsWithIds.put(R.id.save, 17);
        // Adding another id means taking slot 19 and raising the size passed to mapBindings to 20.
        sViewsWithIds.put(R.id.onlinePurchase, 18);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityGiftCardsTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityGiftCardsTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots jump around:
        // buttonsLayout reads slot 15, description 4, expiration 11, and valueHint, the last
        // argument, slot 8. Every index must match sViewsWithIds, or a cast fails or a wrong view
        // of the same type is bound.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[15], (net.quamera.business.views.InputWithLabelView) bindings[4], (net.quamera.business.views.OptionWithLabelView) bindings[11], (android.widget.ImageView) bindings[12], (androidx.compose.ui.platform.ComposeView) bindings[14], (androidx.compose.ui.platform.ComposeView) bindings[2], (net.quamera.business.views.header.ComplexHeaderView) bindings[1], (net.quamera.business.views.InputWithLabelView) bindings[3], (net.quamera.business.views.CustomSwitchView) bindings[18], (androidx.compose.ui.platform.ComposeView) bindings[10], (net.quamera.business.views.DecimalInputView) bindings[5], (android.widget.ImageView) bindings[6], (net.quamera.business.views.ImageActionButton) bindings[16], (net.quamera.business.views.ActionButton) bindings[17], (net.quamera.business.views.OptionWithLabelView) bindings[13], (net.quamera.business.views.InputWithLabelView) bindings[9], (net.quamera.business.views.DecimalInputView) bindings[7], (android.widget.ImageView) bindings[8]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag left on the root during inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings pass.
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
        // Called after the lock is released, so scheduling never runs while the flags are held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run, because the flag is set
            // to 1 in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // There are no variables, so true is returned for any id and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed up is 0 and no observable is ever
        // watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }

    }

}
