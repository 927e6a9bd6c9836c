/*
 * Builds the concrete binding for activity_service_settings: one pass of mapBindings over the view
 * hierarchy fills an array of views by slot, and the constructor hands each slot to the parent's
 * matching field. The binding has no variables and observes no fields, so rebinding only clears a
 * single dirty-flag word guarded by the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityServiceSettingsBindingImpl extends ActivityServiceSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; R.id.save maps to 15, so the save button arrives as
        // bindings[15]. Slot 0 is left out because it holds the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.availableForCustomerHint, 2);
        sViewsWithIds.put(R.id.availableForCustomerSwitch, 3);
        sViewsWithIds.put(R.id.travelingHint, 4);
        sViewsWithIds.put(R.id.travelingSwitch, 5);
        sViewsWithIds.put(R.id.onlineServiceLayout, 6);
        sViewsWithIds.put(R.id.onlineServiceHint, 7);
        sViewsWithIds.put(R.id.onlineServiceSwitch, 8);
        sViewsWithIds.put(R.id.interval, 9);
        sViewsWithIds.put(R.id.paddingTime, 10);
        sViewsWithIds.put(R.id.parallelClients, 11);
        sViewsWithIds.put(R.id.gapHole, 12);
        sViewsWithIds.put(R.id.gapTime, 13);
        sViewsWithIds.put(R.id.taxRate, 14);
        sViewsWithIds.put(R.id.save, 15);
    }

    /**
     * Asks for 16 slots so that index 15, the highest in sViewsWithIds, fits alongside slot 0.
     */
    public ActivityServiceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * A slot passed to the wrong parameter would throw ClassCastException when the types differ,
     * or silently swap two views when they match, such as the three CustomSwitchView slots 3, 5
     * and 8.
     */
    private ActivityServiceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (net.quamera.business.views.CustomSwitchView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[13]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.CustomSwitchView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[15]
            , (net.quamera.business.views.InputWithLabelView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.views.CustomSwitchView) bindings[5]
            );
        // Clears the tag that mapBindings consumed, then records this binding on the root so it
        // can be looked up from the view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero from the start, since the field begins with every bit set, until executeBindings
     * clears it.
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
     * Stores nothing and reports true for every id, since this binding declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the only work; no expressions update the views, so they change only
     * through code that uses the fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
