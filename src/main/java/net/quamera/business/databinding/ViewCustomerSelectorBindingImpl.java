/*
 * Concrete binding for the customer selector layout. mapBindings fills a 14-slot array using the
 * static id table. The private constructor casts each slot to its view type for the superclass,
 * and the root LinearLayout stays in slot 0. It binds no variables, so its only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under the lock on this.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCustomerSelectorBindingImpl extends ViewCustomerSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the slot that view lands in. For example, allergens goes to bindings[1],
        // which the constructor casts to CustomerAllergensView, so a renumbered entry must change
        // in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allergens, 1);
        sViewsWithIds.put(R.id.badges, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.clientCardStatus, 4);
        sViewsWithIds.put(R.id.clientCardStatusSeparator, 5);
        sViewsWithIds.put(R.id.contact, 6);
        sViewsWithIds.put(R.id.customer, 7);
        sViewsWithIds.put(R.id.customerInfo, 8);
        sViewsWithIds.put(R.id.dataLayout, 9);
        sViewsWithIds.put(R.id.deletedUser, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.name, 12);
        sViewsWithIds.put(R.id.select, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewCustomerSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is slot 0 for the root plus the thirteen mapped ids, so it must exceed the
        // highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewCustomerSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in superclass parameter order, not slot order; the 0 means there are no
        // locally observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomerAllergensView) bindings[1]
            , (net.quamera.business.views.CustomerBadgesView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (net.quamera.business.views.StatusView) bindings[4]
            , (android.view.View) bindings[5]
            , (net.quamera.business.views.LockableCustomerDataTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (net.quamera.business.views.AvatarView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slot 0 is the root; its tag is cleared after mapping, and setRootTag then ties this
        // binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 exists, so 0x1 marks the whole binding dirty.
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

    /**
     * Returns true for any variableId without storing the value, since this class has no variable
     * fields.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes an expression value; clearing the word makes hasPendingBindings return
            // false until the next invalidateAll.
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
