/*
 * Connects the traveling fee layout to its abstract binding. The static table gives its seven
 * views slots 1 to 7, mapBindings fills an eight-element array, and the private constructor casts
 * the slots into the parent's field order. With no variables or observed fields, a rebind only
 * clears the dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityTravelingFeeBindingImpl extends ActivityTravelingFeeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onboardingHeader, 2);
        sViewsWithIds.put(R.id.priceType, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.distance, 5);
        sViewsWithIds.put(R.id.policy, 6);
        // Seven ids plus slot 0 for the root give the array size 8 passed to mapBindings.
        sViewsWithIds.put(R.id.save, 7);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits set keeps hasPendingBindings true until invalidateAll narrows the word to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @SuppressWarnings("RedundantCast")
    public ActivityTravelingFeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTravelingFeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by the table above, not by argument position: distance, the first
        // parameter, is read from slot 5 and header from slot 1.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.DecimalInputView) bindings[4]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[7]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's plain tag, then setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starts the first rebind cycle so the flags are cleared on the next pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }

}
