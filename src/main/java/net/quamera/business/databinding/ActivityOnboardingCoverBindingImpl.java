/*
 * Concrete binding for activity_onboarding_cover. It walks the inflated tree once to collect the
 * root LinearLayout and six identified views into a seven-slot array, then passes those views on
 * to ActivityOnboardingCoverBinding. Its own state is a dirty flag. invalidateAll sets the flag
 * and schedules a rebind, and executeBindings clears it without touching any view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityOnboardingCoverBindingImpl extends ActivityOnboardingCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id a slot from 1 to 6 in the bindings array, and slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.coverLayout, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.remove, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.skip, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnboardingCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 covers the root plus six mapped views. mapBindings places each view with a listed
        // id at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, cover sits in slot 3 but
        // is passed first, and coverLayout in slot 2 is passed second. Each cast throws
        // ClassCastException if the layout declares a different class for that id.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CoverImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[1]
            , (net.quamera.business.views.ImageActionButton) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root tag that mapBindings has read. setRootTag then records this binding on
        // the root so a later bind on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts in the dirty state, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit used, so a plain assignment is enough.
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
        // No observed fields exist here, because 0 was passed as the field count, so no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The same lock as invalidateAll guards this write, so the flag read by
            // hasPendingBindings is never torn between threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
