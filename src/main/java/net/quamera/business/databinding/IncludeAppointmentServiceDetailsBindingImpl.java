/*
 * Resolves include_appointment_service_details' views into the fields of
 * IncludeAppointmentServiceDetailsBinding. mapBindings fills a 6-slot array using the id table,
 * and the private constructor casts each slot. The layout root is kept separately as rootLayout.
 * No variables or observed fields exist, so each pass only clears the dirty flag shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeAppointmentServiceDetailsBindingImpl extends IncludeAppointmentServiceDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 5, plus the root at 0, make the size 6 passed to mapBindings. Each index
        // must match its cast below; for example, price at 5 becomes bindings[5], cast to
        // AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.line, 1);
        sViewsWithIds.put(net.quamera.business.R.id.name, 2);
        sViewsWithIds.put(net.quamera.business.R.id.label, 3);
        sViewsWithIds.put(net.quamera.business.R.id.description, 4);
        sViewsWithIds.put(net.quamera.business.R.id.price, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public IncludeAppointmentServiceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass parameter order (description, label, line, name, price),
     * not in index order. That is why bindings[4] comes first.
     */
    private IncludeAppointmentServiceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.TextViewWithImages) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slot 0 is the LinearLayout root. The superclass has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled first pass sees every field assigned.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass writes no view property; it only clears the flag so that hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
