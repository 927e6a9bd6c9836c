/*
 * Holds the views of a client item row for its parent binding class; the layout has no variables.
 * The constructor maps the view tree once into a six-slot array. It hands slots 1 to 5 to the
 * superclass, keeps the root LinearLayout from slot 0, and schedules a first pass. executeBindings
 * writes nothing to any view, so each pass only clears the single dirty bit that invalidateAll
 * set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBoostClientItemBindingImpl extends ViewBoostClientItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings is
        // given a size of 6, one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.disabledOverlay, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBoostClientItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewBoostClientItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor declares its fields, not in slot
        // order. For example, slot 4 becomes the badge and slot 1 becomes the image.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.BoostCustomerBadgeView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (android.view.View) bindings[5]
            , (net.quamera.business.lib.views.RoundImageView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root so the
        // library can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is reset under the same lock that invalidateAll and hasPendingBindings take, so
        // the non-volatile long is never read mid-write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
