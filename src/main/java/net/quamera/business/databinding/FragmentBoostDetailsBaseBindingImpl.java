/*
 * Concrete details binding that maps five slots of the view tree, one of them filled by an
 * included layout, and carries the rebind cycle through to that included binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and on
 * emptyView, so the child is marked, checked, scoped and flushed along with the parent. A change
 * reported by the child sets bit 0 of the dirty flags, while bit 1 stands for a full invalidation.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentBoostDetailsBaseBindingImpl extends FragmentBoostDetailsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Makes room for five slots. The include sits inside slot 1, the LinearLayout, and its
        // binding lands in slot 2, built from view_profile_promotion_empty_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_profile_promotion_empty_view"},
            new int[] {2},
            new int[] {R.layout.view_profile_promotion_empty_view});
        // Slots 3 and 4 come by id. Slot 0 is the root, slot 1 the include's parent and slot 2 the
        // include, so all five are taken.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profilePromotionRecyclerView, 3);
        sViewsWithIds.put(R.id.header, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentBoostDetailsBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBoostDetailsBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class it tracks one observable field, the included binding, which
        // arrives as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (net.quamera.business.databinding.ViewProfilePromotionEmptyViewBinding) bindings[2]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[4]
            , (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[3]
            );
        // Both unnamed containers have their mapping tags cleared before setRootTag records this
        // binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation. The child is invalidated as well, because its
                // flags are separate from this binding's.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent may be clean while the child still has work, for example after the child was
        // invalidated on its own.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes with the same lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((net.quamera.business.databinding.ViewProfilePromotionEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(net.quamera.business.databinding.ViewProfilePromotionEmptyViewBinding EmptyView, int fieldId) {
        switch (fieldId) {
            // 0: every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Sets bit 0 and returns true, so the base class schedules a rebind.
                        mDirtyFlags |= 0x1L;
                }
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
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child's bindings run, so a change
            // that arrives while they run sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
