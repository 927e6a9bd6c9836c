/*
 * Implements the binding for view_gift_card_redeem and builds it the same way
 * ViewGiftCardBindingImpl builds its own. One mapBindings pass fills an eleven-slot array, and the
 * slots are reordered into the base constructor's alphabetical parameters, with the root
 * FrameLayout in slot 0. The layout has no variables or observed fields, so the only state is one
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.TextWithLabelView;

public class ViewGiftCardRedeemBindingImpl extends ViewGiftCardRedeemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 10. The root has no entry here and takes slot 0.
        sViewsWithIds.put(R.id.id, 1);
        sViewsWithIds.put(R.id.balance, 2);
        sViewsWithIds.put(R.id.redeemed, 3);
        sViewsWithIds.put(R.id.value, 4);
        sViewsWithIds.put(R.id.validTill, 5);
        sViewsWithIds.put(R.id.issued, 6);
        sViewsWithIds.put(R.id.holderLayout, 7);
        sViewsWithIds.put(R.id.holderPhoto, 8);
        sViewsWithIds.put(R.id.holderName, 9);
        sViewsWithIds.put(R.id.holderArrow, 10);
    }
    /**
     * All bits are set at construction, so a pending rebind is reported from the start;
     * invalidateAll then narrows the flag to the single bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public ViewGiftCardRedeemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewGiftCardRedeemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first parameter, balance, reads slot 2 because R.id.balance was put
        // with 2. The eighth parameter, purchasedGiftCardLayout, reads slot 0, which holds the
        // root.
        super(bindingComponent, root, 0
            , (TextWithLabelView) bindings[2]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextWithLabelView) bindings[9]
            , (RoundImageView) bindings[8]
            , (TextWithLabelView) bindings[1]
            , (TextWithLabelView) bindings[6]
            , (FrameLayout) bindings[0]
            , (TextWithLabelView) bindings[3]
            , (TextWithLabelView) bindings[5]
            , (TextWithLabelView) bindings[4]
            );
        this.purchasedGiftCardLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which schedules the first executeBindings
        // pass.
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
}
