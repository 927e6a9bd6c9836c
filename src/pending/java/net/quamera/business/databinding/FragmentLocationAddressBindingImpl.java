/*
 * Binds a Location and two boolean flags, duringSetup and noZipCodes, onto the address form views.
 * Each setter stores its value, sets its own dirty bit under the lock, notifies listeners with the
 * matching property id and requests a rebind. executeBindings later snapshots and clears the bits,
 * then updates only the view groups whose bits were set. Location drives the four address texts,
 * duringSetup switches which header and extra views show, and noZipCodes hides the postcode field
 * and sets whether city is focusable.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLocationAddressBindingImpl extends FragmentLocationAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 10 to 14. Slots 1 to 9 come from views that carry binding
        // tags in the layout, and slot 0 is the root.
        sViewsWithIds.put(net.quamera.business.R.id.hideAddress, 10);
        sViewsWithIds.put(net.quamera.business.R.id.hideAddressDescription, 11);
        sViewsWithIds.put(net.quamera.business.R.id.holderNoEmptyUncheck, 12);
        sViewsWithIds.put(net.quamera.business.R.id.clear, 13);
        sViewsWithIds.put(net.quamera.business.R.id.headerLayout, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView7;
    @NonNull
    private final android.view.View mboundView9;

    public FragmentLocationAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots in all: the root, nine tagged views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLocationAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[13]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (net.quamera.business.views.ProximaCheckBox) bindings[10]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[6]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            );
        // Each bound view has its binding tag cleared once it has been collected.
        this.address.setTag(null);
        this.address2.setTag(null);
        this.city.setTag(null);
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (net.quamera.business.lib.views.ProximaView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.onboardingHeader.setTag(null);
        this.postcode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so the first pass sees bit 0x8 and runs every group,
                // because 0x8 is part of each mask 0x9, 0xa and 0xc.
                mDirtyFlags = 0x8L;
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
        // Ids 13, 3 and 16 are the same property ids the setters pass to notifyPropertyChanged. A
        // null Boolean for id 3 or 16 fails when it is unboxed.
        if (13 == variableId) {
            setLocation((net.quamera.business.lib.data.Location) variable);
        }
        else if (3 == variableId) {
            setDuringSetup((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setNoZipCodes((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocation(@Nullable net.quamera.business.lib.data.Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x1 marks the location group; the lock keeps this OR from racing the
            // snapshot-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setNoZipCodes(boolean NoZipCodes) {
        this.mNoZipCodes = NoZipCodes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Snapshot, then clear, under the lock. A setter that runs during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared; a setter that changes one now has also set
        // its bit for the next pass.
        net.quamera.business.lib.data.Location location = mLocation;
        boolean duringSetup = mDuringSetup;
        boolean noZipCodes = mNoZipCodes;
        java.lang.String locationAddress2 = null;
        java.lang.String locationAddress = null;
        int duringSetupViewGONEViewVISIBLE = 0;
        int duringSetupViewGONEViewVISIBLE1 = 0;
        int duringSetupViewVISIBLEViewGONE = 0;
        java.lang.String locationZipCode = null;
        java.lang.String locationCity = null;
        int noZipCodesViewGONEViewVISIBLE = 0;

        // 0x9 means location or full rebind. With a null location all four strings stay null, and
        // the fields receive null text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (location != null) {
                    // read location.address2
                    locationAddress2 = location.getAddress2();
                    // read location.address
                    locationAddress = location.getAddress();
                    // read location.zipCode
                    locationZipCode = location.zipCode;
                    // read location.city
                    locationCity = location.getCity();
                }
        }
        // 0xa means duringSetup or full rebind. With duringSetup true, description and the two
        // unnamed views become VISIBLE, header becomes GONE and onboardingHeader becomes VISIBLE;
        // with false, each of these flips.
        if ((dirtyFlags & 0xaL) != 0) {



                if(duringSetup) {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                }
            // read duringSetup ? View.GONE : View.VISIBLE
            duringSetupViewGONEViewVISIBLE = (duringSetup) ? View.GONE : View.VISIBLE;
            // read !duringSetup ? View.GONE : View.VISIBLE
            duringSetupViewGONEViewVISIBLE1 = (!duringSetup) ? View.GONE : View.VISIBLE;
            // read duringSetup ? View.VISIBLE : View.GONE
            duringSetupViewVISIBLEViewGONE = (duringSetup) ? View.VISIBLE : View.GONE;
        }
        // 0xc means noZipCodes or full rebind; noZipCodes true yields GONE for the postcode field.
        if ((dirtyFlags & 0xcL) != 0) {



                if(noZipCodes) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            // read noZipCodes ? View.GONE : View.VISIBLE
            noZipCodesViewGONEViewVISIBLE = (noZipCodes) ? View.GONE : View.VISIBLE;
        }
        // Example: after only setDuringSetup(true) the bits are 0x2, so this block runs, while the
        // 0x9 and 0xc blocks are skipped and the address texts stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {

            this.description.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.header.setVisibility(duringSetupViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.onboardingHeader.setVisibility(duringSetupViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.address.setText(locationAddress);
            this.address2.setText(locationAddress2);
            this.city.setText(locationCity);
            this.postcode.setText(locationZipCode);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // City is focusable only when noZipCodes is true, which is also when the postcode
            // field is hidden.
            this.city.setFocusable(noZipCodes);
            this.postcode.setVisibility(noZipCodesViewGONEViewVISIBLE);
        }
    }
    // dirty flag: 0x1 location, 0x2 duringSetup, 0x4 noZipCodes, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
