/*
 * Binds the FrameLayout root of the loyalty card layout and eight child views, which are looked up
 * by resource id into a 9-slot array. It declares no variables or observed fields. The constructor
 * maps the views, hands them to the base class, clears the root tag, records the binding and calls
 * invalidateAll. executeBindings only resets mDirtyFlags, so the card's content is set by other
 * code through the exposed fields.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.TextWithLabelView;

public class ViewLoyaltyCardBindingImpl extends ViewLoyaltyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 follow the order of this table, and slot 0 is the root, for 9 slots in all.
        sViewsWithIds.put(R.id.balance, 1);
        sViewsWithIds.put(R.id.expirationDate, 2);
        sViewsWithIds.put(R.id.expiredIcon, 3);
        sViewsWithIds.put(R.id.issueDate, 4);
        sViewsWithIds.put(R.id.holderLayout, 5);
        sViewsWithIds.put(R.id.holderPhoto, 6);
        sViewsWithIds.put(R.id.holderName, 7);
        sViewsWithIds.put(R.id.holderArrow, 8);
    }

    /**
     * -1L marks every bit dirty, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewLoyaltyCardBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewLoyaltyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical order, so slots are out of
        // sequence. For example, holderArrow is registered as slot 8 but is the 4th view argument,
        // and issueDate (slot 4) comes 8th. Each index must match its id in the table above, or
        // the fields receive the wrong views or a cast fails.
        super(bindingComponent, root, 0
            , (TextWithLabelView) bindings[1]
            , (TextWithLabelView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (TextWithLabelView) bindings[7]
            , (AvatarView) bindings[6]
            , (TextWithLabelView) bindings[4]
            , (FrameLayout) bindings[0]
            );
        // The root is reached through the inherited loyaltyCardLayout field, since the base class
        // stores slot 0 there; its tag is cleared after lookup.
        this.loyaltyCardLayout.setTag(null);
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
            // Returns true for any id without keeping the value.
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
