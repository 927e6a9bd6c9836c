/*
 * Concrete binding for fragment_select_business_category that drives view visibility from
 * duringSetup. setDuringSetup stores the flag, sets dirty bit 0x1, notifies observers and requests
 * a rebind. executeBindings later snapshots and clears the flags, and when bit 0x1 or the
 * invalidate bit 0x4 is set it shows the onboarding views and hides the regular ones, or the
 * reverse. multiCategories is stored, but no view here depends on it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentSelectBusinessCategoryBindingImpl extends FragmentSelectBusinessCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slots in the bindings array; these five views are found by id, while slots 0
        // to 7 hold the root and the views the constructor untags below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.selectBusinessCategoryListView, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.shadow, 11);
        sViewsWithIds.put(R.id.primaryCategoryPicker, 12);
    }
    // views
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public FragmentSelectBusinessCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSelectBusinessCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.header.TextHeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[3]
            , (net.quamera.business.views.ValuePickerView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.lib.views.ViewOutsideClickRelativeLayout) bindings[0]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (android.widget.ListView) bindings[9]
            );
        // The root and slots 1 to 7 were located through their tags, so each tag is set back to
        // null; mboundView4 and mboundView5 have no public field and are kept only so
        // executeBindings can set their visibility.
        this.buttonLayout.setTag(null);
        this.header.setTag(null);
        this.mboundView4 = (net.quamera.business.lib.views.ProximaView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.onboardingHeader.setTag(null);
        this.primaryCategoryTextView.setTag(null);
        this.root.setTag(null);
        this.selectBusinessCategoryListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; since executeBindings tests 0x5, a full invalidate
                // reapplies every visibility even if duringSetup never changed.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 selects duringSetup and 15 multiCategories; any other id returns false to tell the
        // caller the variable is unknown. The cast to boolean unboxes, so a null variable throws
        // NullPointerException and a non-Boolean throws ClassCastException.
        if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else if (15 == variableId) {
            setMultiCategories((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuringSetup(boolean DuringSetup) {
        // The dirty bit is set under the lock so executeBindings cannot clear it in between;
        // notifyPropertyChanged(3) informs observers of this property and requestRebind schedules
        // the pass that updates visibilities.
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMultiCategories(boolean MultiCategories) {
        // Only the field changes: no dirty bit, notification or rebind follows.
        this.mMultiCategories = MultiCategories;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs during the
        // view updates sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean duringSetup = mDuringSetup;
        int androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE = 0;

        // Bit 0x1 (duringSetup changed) or 0x4 (invalidate) means visibilities must be recomputed;
        // the 0x8 to 0x40 bits set inside only record which branch was taken.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (duringSetup) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewGONEViewVISIBLE = duringSetup ? View.GONE : View.VISIBLE;
            androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE = duringSetup ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With duringSetup true, the first value is GONE and the second VISIBLE, so
            // buttonLayout, mboundView4, mboundView5 and onboardingHeader show while header,
            // primaryCategoryTextView and selectBusinessCategoryListHeader hide; false swaps both
            // groups.
            this.buttonLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE);
            this.header.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE);
            this.onboardingHeader.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewVISIBLEViewGONE);
            this.primaryCategoryTextView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewGONEViewVISIBLE);
            this.selectBusinessCategoryListHeader.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDuringSetupViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): duringSetup
        flag 1 (0x2L): multiCategories
        flag 2 (0x4L): null
    flag mapping end*/
}
