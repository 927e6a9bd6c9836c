/*
 * Drives the address-hints screen from two values. duringSetup switches between the regular header
 * and the onboarding views. currentLocation feeds the included street-hint row and hides it when
 * its hint text is null or empty. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, updates only the views whose mask
 * matches, and then runs the nested yourLocation binding. invalidateAll marks both this binding
 * and the child as fully dirty.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.lib.utils.StringUtils;

public class FragmentBusinessLocationAddressHintsBindingImpl extends FragmentBusinessLocationAddressHintsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 16 slots as mapBindings. The include attached under slot 0 places the
        // view_street_hint binding at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"view_street_hint"},
            new int[] {6},
            new int[] {net.quamera.business.R.layout.view_street_hint});
        // Ids fill slots 7 to 15. Slots 1 to 5 are not listed here, so mapBindings must find those
        // views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.searchLayout, 7);
        sViewsWithIds.put(net.quamera.business.R.id.search, 8);
        sViewsWithIds.put(net.quamera.business.R.id.divider, 9);
        sViewsWithIds.put(net.quamera.business.R.id.hintsList, 10);
        sViewsWithIds.put(net.quamera.business.R.id.emptyLayout, 11);
        sViewsWithIds.put(net.quamera.business.R.id.emptyAddAddress, 12);
        sViewsWithIds.put(net.quamera.business.R.id.addAddressLayout, 13);
        sViewsWithIds.put(net.quamera.business.R.id.addAddress, 14);
        sViewsWithIds.put(net.quamera.business.R.id.headerLayout, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView3;
    @NonNull
    private final android.view.View mboundView5;

    public FragmentBusinessLocationAddressHintsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessLocationAddressHintsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers yourLocation as field 0, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (net.quamera.business.lib.views.ProximaView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ListView) bindings[10]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.SearchView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (net.quamera.business.databinding.ViewStreetHintBinding) bindings[6]
            );
        // The views found by tag have their tags cleared once mapped, because only the root keeps
        // a binding tag.
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (net.quamera.business.lib.views.ProximaView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.onboardingDescription.setTag(null);
        this.onboardingHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full-refresh bit. It falls inside both masks used in
                // executeBindings: 0x8 & 0xa = 0x8 and 0x8 & 0xc = 0x8, so every bound view is
                // rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so the executeBindingsOn call at the end of
        // executeBindings fully rebinds it.
        yourLocation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts, because executeBindings on this binding is what runs the
        // child.
        if (yourLocation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 maps to duringSetup and id 2 to currentLocation. Any other id returns false. A null
        // value for id 3 fails when unboxed to boolean.
        if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else if (2 == variableId) {
            setCurrentLocation((net.quamera.business.lib.data.business.StreetHint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            // Bit 0x2 is part of the 0xa mask, so only the header and onboarding visibilities are
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Calls made before the scheduled rebind runs merge into one pass, since each only ORs
        // bits into the flags.
        super.requestRebind();
    }
    public void setCurrentLocation(@Nullable net.quamera.business.lib.data.business.StreetHint CurrentLocation) {
        this.mCurrentLocation = CurrentLocation;
        synchronized(this) {
            // Bit 0x4 is part of the 0xc mask, which recomputes the hint and the row's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both follow one lifecycle.
        yourLocation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeYourLocation((net.quamera.business.databinding.ViewStreetHintBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeYourLocation(net.quamera.business.databinding.ViewStreetHintBinding YourLocation, int fieldId) {
        // fieldId 0 is the whole-object change id. Its bit 0x1 is in neither mask, so it only
        // triggers a pass that reaches executeBindingsOn(yourLocation).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called while the views update
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean duringSetup = mDuringSetup;
        net.quamera.business.lib.data.business.StreetHint currentLocation = mCurrentLocation;
        java.lang.String currentLocationGetHint = null;
        int duringSetupViewGONEViewVISIBLE = 0;
        int duringSetupViewVISIBLEViewGONE = 0;
        int hasHintViewVISIBLEViewGONE = 0;

        // 0xa is duringSetup (0x2) plus full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(duringSetup) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // if (duringSetup) ? View.GONE : View.VISIBLE
                duringSetupViewGONEViewVISIBLE = ((duringSetup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // if (duringSetup) ? View.VISIBLE : View.GONE
                duringSetupViewVISIBLEViewGONE = ((duringSetup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is currentLocation (0x4) plus full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            // if (currentLocation != null) {currentLocation.getHint()} else {null}
            currentLocationGetHint = ((currentLocation) != (null)) ? (currentLocation.getHint()) : (null);
            // A null location gives a null hint, so hasHint is false and the row becomes GONE. An
            // empty hint string gives the same result.
            boolean hasHint = !StringUtils.isNullOrEmpty(currentLocationGetHint);
            if((dirtyFlags & 0xcL) != 0) {
                if(hasHint) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // if (hasHint) ? View.VISIBLE : View.GONE
                hasHintViewVISIBLEViewGONE = ((hasHint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // These five views all share the duringSetup result: the header takes the inverse
            // value and the other four take the same value.
            this.header.setVisibility(duringSetupViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.onboardingDescription.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.onboardingHeader.setVisibility(duringSetupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on full refresh, because the flag passed to the child never changes.
            this.yourLocation.setCurrentLocation(true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The whole StreetHint, possibly null, goes to the child, while this binding sets only
            // the visibility of the child's root.
            this.yourLocation.setHint(currentLocation);
            this.yourLocation.getRoot().setVisibility(hasHintViewVISIBLEViewGONE);
        }
        // Runs after the child's variables are set above, so the child binds the new values in
        // this same pass.
        executeBindingsOn(yourLocation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): yourLocation
        flag 1 (0x2L): duringSetup
        flag 2 (0x4L): currentLocation
        flag 3 (0x8L): null
        flag 4 (0x10L): currentLocation has no hint
        flag 5 (0x20L): currentLocation has a hint
        flag 6 (0x40L): !duringSetup
        flag 7 (0x80L): duringSetup
        flag 8 (0x100L): !duringSetup
        flag 9 (0x200L): duringSetup
    flag mapping end*/
}
