/*
 * Concrete binding for view_customer_summary. mapBindings fills an 11-slot array from the static
 * id table, the private constructor casts slots 1 to 10 to their view types for the superclass,
 * and the root LinearLayout stays in slot 0. No variables are bound, so mDirtyFlags is the only
 * state; invalidateAll sets it and executeBindings clears it, both holding the lock on this.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCustomerSummaryBindingImpl extends ViewCustomerSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is that view's slot. showHide lands in bindings[1] and is cast to
        // ActionButton, so a changed number must change the cast index too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.showHide, 1);
        sViewsWithIds.put(R.id.row2, 2);
        sViewsWithIds.put(R.id.row3, 3);
        sViewsWithIds.put(R.id.appointments, 4);
        sViewsWithIds.put(R.id.noShows, 5);
        sViewsWithIds.put(R.id.cancellations, 6);
        sViewsWithIds.put(R.id.totalRevenue, 7);
        sViewsWithIds.put(R.id.lastVisit, 8);
        sViewsWithIds.put(R.id.discount, 9);
        sViewsWithIds.put(R.id.trustedClient, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewCustomerSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewCustomerSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, so appointments comes from bindings[4] and
        // trustedClient from bindings[10]; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomCheckBox) bindings[4]
            , (net.quamera.business.views.CustomCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.CustomCheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The root has its tag cleared after mapping, and setRootTag then links this binding to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule a binding pass rather than running one
        // now.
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
        // Any variableId is reported as set; nothing is stored because the class holds no
        // variables.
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
            // Clearing the flag is the whole pass, since no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
