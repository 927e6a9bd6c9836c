/*
 * Implements the edit text binding for a layout that declares no variables. mapBindings walks the
 * inflated tree into a six-slot array, guided by the static id table. The private constructor
 * casts slots 1 to 5 into the parent's fields and keeps slot 0 as the root RelativeLayout. A
 * single dirty bit marks only the first, empty binding pass.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public class FragmentEditTextBindingImpl extends FragmentEditTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots are input 1, counterLayout 2, counterView 3, saveButton 4 and header 5. The
        // constructor's casts read the same numbers, so changing one side means changing the
        // other.
        sparseIntArray.put(R.id.input, 1);
        sViewsWithIds.put(R.id.counterLayout, 2);
        sViewsWithIds.put(R.id.counterView, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        sViewsWithIds.put(R.id.header, 5);
    }

    public FragmentEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers the root at slot 0 and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ProximaView) bindings[3], (TextHeaderView) bindings[5], (ProximaEditText) bindings[1], (ProximaView) bindings[4]);
        // All bits are set, so the binding counts as pending until invalidateAll resets it to the
        // single flag.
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
            // No expressions exist, so a binding pass only clears the flag. hasPendingBindings
            // then returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
