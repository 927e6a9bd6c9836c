/*
 * Concrete binding for the second step layout, with no variables. Nine views that have IDs and a
 * LinearLayout root are resolved into a ten-slot array and passed to the parent, after which only
 * a dirty flag is kept. invalidateAll sets the flag and asks for a pass; executeBindings clears
 * it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityCustomersMergeStep2BindingImpl extends ActivityCustomersMergeStep2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs take slots 1 to 9 and slot 0 is the root, hence the count of 10 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.discount, 2);
        sViewsWithIds.put(R.id.trusted, 3);
        sViewsWithIds.put(R.id.taxId, 4);
        sViewsWithIds.put(R.id.lineBelowTaxId, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.lineBelowAddress, 7);
        sViewsWithIds.put(R.id.birthday, 8);
        sViewsWithIds.put(R.id.merge, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCustomersMergeStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCustomersMergeStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order. address comes first and takes
        // bindings[6], then birthday takes bindings[8]. lineBelowAddress takes slot 7 and
        // lineBelowTaxId takes slot 5, and both are cast only to View.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.customersmerge.CustomerMergeAddressView) bindings[6]
            , (net.quamera.business.views.customersmerge.CustomerMergeBirthdayView) bindings[8]
            , (net.quamera.business.views.customersmerge.CustomerMergeDiscountSelectorView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView) bindings[4]
            , (net.quamera.business.views.CustomSwitchWithShortDescriptionView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a first pass as pending once every field is set.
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
        // This lock pairs with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID gets true, although nothing is stored.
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
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
