/*
 * Pushes the location and setup state into the map screen's views through dirty bits. setLocation,
 * setDuringSetup and setNoZipCodes each store a value, set a bit and schedule a rebind, and
 * executeBindings consumes the bits and refreshes the dependent views. A new location, or a change
 * to noZipCodes, rebuilds the address text by formatting the location. duringSetup chooses which
 * header is visible and whether the save button reads continue or save. Bit 0x10 from
 * invalidateAll is in every mask and forces all updates.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.quamera.business.R;

public class FragmentBusinessLocationMapBindingImpl extends FragmentBusinessLocationMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids of views that bindings never update, mapped to slots 5 to 9 where the constructor
        // reads map, buttonLayout, headerLayout, onboardingHeader and name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.buttonLayout, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.onboardingHeader, 8);
        sViewsWithIds.put(R.id.name, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBusinessLocationMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: the root RelativeLayout at 0, the four bound views at
        // 1 to 4 and the id-only views at 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessLocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (net.quamera.business.views.header.TextHeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            );
        // Clears the tags on the bound views, records this binding on root, then schedules a full
        // pass.
        this.address.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingLayout.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x10, which every mask in executeBindings contains.
                mDirtyFlags = 0x10L;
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
        // The ids match those each setter passes to notifyPropertyChanged; unknown ids return
        // false. A null for either boolean id throws NullPointerException on unboxing.
        if (13 == variableId) {
            setLocation((net.quamera.business.lib.data.Location) variable);
        }
        else if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else if (1 == variableId) {
            setBusinessDetails((net.quamera.business.lib.data.BusinessDetails) variable);
        }
        else if (16 == variableId) {
            setNoZipCodes((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocation(@Nullable net.quamera.business.lib.data.Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x1 marks the location.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setBusinessDetails(@Nullable net.quamera.business.lib.data.BusinessDetails BusinessDetails) {
        this.mBusinessDetails = BusinessDetails;
    }
    public void setNoZipCodes(boolean NoZipCodes) {
        this.mNoZipCodes = NoZipCodes;
        synchronized(this) {
            // Bit 0x8 marks noZipCodes. It shares mask 0x19 with the location because the
            // formatted address depends on both.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so setters called during this pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quamera.business.lib.data.Location location = mLocation;
        boolean duringSetup = mDuringSetup;
        boolean noZipCodes = mNoZipCodes;
        java.lang.String addressText = null;
        int hasLocation = 0;
        int onboardingVisibility = 0;
        java.lang.String saveText = null;
        int headerVisibility = 0;
        java.lang.String formattedLocation = null;

        boolean locationNotNull = false;

        // Mask 0x19 covers location, noZipCodes and a full refresh. hasLocation becomes 1 for a
        // non-null location and 0 otherwise. A non-null location also sets bit 0x1000, which alone
        // permits the format call below.
        if ((dirtyFlags & 0x19L) != 0) {

                    locationNotNull = (location) != (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(locationNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                if(locationNotNull) {
                    hasLocation = 1;
                }
                else {
                    hasLocation = 0;
                }
        }
        // Mask 0x12 covers duringSetup and a full refresh; it drives the header visibility and the
        // save label.
        if ((dirtyFlags & 0x12L) != 0) {

                if (duringSetup) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                // during setup the onboarding layout replaces the regular header
                if (duringSetup) {
                    headerVisibility = View.GONE;
                    onboardingVisibility = View.VISIBLE;
                }
                else {
                    headerVisibility = View.VISIBLE;
                    onboardingVisibility = View.GONE;
                }
                if (duringSetup) {
                        saveText = save.getResources().getString(R.string.continue_label);
                }
                else {
                        saveText = save.getResources().getString(R.string.save);
                }
        }

        // Example: with a location already set, setNoZipCodes(true) gives flags 0x8. That matches
        // 0x19, sets 0x1000 and calls format(true, true), so the address is rebuilt with the new
        // flag without setting the location again.
        if ((dirtyFlags & 0x1000L) != 0) {
                if (location != null) {
                    formattedLocation = (location).format(noZipCodes, true);
                }
        }
        // With hasLocation 0, formattedLocation stays null, and the empty string keeps that null
        // from reaching the address view.
        if ((dirtyFlags & 0x19L) != 0) {

                    // empty address when there is no location
                    addressText = ((hasLocation) == (0)) ? ("") : (formattedLocation);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.address, addressText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.header.setVisibility(headerVisibility);
            this.onboardingLayout.setVisibility(onboardingVisibility);
            // The save text depends on duringSetup, so it shares the 0x12 mask with the two
            // visibilities.
            TextViewBindingAdapter.setText(this.save, saveText);
        }
    }
    /**
     * Starts with all bits set; the constructor body runs after this initializer and replaces the
     * value with 0x10 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
