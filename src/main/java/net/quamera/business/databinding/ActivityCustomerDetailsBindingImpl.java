/*
 * Concrete binding for activity_customer_details. A static table maps each view id to a slot, and
 * the constructor has mapBindings collect the views into an 18-slot array. It then hands the typed
 * slots to the parent's fields and marks itself dirty. With no variables or expressions, the dirty
 * flag is the only state. invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityCustomerDetailsBindingImpl extends ActivityCustomerDetailsBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 17; slot 0 is kept for the root LinearLayout, which mapBindings
        // fills from the root itself rather than from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.collapsingToolbar, 4);
        sViewsWithIds.put(R.id.collapsingContent, 5);
        sViewsWithIds.put(R.id.customerPhoto, 6);
        sViewsWithIds.put(R.id.customerName, 7);
        sViewsWithIds.put(R.id.badges, 8);
        sViewsWithIds.put(R.id.hashTags, 9);
        sViewsWithIds.put(R.id.contactShortcuts, 10);
        sViewsWithIds.put(R.id.allergens, 11);
        sViewsWithIds.put(R.id.summary, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
        sViewsWithIds.put(R.id.newAppointmentLayout, 16);
        sViewsWithIds.put(R.id.newAppointment, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is one slot for the root plus the 17 id entries; a smaller count would
        // leave no room for slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.allergens maps to 11 in the table, so bindings[11] is cast to
        // CustomerAllergensView and passed first, matching the parent's alphabetical parameter
        // order.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomerAllergensView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (net.quamera.business.views.CustomerBadgesTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (net.quamera.business.views.CustomerContactShortcutsView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.views.AvatarView) bindings[6]
            , (net.quamera.business.views.CloudViewsListView) bindings[9]
            , (net.quamera.business.views.header.HeaderWithRightButtonView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (net.quamera.business.views.CustomerSummaryView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so the layout marker is not left on the
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Starting dirty makes the first scheduled pass run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, since there are no variables or observed fields to
                // need more.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pending bind rather than running executeBindings at once.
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
        // Nothing is observed, so field changes never lead to a rebind.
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
