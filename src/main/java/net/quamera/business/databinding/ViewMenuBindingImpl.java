/*
 * Concrete binding for view_menu. It finds the layout's views by id in one pass over the inflated
 * tree and hands them to the parent constructor. It tracks rebind state in a single dirty-flag
 * word. The layout has no variables and no observed fields, so a rebind pass only clears that word
 * and writes nothing to the views. The constructor ends with invalidateAll, so a new binding
 * reports pending bindings until its first executeBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewMenuBindingImpl extends ViewMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
     * root, so ids start at 1. The slots must match the casts in the private constructor:
     * R.id.appointments goes to slot 2, and bindings[2] is passed as the appointments argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.appointments, 2);
        sViewsWithIds.put(R.id.customers, 3);
        sViewsWithIds.put(R.id.sales, 4);
        sViewsWithIds.put(R.id.marketing, 5);
        sViewsWithIds.put(R.id.profile, 6);
        sViewsWithIds.put(R.id.offlineLayout, 7);
        sViewsWithIds.put(R.id.offlineText, 8);
        sViewsWithIds.put(R.id.offlineDescription, 9);
        sViewsWithIds.put(R.id.offlineButton, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, made of the root plus the ten mapped ids. No layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.menus.MenuItemView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.menus.MenuItemView) bindings[3]
            , (net.quamera.business.views.menus.MenuItemView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.menus.MenuItemView) bindings[6]
            , (net.quamera.business.views.menus.MenuItemView) bindings[4]
            );
        // bindings[0] is the root RelativeLayout. Its layout tag is cleared, and then this binding
        // is attached to the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this binding uses, and then asks for a rebind.
     */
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

    /**
     * Nothing is copied from data into views here. Clearing the flags under the lock is what makes
     * hasPendingBindings return false afterwards.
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
