/*
 * Finds the views of view_online_booking_box, passes them to the superclass, and keeps a dirty
 * flag for a binding pass that binds no data. The constructor maps the views, tags the root and
 * marks the binding dirty. executeBindings later clears the flag, and hasPendingBindings reports
 * whether it is still set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewOnlineBookingBoxBindingImpl extends ViewOnlineBookingBoxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the outermost FrameLayout, so these ids use slots 1 to 6 and the array has 7
        // slots.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.active, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.arrow, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, becomes 1 in the constructor through invalidateAll, and returns to
     * 0 after executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewOnlineBookingBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot with the view found for its id. For example, R.id.arrow sits
        // in slot 6, so bindings[6] becomes the arrow argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewOnlineBookingBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: active, from slot 2, is first, and the root
        // RelativeLayout, from slot 1, is fifth. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActiveView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the outermost view's marker tag, then stores this binding on root so it can be
        // looked up from that view.
        this.mboundView0.setTag(null);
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
        // Every variableId is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for another binding pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags completes the pass, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
