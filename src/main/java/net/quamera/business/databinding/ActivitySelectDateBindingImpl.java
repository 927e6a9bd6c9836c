/*
 * Builds the select-date binding. mapBindings collects the root layout, header, picker and save
 * button into a four-slot array, and the constructor passes them to the parent. A dirty-flag word
 * guarded by synchronized(this) records whether a binding pass is due. No variables are bound, so
 * executeBindings only clears the word.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectDateBindingImpl extends ActivitySelectDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the three ids take slots 1 to 3, giving the array size 4 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.header, 1);
        sViewsWithIds.put(net.quamera.business.R.id.picker, 2);
        sViewsWithIds.put(net.quamera.business.R.id.save, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySelectDateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so mapBindings looks for no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other select screens, slot order and argument order agree here: slot 1 goes
        // to header, slot 2 to picker and slot 3 to save.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.DatePicker) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, and hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it replaces the all-ones starting value during
                // construction.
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

    @SuppressWarnings("unchecked")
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
            // Resetting the flag is the whole pass, because no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
