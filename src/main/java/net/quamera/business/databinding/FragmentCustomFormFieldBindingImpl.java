/*
 * Connects the inflated custom form field layout to its typed binding. A static id table tells
 * mapBindings which views to collect into an array, and the constructor casts each array slot into
 * the matching superclass field. A single dirty flag, guarded by the object's lock, drives the
 * rebind cycle. No variables or observable fields take part, so a rebind only clears that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentCustomFormFieldBindingImpl extends FragmentCustomFormFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array, and slot 0 always holds the root. The five
        // ids therefore fill slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field, 1);
        sViewsWithIds.put(R.id.buttonsLayout, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.header, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCustomFormFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root slot plus the five mapped ids. If it were smaller, a mapped slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCustomFormFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reports a
        // change. Each cast slot must line up with the superclass parameter order: slot 2 is the
        // LinearLayout and slot 1 is the InputWithLabelView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[1]
            , (net.quamera.business.views.header.TextHeaderView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which mapBindings read while matching views, so setRootTag can
        // then take that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because every check only tests whether the flag is non-zero.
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
        // Stores nothing and returns true for any id, whether it is known or not.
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
            // The same lock guards invalidateAll and hasPendingBindings, so a pending check never
            // sees a half-done reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
