/*
 * Concrete binding for activity_select_multiple_staffers that looks up three views once and binds
 * no values afterwards. mapBindings fills a four-slot array according to sViewsWithIds, and the
 * private constructor casts the slots into the parent's fields. The only state is mDirtyFlags,
 * guarded by the instance lock: invalidateAll sets it and requests a rebind, hasPendingBindings
 * tests it, and executeBindings clears it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public class ActivitySelectMultipleStaffersBindingImpl extends ActivitySelectMultipleStaffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, then header 1, staffers 2 and ok 3, which gives the count of 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.staffers, 2);
        sViewsWithIds.put(R.id.ok, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectMultipleStaffersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectMultipleStaffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects header, ok, staffers, so the slots are read in the order 1, 3, 2; the
        // local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (SimpleTextHeaderView) bindings[1]
            , (ActionButton) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the binding starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables.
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
        // Without layout variables, every id is ignored and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Applying a binding writes nothing to the views; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set; invalidateAll in the constructor lowers this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
