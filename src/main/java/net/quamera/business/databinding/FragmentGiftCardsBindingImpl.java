/*
 * Connects an already inflated gift-card list layout to its parent binding class. A static table
 * gives each view id a slot, the library fills a seven-slot Object array from the view tree, and
 * the private constructor casts each slot to the view type its parent expects. No variables or
 * observables are bound, so the dirty flag only records whether a rebind was requested, and
 * executeBindings does nothing but clear it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentGiftCardsBindingImpl extends FragmentGiftCardsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array indices that the constructor reads back: R.id.giftCards lands in
        // slot 5, so bindings[5] is cast to the recycler view, while slot 0 is left for the root.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.noResultsFound, 3);
        sViewsWithIds.put(R.id.noResultsIcon, 4);
        sViewsWithIds.put(R.id.giftCards, 5);
        sViewsWithIds.put(R.id.zeroState, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * It is only used by other constructors.
     */
    private FragmentGiftCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The leading 0
        // means no observable local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[5]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.views.SearchView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor initializes the ViewDataBinding.
     */
    public FragmentGiftCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, plus slots 1 to 6 from sViewsWithIds.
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
        return true;
    }

}
