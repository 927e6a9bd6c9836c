/*
 * Concrete binding for the register cash summary. mapBindings collects the root and seven id'd
 * views into an eight-slot array. The private constructor hands seven of them to the parent and
 * keeps the root LinearLayout in its own field. A dirty-flag word marks a pending rebind, and
 * since only view references are bound, a rebind pass just resets that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewPosRegisterCashSummaryBindingImpl extends ViewPosRegisterCashSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot. For example, R.id.total maps to 7, which is why the last
        // constructor argument reads bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.countedLayout, 1);
        sViewsWithIds.put(R.id.countedDivider, 2);
        sViewsWithIds.put(R.id.opening, 3);
        sViewsWithIds.put(R.id.payments, 4);
        sViewsWithIds.put(R.id.cashIn, 5);
        sViewsWithIds.put(R.id.cashOut, 6);
        sViewsWithIds.put(R.id.total, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPosRegisterCashSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus slots 1 through 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPosRegisterCashSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.pos.PosRegisterSummaryItemView) bindings[5]
            , (net.quamera.business.views.pos.PosRegisterSummaryItemView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.pos.PosRegisterSummaryItemView) bindings[3]
            , (net.quamera.business.views.pos.PosRegisterSummaryItemView) bindings[4]
            , (net.quamera.business.views.pos.PosRegisterSummaryItemView) bindings[7]
            );
        // The parent has no field for the root, so it is held here from slot 0 before its tag is
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than all of them. Any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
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
