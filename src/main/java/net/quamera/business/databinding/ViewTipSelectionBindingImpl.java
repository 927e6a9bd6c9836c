/*
 * Concrete binding for the tip selection layout: it finds its views in one pass, hands them to the
 * abstract parent, and keeps a dirty-flag word that drives the rebind cycle. The public
 * constructor calls mapBindings, which fills an array of views by the slot numbers in
 * sViewsWithIds and puts the root in slot 0. The class has no variables or observed fields, so a
 * rebind only clears the flags and leaves the views untouched.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewTipSelectionBindingImpl extends ViewTipSelectionBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 11 are used and slot 0
        // is kept for the root, which is why the array size is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstTipLayout, 1);
        sViewsWithIds.put(R.id.firstTipAmount, 2);
        sViewsWithIds.put(R.id.secondTipLayout, 3);
        sViewsWithIds.put(R.id.secondTipAmount, 4);
        sViewsWithIds.put(R.id.thirdTipLayout, 5);
        sViewsWithIds.put(R.id.thirdTipAmount, 6);
        sViewsWithIds.put(R.id.fourthTipLayout, 7);
        sViewsWithIds.put(R.id.fourthTipAmount, 8);
        sViewsWithIds.put(R.id.firstTipLabel, 9);
        sViewsWithIds.put(R.id.secondTipLabel, 10);
        sViewsWithIds.put(R.id.thirdTipLabel, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewTipSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewTipSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot set above. For example, firstTipAmount is read from
        // bindings[2] because R.id.firstTipAmount maps to 2; a mismatch would throw
        // ClassCastException or bind the wrong view. The leading 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.SquareFrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Slot 0 holds the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it. setRootTag then stores this
        // binding on the root so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only bit 0, the sole flag, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. It starts true because the field begins
     * with all 64 bits set, and turns false after executeBindings.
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
     * Stores nothing and returns true for whatever id is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock; no view is updated.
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
