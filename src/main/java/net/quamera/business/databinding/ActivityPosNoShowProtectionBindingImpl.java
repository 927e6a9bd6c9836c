/*
 * Concrete binding for activity_pos_no_show_protection that finds its views once and tracks a
 * single dirty flag. A static table maps each view id to a slot, and mapBindings fills an array of
 * twelve slots from the root view. The private constructor then casts each slot into the matching
 * superclass field. No variables or expressions are bound, so a rebind only clears the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityPosNoShowProtectionBindingImpl extends ActivityPosNoShowProtectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view; eleven ids plus the root give the
        // size 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.enableRecyclerView, 4);
        sViewsWithIds.put(R.id.enableDescription, 5);
        sViewsWithIds.put(R.id.noShowCancelTime, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.cancellationPolicy, 8);
        sViewsWithIds.put(R.id.trusted, 9);
        sViewsWithIds.put(R.id.save, 10);
        sViewsWithIds.put(R.id.enable, 11);
    }

    public ActivityPosNoShowProtectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPosNoShowProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in its alphabetical parameter order. For example
        // cancellationPolicy comes first and takes bindings[8], the slot R.id.cancellationPolicy
        // was given above, so changing a slot number means changing both places.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.FeatureEnableRecyclerView) bindings[4]
            , (net.quamera.business.views.header.HeaderWithSwitchView) bindings[1]
            , (net.quamera.business.views.TimeDeltaChangeWithDescriptionView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // this.root is the LinearLayout field from slot 0, not the View parameter; its tag is
        // cleared after mapping, and setRootTag then links this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer ran after the super call and set every bit of mDirtyFlags;
        // invalidateAll narrows that to 0x1 and schedules a rebind.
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
