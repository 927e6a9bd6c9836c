/*
 * Binds the online-booking visibility error dialog layout to fourteen typed view references, with
 * no data expressions. mapBindings walks the inflated tree once and fills a fifteen-slot array:
 * slot 0 is the outer LinearLayout, and the id table places the other views in slots 1 to 14. The
 * private constructor hands these views to the superclass in its parameter order, then stores this
 * binding on the root view and marks a pass as pending. A dirty flag guarded by this object's lock
 * connects invalidateAll, hasPendingBindings and executeBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogOnlineBookingVisibilityErrorBindingImpl extends DialogOnlineBookingVisibilityErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot; for example R.id.goToStaffers goes to slot 10, which later
        // becomes the tenth view argument, an ActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.error1, 6);
        sViewsWithIds.put(R.id.error2, 7);
        sViewsWithIds.put(R.id.error3, 8);
        sViewsWithIds.put(R.id.goToServices, 9);
        sViewsWithIds.put(R.id.goToStaffers, 10);
        // The view with id root sits in slot 11 and is a RelativeLayout, separate from the
        // LinearLayout in slot 0 that is held as mboundView0.
        sViewsWithIds.put(R.id.root, 11);
        sViewsWithIds.put(R.id.step1, 12);
        sViewsWithIds.put(R.id.step2, 13);
        sViewsWithIds.put(R.id.step3, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogOnlineBookingVisibilityErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one root slot plus the fourteen mapped ids; no layouts are included, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogOnlineBookingVisibilityErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; here the view arguments happen to follow slot
        // order 1 through 14, and each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, and setRootTag then stores this binding on
        // the root view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets the single flag while holding the lock, then calls requestRebind outside it to schedule
     * a binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it sees
     * their latest value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value, as there are no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed (the field count is 0), so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, a pass does nothing but reset the flags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
