/*
 * Builds the boost binding from a view tree. A static table gives eleven view ids slots 1 to 11,
 * and mapBindings fills a twelve-slot array with the root in slot 0. The private constructor
 * passes each slot to the parent by field name. With no variables or observed fields in the
 * layout, the dirty flags only record that a rebind is pending; invalidateAll sets them and
 * executeBindings clears them.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityBoostBindingImpl extends ActivityBoostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.summaryView, 3);
        sViewsWithIds.put(R.id.getNoticed, 4);
        sViewsWithIds.put(R.id.deactivatedFeatureEnableRecyclerView, 5);
        sViewsWithIds.put(R.id.helpTabs, 6);
        sViewsWithIds.put(R.id.getPromotedAndShareYourLinkLayout, 7);
        sViewsWithIds.put(R.id.getPromotedButton, 8);
        sViewsWithIds.put(R.id.shareYourLinkButton, 9);
        sViewsWithIds.put(R.id.getHelpButton, 10);
        sViewsWithIds.put(R.id.deactivatedTurnOnButton, 11);
    }
    /**
     * The root LinearLayout from slot 0, held here because the parent declares no field for it; it
     * is read only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBoostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map to parameters by name. For example, getHelpButton has slot 10 in the table, so
     * bindings[10] fills the third parameter, getHelpButton.
     */
    private ActivityBoostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.FeatureEnableRecyclerView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.boost.BoostGetNoticedView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.header.HeaderWithRightButtonView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.quamera.business.views.boost.BoostSummaryView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears whatever tag the root carried so that setRootTag can record this binding there
        // instead.
        this.mboundView0.setTag(null);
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
        // There are no variables, so the arguments are discarded and true is returned for every
        // id.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
