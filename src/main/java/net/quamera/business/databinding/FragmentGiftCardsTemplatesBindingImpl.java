/*
 * Builds the gift card templates binding over an inflated RelativeLayout root. The static table
 * gives six views slots 1 to 6, mapBindings returns them with the root in a seven-slot array, and
 * the private constructor casts each slot in the parent's parameter order. With nothing bound, the
 * instance-locked mDirtyFlags only records whether a rebind is pending.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentGiftCardsTemplatesBindingImpl extends FragmentGiftCardsTemplatesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.zeroState, 2);
        sViewsWithIds.put(R.id.addTemplate, 3);
        sViewsWithIds.put(R.id.giftCards, 4);
        sViewsWithIds.put(R.id.addPaymentsDetailsLayout, 5);
        sViewsWithIds.put(R.id.addPaymentsDetails, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * It is only used by other constructors.
     */
    private FragmentGiftCardsTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Parent order is addPaymentsDetails, addPaymentsDetailsLayout, addTemplate, giftCards,
        // header, zeroState, so the slots are read as 6, 5, 3, 4, 1, 2.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[4]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor initializes the ViewDataBinding.
     */
    public FragmentGiftCardsTemplatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus slots 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets to zero so hasPendingBindings turns false; no view values are written because the
        // layout has no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id without storing the value, since there are no variables to keep.
        return true;
    }

}
