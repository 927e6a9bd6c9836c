/*
 * Connects the text-messages screen's views to a binding object. The public constructor has
 * mapBindings walk the inflated tree and fill a four-slot array. The private constructor casts
 * those slots into the superclass's view fields. A single dirty flag, guarded by this object's
 * monitor, records whether a rebind is pending. No variables are bound, so executeBindings only
 * clears that flag and never writes to a view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityTextMessagesBindingImpl extends ActivityTextMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is a slot in the array mapBindings returns. Slot 0 holds the root
        // LinearLayout, so view ids start at 1.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.enableSwitch, 2);
        sViewsWithIds.put(R.id.ecoSwitch, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTextMessagesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three ids above. Adding a view means adding a map entry
        // and raising this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTextMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 (ecoSwitch)
        // comes first, then slot 2 (enableSwitch), then slot 1 (header).
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomSwitchWithTextAndLabelView) bindings[3]
            , (net.quamera.business.views.CustomSwitchWithTextAndLabelView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with bit 0 alone. hasPendingBindings then reports
        // true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only inside blocks locked on this object, so an
        // invalidation from one thread is not lost against a clear from another.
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
        boolean variableSet = true;
            // No variables are held here, so the value is dropped and true is returned for every
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable is registered and
        // this callback never asks for a rebind.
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
