/*
 * Connects an inflated gift card template form to its parent binding. The static table gives the
 * header and eleven form views slots 1 to 12, mapBindings gathers them with the root into a
 * thirteen-slot array, and the private constructor casts each slot and forwards it. No variables
 * or expressions are bound, so the dirty flag just follows invalidate and execute calls.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentGiftCardsTemplateBindingImpl extends FragmentGiftCardsTemplateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order the views are registered here, not the parent's field
        // order. For example, R.id.remove is 12 while remove is the eighth constructor argument.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.priceHint, 4);
        sViewsWithIds.put(R.id.value, 5);
        sViewsWithIds.put(R.id.valueHint, 6);
        sViewsWithIds.put(R.id.taxRate, 7);
        sViewsWithIds.put(R.id.onlinePurchase, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.buttonsLayout, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.remove, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * It is only used by other constructors.
     */
    private FragmentGiftCardsTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must match the parent's parameter type at that position: bindings[10] must be
        // a LinearLayout for buttonsLayout, and bindings[8] a CustomSwitchView for onlinePurchase.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.CustomSwitchView) bindings[8]
            , (net.quamera.business.views.PriceInputView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.PriceInputView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor initializes the ViewDataBinding.
     */
    public FragmentGiftCardsTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Takes the same lock that invalidateAll and executeBindings write under, so the flag read
        // here is current.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is no change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
