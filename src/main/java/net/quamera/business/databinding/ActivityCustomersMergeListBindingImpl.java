/*
 * Binds the customers merge list layout to its nine views that have IDs. It keeps no variables, so
 * a binding pass only clears a dirty flag. The public constructor has mapBindings walk the
 * inflated tree into a ten-slot array, and the private constructor casts each slot into the
 * inherited fields. invalidateAll, requestRebind and executeBindings then move the flag from
 * nonzero back to zero.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityCustomersMergeListBindingImpl extends ActivityCustomersMergeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so the IDs
     * use slots 1 to 9 and mapBindings is asked for ten slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.listLayout, 2);
        sViewsWithIds.put(R.id.listSelector, 3);
        sViewsWithIds.put(R.id.candidates, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.customers, 6);
        sViewsWithIds.put(R.id.searchResultsEmpty, 7);
        sViewsWithIds.put(R.id.merge, 8);
        sViewsWithIds.put(R.id.zeroState, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityCustomersMergeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCustomersMergeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so candidates
        // takes bindings[4] first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[4]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[6]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.OptionSelectorView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (net.quamera.business.views.SearchView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the flag nonzero so a first pass is requested; hasPendingBindings stays true until
        // executeBindings runs.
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

    /**
     * Accepts any variable ID, stores nothing and always returns true.
     */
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
        // Zeroing the flag under the same lock that invalidateAll uses is the whole pass; there
        // are no variables or expressions to push into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
