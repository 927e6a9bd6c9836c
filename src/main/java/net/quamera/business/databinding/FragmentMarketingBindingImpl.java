/*
 * Binds the marketing fragment's inflated layout to typed view fields. The public constructor has
 * mapBindings walk the view tree into a seven-slot array: slot 0 is the root LinearLayout, and
 * slots 1 to 6 hold the header ComposeView and the five MarketingBoxView views, keyed by id in
 * sViewsWithIds. The private constructor passes those slots to the superclass and then marks the
 * binding dirty. No variables or observable fields take part, so a rebind only clears mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.MarketingBoxView;

public class FragmentMarketingBindingImpl extends FragmentMarketingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.blast maps to 5,
        // so bindings[5] becomes the first view handed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.invite, 2);
        sViewsWithIds.put(R.id.boost, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.blast, 5);
        sViewsWithIds.put(R.id.promotions, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1. Any
     * nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root's slot 0 plus the six ids mapped above, so slots run 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMarketingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable local fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (MarketingBoxView) bindings[5]
            , (MarketingBoxView) bindings[3]
            , (ComposeView) bindings[1]
            , (MarketingBoxView) bindings[2]
            , (MarketingBoxView) bindings[6]
            , (MarketingBoxView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's own tag now that mapBindings has already placed it in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is needed because there are no variables. requestRebind then
                // schedules executeBindings, which clears the bit again.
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

    /**
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so a rebind only resets the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
