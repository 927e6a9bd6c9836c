/*
 * Concrete binding for the service layout that sets view visibility from two variables.
 * setDuringSetup marks bit 0x1, setService marks bit 0x2 and invalidateAll marks bit 0x4.
 * executeBindings takes and clears these bits under the object lock, then uses the masks 0x5 and
 * 0x6 to update only the views that depend on what changed. During setup, the onboarding header
 * and the views in slots 4 to 6 are shown and the text header is hidden. The delete button is
 * visible only when a service is set.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ServiceView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public class FragmentServiceBindingImpl extends FragmentServiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 are found by view id. Slots 0 to 6, which hold every view whose visibility
        // is bound, are found by tag, and the constructor clears their tags.
        sViewsWithIds.put(R.id.serviceView, 7);
        sViewsWithIds.put(R.id.buttonLayout, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.headerLayout, 10);
    }

    @NonNull
    private final View mboundView6;

    private long mDirtyFlags;

    @NonNull
    private final ProximaView mboundView4;

    @NonNull
    private final ProximaView mboundView5;

    public FragmentServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // An array size of 11 covers slots 0 through 10, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentServiceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (ProximaView) bindings[1], (TextHeaderView) bindings[2], (LinearLayout) bindings[10], (OnBoardingHeaderView) bindings[3], (RelativeLayout) bindings[0], (ProximaView) bindings[9], (ServiceView) bindings[7]);
        // Starts with all bits set. invalidateAll at the end of the constructor replaces them with
        // 0x4.
        this.mDirtyFlags = -1L;
        this.delete.setTag(null);
        this.header.setTag(null);
        this.mboundView4 = (net.quamera.business.lib.views.ProximaView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (net.quamera.business.lib.views.ProximaView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.onboardingHeader.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to the setup flag and id 17 to the service. The boolean cast throws on a null
        // or non-Boolean value.
        if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else if (17 == variableId) {
            setService((net.quamera.business.lib.data.Service) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            // Or-ing keeps any bits set by other changes that have not yet been bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setService(@Nullable Service Service) {
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock lets a setter that runs mid-pass set its
        // bit again and request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DuringSetup = mDuringSetup;
        net.quamera.business.lib.data.Service Service = mService;

        int DuringSetupBooleanViewGONEViewVISIBLE = 0;
        int ServiceNotNullViewVISIBLEViewGONE = 0;
        int DuringSetupBooleanViewVISIBLEViewGONE = 0;

        // Mask 0x5 selects a setup-flag change or a full invalidation. For example,
        // setDuringSetup(true) alone gives flags 0x1: this block runs, giving GONE for the text
        // header and VISIBLE for the setup views, and the 0x6 blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (DuringSetup) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                DuringSetupBooleanViewGONEViewVISIBLE = ((DuringSetup) ? (View.GONE) : (View.VISIBLE));

                DuringSetupBooleanViewVISIBLEViewGONE = ((DuringSetup) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x6 selects a service change or a full invalidation. After invalidateAll (0x4) both
        // blocks run, so the first pass sets every bound view.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean ServiceNotNull = Service != null;

                if ((dirtyFlags & 0x6L) != 0) {
                    if (ServiceNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // For example, a null service gives GONE and hides the delete button, while any
                // non-null service gives VISIBLE.
                ServiceNotNullViewVISIBLEViewGONE = ((ServiceNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.delete.setVisibility(ServiceNotNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The text header and the onboarding header get opposite values, so after a pass one
            // of them is visible and the other is gone.
            this.header.setVisibility(DuringSetupBooleanViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(DuringSetupBooleanViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(DuringSetupBooleanViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(DuringSetupBooleanViewVISIBLEViewGONE);
            this.onboardingHeader.setVisibility(DuringSetupBooleanViewVISIBLEViewGONE);
        }
    }
}
