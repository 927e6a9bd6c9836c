/*
 * Binds a Location and a noZipCodes flag onto the compact address layout. It sets the address and
 * city texts, and the text and visibility of a zip code view in slot 3 that has no id. Each setter
 * stores its value, sets its own dirty bit, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the bits under a lock and updates only the views that
 * depend on a changed variable. The umbrella view has an id but no bound value, so it is only
 * handed to the parent.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBusinessAddressCompactBindingImpl extends ViewBusinessAddressCompactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only umbrella needs an id entry. The other bound views carry their slot as a view tag,
        // which the constructor clears after mapping. mapBindings is given 5 slots, numbered 0 to
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.umbrella, 4);
    }
    // views
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView3;

    public ViewBusinessAddressCompactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewBusinessAddressCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes address, city, root and umbrella, so slots 1, 2, 0 and 4 are passed.
        // Slot 3 is kept privately.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        this.address.setTag(null);
        this.city.setTag(null);
        // Slot 3 is the zip code text. It has no id, so it has no public field.
        this.mboundView3 = (net.quamera.business.lib.views.ProximaView) bindings[3];
        this.mboundView3.setTag(null);
        this.root.setTag(null);
        // The tags on all bound views are cleared first, so setRootTag leaves only this binding on
        // the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It falls inside both the 0x5 and 0x6 masks, so the
                // first pass updates every bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 16 are the same ids the setters send to notifyPropertyChanged. Any other id
        // returns false, leaving both variables unchanged.
        if (13 == variableId) {
            setLocation((net.quamera.business.lib.data.Location) variable);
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
            // Bit 0 marks location. The OR keeps a pending noZipCodes bit that a pass has not yet
            // consumed.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first. requestRebind then schedules executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setNoZipCodes(boolean NoZipCodes) {
        this.mNoZipCodes = NoZipCodes;
        synchronized(this) {
            // Bit 1 marks noZipCodes. It falls only in the 0x6 mask, so the texts are not
            // rewritten for this change.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs during
            // the pass then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quamera.business.lib.data.Location location = mLocation;
        java.lang.String androidDatabindingViewsBusinessAddressCompactViewModelLocationZipCode = null;
        java.lang.String androidDatabindingViewsBusinessAddressCompactViewModelLocationCity = null;
        java.lang.String androidDatabindingViewsBusinessAddressCompactViewModelLocationAddress = null;
        boolean noZipCodes = mNoZipCodes;
        int noZipCodesViewGONEViewVISIBLE = 0;

        // The 0x5 mask covers the location bit and the catch-all bit. For example, after only
        // setNoZipCodes(true) the flags are 0x2, and 0x2 & 0x5 is 0, so the location is not read.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null location the three strings stay null, and the views get null text.
                if (location != null) {
                    // read location.zipCode
                    androidDatabindingViewsBusinessAddressCompactViewModelLocationZipCode = location.zipCode;
                    // read location.city
                    androidDatabindingViewsBusinessAddressCompactViewModelLocationCity = location.getCity();
                    // read location.address
                    androidDatabindingViewsBusinessAddressCompactViewModelLocationAddress = location.getAddress();
                }
        }
        // The 0x6 mask covers the noZipCodes bit and the catch-all bit. A true flag yields GONE,
        // and false yields VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read noZipCodes ? View.GONE : View.VISIBLE
            noZipCodesViewGONEViewVISIBLE = ((noZipCodes) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // All three texts are set together whenever the location or the catch-all bit is
            // dirty, even if only one field of the location changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, androidDatabindingViewsBusinessAddressCompactViewModelLocationAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, androidDatabindingViewsBusinessAddressCompactViewModelLocationCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidDatabindingViewsBusinessAddressCompactViewModelLocationZipCode);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the zip code view's visibility follows noZipCodes. The address and city views
            // stay as the layout defines them.
            this.mboundView3.setVisibility(noZipCodesViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): noZipCodes
        flag 2 (0x4L): null
    flag mapping end*/
}
