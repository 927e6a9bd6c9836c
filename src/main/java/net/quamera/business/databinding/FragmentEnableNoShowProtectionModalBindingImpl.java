/*
 * Implements the no-show protection modal binding, which has no variables. mapBindings fills a
 * five-slot array using the static id table. The private constructor hands slots 1 to 4 to the
 * parent in its parameter order and keeps slot 0 as the root RelativeLayout. A single dirty bit
 * marks only whether the initial, empty binding pass is still pending.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class FragmentEnableNoShowProtectionModalBindingImpl extends FragmentEnableNoShowProtectionModalBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots are buttonsLayout 1, useForAllServices 2, setUpMyOwn 3 and cancelButton 4. The
        // constructor passes slots 4, 3 and 2 to its parameters in reverse, so both places must
        // change together.
        sparseIntArray.put(R.id.buttonsLayout, 1);
        sViewsWithIds.put(R.id.useForAllServices, 2);
        sViewsWithIds.put(R.id.setUpMyOwn, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
    }

    public FragmentEnableNoShowProtectionModalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is slot 0 for the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEnableNoShowProtectionModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ProximaView) bindings[4], (ProximaView) bindings[3], (ProximaView) bindings[2]);
        // All bits stay set until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only clears the flag that
            // invalidateAll set.
            this.mDirtyFlags = 0L;
        }
    }
}
