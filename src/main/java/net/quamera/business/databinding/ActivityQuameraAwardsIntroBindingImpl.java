/*
 * Concrete binding for the awards intro layout, whose root is a ScrollView. It collects the root,
 * header and button into slots, passes the two views with ids to the base constructor, and keeps a
 * dirty flag. No variables exist, so setVariable stores nothing and executeBindings only clears
 * the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityQuameraAwardsIntroBindingImpl extends ActivityQuameraAwardsIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Header is slot 1 and button is slot 2; the constructor casts must use the same indexes.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.button, 2);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityQuameraAwardsIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityQuameraAwardsIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes button before header, so slot 2 is passed first and slot 1
        // second.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            );
        // Slot 0 holds the root, so this cast requires the layout's root element to be a
        // ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit; any non-zero value means a rebind is pending.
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
