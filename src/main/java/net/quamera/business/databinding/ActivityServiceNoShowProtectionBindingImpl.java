/*
 * Concrete binding for activity_service_no_show_protection that finds its views once and tracks
 * one dirty flag. mapBindings fills eleven slots from the root view using the static id table. The
 * private constructor casts each slot into a superclass field. No variables or expressions are
 * bound, so a rebind only resets the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityServiceNoShowProtectionBindingImpl extends ActivityServiceNoShowProtectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10 and slot 0 is the root, so mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.scrollViewContent, 4);
        sViewsWithIds.put(R.id.enableRecyclerView, 5);
        sViewsWithIds.put(R.id.enableDescription, 6);
        sViewsWithIds.put(R.id.prepayment, 7);
        sViewsWithIds.put(R.id.cancellationFee, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.enable, 10);
    }

    public ActivityServiceNoShowProtectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityServiceNoShowProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // scrollViewContent, the last parameter, takes bindings[4] because R.id.scrollViewContent
        // was given slot 4, and root takes slot 0.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.FeatureEnableRecyclerView) bindings[5]
            , (net.quamera.business.views.header.HeaderWithSwitchView) bindings[1]
            , (net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // this.root is the LinearLayout field from slot 0, not the View parameter; its tag is
        // cleared after mapping, and setRootTag then links the binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set every bit of mDirtyFlags, narrowing it to 0x1 and
        // requesting a rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
