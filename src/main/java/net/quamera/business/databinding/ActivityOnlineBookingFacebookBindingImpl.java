/*
 * Concrete binding for activity_online_booking_facebook. It maps the inflated tree into a 7-slot
 * array, casts the slots into the parent constructor, and keeps a locked dirty flag. There are no
 * variables or observed fields, so a rebind only resets that flag. The constructor ends with
 * invalidateAll, which schedules the first rebind.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityOnlineBookingFacebookBindingImpl extends ActivityOnlineBookingFacebookBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot from 1 upward, since slot 0 is the root. For example, R.id.facebook
        // maps to 2, and bindings[2] becomes the OnlineBookingBoxView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.facebook, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.connect, 4);
        sViewsWithIds.put(R.id.manage, 5);
        sViewsWithIds.put(R.id.disconnect, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnlineBookingFacebookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineBookingFacebookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts use alphabetical parameter order against mapped slots. For example, connect
        // comes first but reads slot 4.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButtonWithImage) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the all-ones initial flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The argument is not retained.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only. No view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
