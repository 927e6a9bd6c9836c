/*
 * Concrete binding for the custom tip selection layout. mapBindings fills an array of views, slot
 * 0 being the root LinearLayout, and the constructor hands the slots to the parent in its
 * parameter order. The layout binds no variables or observable fields. setVariable, onFieldChange
 * and executeBindings therefore do no view work, apart from tracking and clearing a dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityCustomTipSelectionOldBindingImpl extends ActivityCustomTipSelectionOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map: the seven named views occupy slots 1 to 7, and the untagged root takes
        // slot 0, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.firstTipLayout, 2);
        sViewsWithIds.put(R.id.secondTipLayout, 3);
        sViewsWithIds.put(R.id.thirdTipLayout, 4);
        sViewsWithIds.put(R.id.fourthTipLayout, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomTipSelectionOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCustomTipSelectionOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's order, for example slot 2 becomes
        // firstTipLayout and slot 5 becomes fourthTipLayout; the 0 means no observable local
        // fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomTipView) bindings[2]
            , (net.quamera.business.views.CustomTipView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.DecimalInputView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.CustomTipView) bindings[3]
            , (net.quamera.business.views.CustomTipView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Registers this binding on the root view after clearing the root LinearLayout's own tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit so that the rebind requested next has pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is reported as set without anything being
        // stored.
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
            // Nothing is bound to views, so a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
