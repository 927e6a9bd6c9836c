/*
 * Binds the birthday selector layout to its parent's six typed view fields. One tree scan by
 * mapBindings yields a seven-entry array, with the root LinearLayout at index 0 and each mapped id
 * at its listed index. The array is then split into cast constructor arguments. No data flows to
 * the views, so binding only sets and clears mDirtyFlags under this object's monitor:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewCustomerMergeBirthdaySelectorBindingImpl extends ViewCustomerMergeBirthdaySelectorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 6 fit the size 7 given to mapBindings, with index 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customer1Layout, 1);
        sViewsWithIds.put(R.id.customer1Radio, 2);
        sViewsWithIds.put(R.id.customer1Input, 3);
        sViewsWithIds.put(R.id.customer2Layout, 4);
        sViewsWithIds.put(R.id.customer2Radio, 5);
        sViewsWithIds.put(R.id.customer2Input, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewCustomerMergeBirthdaySelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewCustomerMergeBirthdaySelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: customer1Input from index 3 comes first, and index
        // 1 comes second, cast to LinearLayout; 0 observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.CustomRadioButton) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.views.CustomRadioButton) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that marked the root, then setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variables exist here, so the value is discarded and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change reaches this method, so it never requests a rebind.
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
