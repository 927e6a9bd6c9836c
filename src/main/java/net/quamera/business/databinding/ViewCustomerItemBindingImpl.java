/*
 * Links an inflated customer item layout to typed view handles and runs a binding cycle that has
 * nothing to bind. The constructor walks the view tree once through mapBindings. That fills an
 * eight-slot array with the root LinearLayout and seven id-marked children, and the children are
 * passed up to the parent constructor. No variables or observed fields exist, so the cycle only
 * moves mDirtyFlags under this object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewCustomerItemBindingImpl extends ViewCustomerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 7 and the array size given to
        // mapBindings below is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.customer, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.cardTypeImage, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.contact, 6);
        sViewsWithIds.put(R.id.badges, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewCustomerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewCustomerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the parent's parameter order, not slot order: R.id.photo
        // sits in slot 3 and becomes the last argument, cast to AvatarView; the 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomerBadgesView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.views.LockableCustomerDataTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.AvatarView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag records this binding
        // on the root view.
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
        // Holds no variables, so the value is dropped and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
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
