/*
 * Concrete binding for activity_select_multiple_services that finds its views once at construction
 * and binds no data afterwards. The public constructor has mapBindings fill an eight-slot array,
 * with sViewsWithIds fixing each view's slot and slot 0 holding the root. The private constructor
 * casts the slots into the parent's seven fields. invalidateAll, hasPendingBindings and
 * executeBindings share only mDirtyFlags, guarded by the instance lock: it is set to 0x1 to
 * request a rebind and reset to 0 when the rebind runs.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.HeaderWithHintView;

public class ActivitySelectMultipleServicesBindingImpl extends ActivitySelectMultipleServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0 and the seven ids take slots 1 to 7, so mapBindings must be asked
        // for 8 slots. Adding a view needs both a new entry here and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.selectAtLeastTwoInfo, 4);
        sViewsWithIds.put(R.id.services, 5);
        sViewsWithIds.put(R.id.emptyLayout, 6);
        sViewsWithIds.put(R.id.select, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectMultipleServicesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectMultipleServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException. The order follows the parent's parameters, for example description
        // from slot 2 first and services from slot 5 last.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (NoResultsView) bindings[6]
            , (HeaderWithHintView) bindings[1]
            , (SearchView) bindings[3]
            , (ActionButton) bindings[7]
            , (ComposeView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // The root is read from slot 0 and kept private, because the parent has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since no variables need their own bits.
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
        // No layout variables exist, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so clearing the flags completes the
            // rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set until invalidateAll in the constructor replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
