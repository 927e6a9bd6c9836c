/*
 * Fills the month details header binding from its inflated views: six id-tagged children plus a
 * root LinearLayout. The layout has no variables and no observed fields. mapBindings places the
 * views into a seven-slot array once. The constructor passes slots 1 to 6 to the parent in its
 * parameter order, keeps slot 0 as a private root, and requests a first pass. Each pass clears the
 * one dirty bit and sets no view property.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBoostMonthDetailsHeaderBindingImpl extends ViewBoostMonthDetailsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 6 and the root holds slot 0, hence the array size of 7 passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summary, 1);
        sViewsWithIds.put(R.id.cost, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.filter, 4);
        sViewsWithIds.put(R.id.emptyImage, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBoostMonthDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewBoostMonthDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters. For example, summary sits in slot 1
        // but is passed last, and cost in slot 2 is passed first.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.views.OptionSelectorView) bindings[4]
            , (net.quamera.business.views.SectionView) bindings[3]
            , (net.quamera.business.views.BoostSummaryView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout. Setting it makes hasPendingBindings true
                // until the next pass.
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
        // With no declared variables, every id is answered with true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observer is registered and no change can
        // dirty this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bit is cleared under the lock that invalidateAll uses, so an invalidate racing with
        // a pass is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
