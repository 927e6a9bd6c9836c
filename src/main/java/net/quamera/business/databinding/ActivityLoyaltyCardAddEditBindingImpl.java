/*
 * Concrete binding for the add/edit layout. A static table maps each view id to a slot number,
 * mapBindings walks the inflated tree to fill a 13-slot array, and the private constructor casts
 * each slot to its field type in the superclass's parameter order. Nothing here is bound to
 * variables or observed fields, so the rebind cycle only moves one dirty bit. invalidateAll sets
 * that bit and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without writing to any view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityLoyaltyCardAddEditBindingImpl extends ActivityLoyaltyCardAddEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root LinearLayout. For example, cardStatus is
        // stored at 7, so it arrives as bindings[7], the first view argument of the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.holderSelect, 2);
        sViewsWithIds.put(R.id.holderLayout, 3);
        sViewsWithIds.put(R.id.holderPhoto, 4);
        sViewsWithIds.put(R.id.holderName, 5);
        sViewsWithIds.put(R.id.currentBalance, 6);
        sViewsWithIds.put(R.id.cardStatus, 7);
        sViewsWithIds.put(R.id.stampDeadline, 8);
        sViewsWithIds.put(R.id.rewardExpiration, 9);
        sViewsWithIds.put(R.id.editCardDesign, 10);
        sViewsWithIds.put(R.id.deleteButton, 11);
        sViewsWithIds.put(R.id.saveButton, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoyaltyCardAddEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve ids in sViewsWithIds. With sIncludes
        // null, no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyCardAddEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.DecimalInputView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (net.quamera.business.views.OptionWithRoundedImageView) bindings[10]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.OptionWithLabelView) bindings[5]
            , (net.quamera.business.views.AvatarView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.OptionWithLabelView) bindings[9]
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (net.quamera.business.views.OptionWithLabelView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag lets setRootTag then mark the root with this binding, so a later
        // lookup of the binding from that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, since no variable or field has its own bit.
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
        // Uses the same lock as invalidateAll and hasPendingBindings, so a rebind requested from
        // another thread is either seen here or leaves the flag set afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
