/*
 * Connects the debug layout's six identified views and its root ScrollView to the fields of
 * ActivityStripeDebugBinding. The public constructor walks the view tree through mapBindings. The
 * private constructor casts each slot into place, then flags a rebind. One dirty-flag long is
 * shared under the instance lock. executeBindings only clears it, because no expressions are
 * bound.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityStripeDebugBindingImpl extends ActivityStripeDebugBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 go to the listed ids in order, and slot 0 stays with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.useSimulatedReader, 2);
        sViewsWithIds.put(R.id.cardType, 3);
        sViewsWithIds.put(R.id.readerUpdateType, 4);
        sViewsWithIds.put(R.id.disconnect, 5);
        sViewsWithIds.put(R.id.clearLastConnectedDeviceId, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public ActivityStripeDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots = six ids + the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStripeDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order: slot 3 (cardType) first, slot 2
        // (useSimulatedReader) last. A mismatched slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.OptionWithLabelView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.OptionWithLabelView) bindings[4]
            , (net.quamera.business.views.CustomCheckBox) bindings[2]
            );
        // The layout's top view has to be a ScrollView, or this cast fails during construction.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Until it runs, hasPendingBindings reports true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, since nothing in this layout is bound to
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
