/*
 * Concrete street-hint binding that stores the current-location flag and the hint. Each setter
 * raises its own dirty bit, notifies listeners of the property and asks for a rebind. setVariable
 * routes a variable id to the matching setter. Construction sets a third bit so the first pass
 * runs, and executeBindings then clears all bits without writing to the views. The hint text view
 * is found in one pass over the hierarchy and handed to the parent class; the root layout is kept
 * here.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ViewStreetHintBindingImpl extends ViewStreetHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The hint view takes slot 1; the root is slot 0.
        sViewsWithIds.put(R.id.hint, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewStreetHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the hint view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewStreetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation, separate from the variable bits 0x1 and 0x2; it
                // replaces the all-ones initial value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the three bits counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casts to Boolean and then unboxes, so a null value throws NullPointerException and a
        // non-Boolean value throws ClassCastException.
        if (BR.currentLocation == variableId) {
            setCurrentLocation((Boolean) variable);
        }
        else if (BR.hint == variableId) {
            // Null passes the cast and clears the hint; any object that is not a StreetHint throws
            // ClassCastException.
            setHint((net.quamera.business.lib.data.business.StreetHint) variable);
        }
        else {
            // Unknown ids return false so the caller knows nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentLocation(boolean CurrentLocation) {
        // Stored before the flag is raised, so a pass triggered by the rebind request sees the new
        // value.
        this.mCurrentLocation = CurrentLocation;
        synchronized(this) {
            // OR keeps the other pending bits. Example: after construction the flags are 0x4,
            // setCurrentLocation makes them 0x5, setHint then makes 0x7, and executeBindings
            // resets them to 0.
            mDirtyFlags |= 0x1L;
        }
        // Fires even when the value is unchanged, since no comparison is made.
        notifyPropertyChanged(BR.currentLocation);
        super.requestRebind();
    }

    public void setHint(@Nullable net.quamera.business.lib.data.business.StreetHint Hint) {
        this.mHint = Hint;
        synchronized(this) {
            // Bit 0x2 is the hint's own flag, distinct from 0x1 for the location and 0x4 for full
            // invalidation.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the hint property.
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither value is observed through a field listener, so this always declines.
        return false;
    }

    @Override
    protected void executeBindings() {
        // StreetHintView writes the hint's text itself: the layout binds no expression to it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentLocation
        flag 1 (0x2L): hint
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
