/*
 * Binds the view_box_with_active_badge layout to its abstract binding type. It maps seven child
 * ids to slots 1 to 7 and keeps the top view, a FrameLayout, in slot 0 as a private field. Dirty
 * flags set in the constructor keep hasPendingBindings true until executeBindings clears them;
 * with no variables, a rebind changes no views.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBoxWithActiveBadgeBindingImpl extends ViewBoxWithActiveBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.root is a child in slot 1, distinct from the FrameLayout in slot 0 that holds the
        // whole layout; the superclass's root field receives this child.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.active, 2);
        sViewsWithIds.put(R.id.additionalAction, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.newBadge, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }


    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewBoxWithActiveBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the seven table entries plus slot 0 for the top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewBoxWithActiveBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, so the slots are out of sequence:
        // active is bindings[2] and arrow is bindings[7].
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActiveView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The FrameLayout's tag is cleared before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
