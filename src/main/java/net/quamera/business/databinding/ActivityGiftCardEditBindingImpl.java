/*
 * Builds the concrete binding for the gift card edit layout. The public constructor has
 * mapBindings collect the root and its ten id-tagged views into an array, and the private
 * constructor casts each slot to its view type and passes it up. The layout has no variables or
 * observable fields, so binding comes down to one flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityGiftCardEditBindingImpl extends ActivityGiftCardEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.holderLayout, 2);
        sViewsWithIds.put(R.id.holderPhoto, 3);
        sViewsWithIds.put(R.id.holderName, 4);
        sViewsWithIds.put(R.id.currentBalance, 5);
        sViewsWithIds.put(R.id.issued, 6);
        sViewsWithIds.put(R.id.validTill, 7);
        sViewsWithIds.put(R.id.services, 8);
        sViewsWithIds.put(R.id.voidCard, 9);
        sViewsWithIds.put(R.id.save, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftCardEditBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the root in slot 0 plus the ten ids numbered 1 to 10 above; a smaller
        // count would leave no slot for the save button at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGiftCardEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the id map, not by argument position: currentBalance comes from slot
        // 5 because R.id.currentBalance maps to 5, and a layout view of another type would fail
        // its cast here.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.DecimalInputView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.OptionWithLabelView) bindings[4]
            , (net.quamera.business.views.RoundImageView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.OptionWithLabelView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.ActionButton) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags and narrows it to 0x1,
        // so hasPendingBindings returns true until the first executeBindings.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
