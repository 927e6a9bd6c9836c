/*
 * Fills the seven view fields of ViewBookingWithTileBinding from a view tree. A static table maps
 * each child id to a slot, and mapBindings fills a seven-slot array with the root in slot 0. The
 * private constructor passes each slot to the superclass in the order its parameters expect. The
 * dirty flag set during construction keeps hasPendingBindings true until executeBindings clears
 * it; with no variables or observed fields, that is all a rebind does.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomerBookingServiceView;
import net.quamera.business.views.DateTileView;
import net.quamera.business.views.SmallBookingStatusView;

public class ViewBookingWithTileBindingImpl extends ViewBookingWithTileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.customerBookingItemStatusView, 2);
        sViewsWithIds.put(R.id.service, 3);
        sViewsWithIds.put(R.id.multiBookingServices, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.bookAgain, 6);
    }

    public ViewBookingWithTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is six mapped ids plus the root at slot 0; adding an id to the table needs
        // this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewBookingWithTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ActionButton) bindings[6],
                (SmallBookingStatusView) bindings[2],
                (DateTileView) bindings[1],
                (LinearLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (LinearLayout) bindings[0],
                (CustomerBookingServiceView) bindings[3]
        );

        // The public root field is slot 0, the layout's top view. Its tag is cleared before
        // setRootTag stores this binding; if root is that same view, swapping the two calls would
        // wipe the stored binding.
        this.root.setTag(null);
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
