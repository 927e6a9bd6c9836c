/*
 * Implements the binding for view_gift_card, a layout with no variables or observed fields. The
 * constructor runs mapBindings once to fill an eleven-slot array, then reorders those slots into
 * the base constructor's alphabetical parameter list. This class never updates the views
 * themselves. The methods invalidateAll, hasPendingBindings and executeBindings share one dirty
 * flag that only records whether a rebind is pending.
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

public class ViewGiftCardBindingImpl extends ViewGiftCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 go to the ten views that have ids, and slot 0 is kept for the root
        // FrameLayout, so mapBindings is given 11 slots.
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
    private long mDirtyFlags = -1L;

    public ViewGiftCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is read back by its slot number in sViewsWithIds, not by its position. For
        // example, balance is the first parameter but sits in slot 2, and holderArrow is the
        // second parameter but sits in slot 10.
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
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root.
        this.purchasedGiftCardLayout.setTag(null);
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
            // There are no views to update, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
