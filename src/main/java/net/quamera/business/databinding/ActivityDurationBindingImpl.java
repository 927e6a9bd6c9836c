/*
 * Concrete binding for the duration layout: mapBindings collects the root and four id-tagged views
 * into a five-slot array. The private constructor passes slots 1 to 4 to the parent and keeps the
 * root privately. There are no variables or observed fields. A binding pass therefore only clears
 * the dirty flag that invalidateAll sets, both under the instance lock, and hasPendingBindings
 * reports that flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public class ActivityDurationBindingImpl extends ActivityDurationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 for header, hour, minute and save; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.hour, 2);
        sViewsWithIds.put(R.id.minute, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 counts the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and parameter order match: header 1, hour 2, minute 3, save 4; hour and minute are
        // told apart only by slot, since the cast cannot catch a swap.
        super(bindingComponent, root, 0
            , (HeaderWithHintView) bindings[1]
            , (ValuePickerView) bindings[2]
            , (ValuePickerView) bindings[3]
            , (ActionButton) bindings[4]
            );
        // The root LinearLayout has no entry in the id map, so it comes only from slot 0 and is
        // held here rather than in a public field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, lets setRootTag record this binding on it, then requests
        // the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the all-ones start value, and requestRebind schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from construction until executeBindings first runs.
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
            // True for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass updates no views and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
