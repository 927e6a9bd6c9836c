/*
 * Concrete binding for the checkout appointment row. mapBindings collects the layout's root and
 * six id'd views into a seven-slot array, and the private constructor casts them and passes them
 * up. A dirty-flag word records whether a rebind is pending. The parent's root field takes the top
 * LinearLayout, so no separate root reference is kept here. Only view references are bound, so
 * executeBindings merely clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewPosCheckoutAppointmentItemBindingImpl extends ViewPosCheckoutAppointmentItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.statusSecondary, 3);
        sViewsWithIds.put(R.id.service, 4);
        sViewsWithIds.put(R.id.multiBookingServices, 5);
        sViewsWithIds.put(R.id.remove, 6);
    }

    public ViewPosCheckoutAppointmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not the slot numbers. For example, remove
     * comes from slot 6 and root from slot 0.
     */
    private ViewPosCheckoutAppointmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.DateTileView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.CustomerBookingServiceView) bindings[4]
            , (net.quamera.business.views.SmallBookingStatusView) bindings[2]
            , (net.quamera.business.views.SmallBookingStatusView) bindings[3]
            );
        // Clears the root's tag, which was read during mapping. setRootTag then stores this
        // binding on the view, so a later bind on it finds the same instance.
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
        // A nonzero flag means a rebind is still owed. The lock pairs with the writes in
        // invalidateAll and executeBindings.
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
