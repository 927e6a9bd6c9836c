/*
 * Fills ViewBoostSummaryBinding's ten view references from one mapBindings pass and keeps the
 * dirty flag the framework checks. Slot 0 of the 11-entry array is the root RelativeLayout and the
 * id table places the rest. With no variables or observable fields, invalidateAll and
 * executeBindings only set and clear that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewBoostSummaryBindingImpl extends ViewBoostSummaryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten id-to-slot entries plus the root at index 0 give the size 11 passed to mapBindings; the
     * table, the count and the casts must stay in step.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animatedIconView, 1);
        sViewsWithIds.put(R.id.summaryTitleView, 2);
        sViewsWithIds.put(R.id.summaryTextView, 3);
        sViewsWithIds.put(R.id.summaryRightIconView, 4);
        sViewsWithIds.put(R.id.clients, 5);
        sViewsWithIds.put(R.id.clientsLabel, 6);
        sViewsWithIds.put(R.id.revenue, 7);
        sViewsWithIds.put(R.id.visits, 8);
        sViewsWithIds.put(R.id.visitsLabel, 9);
        sViewsWithIds.put(R.id.more, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewBoostSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewBoostSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the field order, so more is fourth here and reads bindings[10], because
        // R.id.more was put at 10.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.MarketingAnimatedIconView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested only after every field is assigned.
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
        // With 0 observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist; the reset alone completes a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
