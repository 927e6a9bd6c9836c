/*
 * Fills the creator binding from a six-slot mapped view array, keeping the root RelativeLayout
 * privately. It has no variables: invalidateAll sets one dirty bit, hasPendingBindings reports it,
 * and executeBindings only clears it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentCustomFormCreatorBindingImpl extends FragmentCustomFormCreatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All five views are found by resource id in slots 1 to 5, and the root takes slot 0.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.header, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentCustomFormCreatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCustomFormCreatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match the parameter order: delete 3, header 5, preview 2,
        // recyclerView 1, save 4.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.header.TextHeaderView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        // The root is the one view not passed to the base class and the only tag cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so the mask holds one bit until the next
                // pass.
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
        // Returns true for any id and value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
