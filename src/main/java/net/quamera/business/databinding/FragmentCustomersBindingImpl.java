/*
 * Links the customers layout's tagged views to the fields of FragmentCustomersBinding and tracks
 * whether a rebind is pending. sViewsWithIds gives each id a slot. mapBindings fills a 17-entry
 * array from the view tree, and the private constructor casts the slots into the parent's
 * positional arguments. The layout has no variables or observed fields, so the only state is
 * mDirtyFlags. It is guarded by this object's lock: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.CustomerGroupsView;
import net.quamera.business.views.CustomersListView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public class FragmentCustomersBindingImpl extends FragmentCustomersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 holds the outer root view. That is why mapBindings is
     * asked for 17 entries for 16 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.jumpstartBanner, 3);
        sViewsWithIds.put(R.id.optionSelector, 4);
        sViewsWithIds.put(R.id.customersList, 5);
        sViewsWithIds.put(R.id.groups, 6);
        sViewsWithIds.put(R.id.noCustomersLayout, 7);
        sViewsWithIds.put(R.id.noCustomers, 8);
        sViewsWithIds.put(R.id.invite, 9);
        sViewsWithIds.put(R.id.refresh, 10);
        sViewsWithIds.put(R.id.fabLayout, 11);
        sViewsWithIds.put(R.id.fabBackground, 12);
        sViewsWithIds.put(R.id.copilot, 13);
        sViewsWithIds.put(R.id.addCustomer, 14);
        sViewsWithIds.put(R.id.importAndInvite, 15);
        sViewsWithIds.put(R.id.add, 16);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public FragmentCustomersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One tree walk places every view whose id is in sViewsWithIds into its slot. No layouts
        // are included, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCustomersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, not slot order: R.id.add is slot 16, so
        // bindings[16] comes first. R.id.root is slot 1 and goes last.
        super(bindingComponent, root, 0
            , (CustomFloatingActionButton) bindings[16]
            , (CustomExtendedFloatingActionButton) bindings[14]
            , (CustomFloatingActionButton) bindings[13]
            , (CustomersListView) bindings[5]
            , (View) bindings[12]
            , (RelativeLayout) bindings[11]
            , (CustomerGroupsView) bindings[6]
            , (HeaderWithRightButtonView) bindings[2]
            , (CustomExtendedFloatingActionButton) bindings[15]
            , (ActionButton) bindings[9]
            , (ComposeView) bindings[3]
            , (NoResultsView) bindings[8]
            , (LinearLayout) bindings[7]
            , (OptionSelectorView) bindings[4]
            , (ActionButtonWithImage) bindings[10]
            , (RelativeLayout) bindings[1]
            );
        // The outer root is a FrameLayout in slot 0. It is a different view from the
        // RelativeLayout in slot 1 that is stored in the root field.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // By this point the field initializer has set all bits. This call reduces them to one and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; there are no child bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is accepted, nothing is kept and true is always
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so nothing is observed and no change leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags need resetting, because there are no expressions to write into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
