/*
 * Binds the business-location layout. Its only data is Location, whose address2 string fills the
 * address2 input, while the included compact-address binding rebinds on its own data. setLocation
 * sets bit 0x2 and requests a rebind. invalidateAll sets the full-refresh bit 0x4 and invalidates
 * the child. executeBindings takes and clears the flags under the lock, writes address2 only when
 * 0x2 or 0x4 is set, and then runs the child binding.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBusinessLocationBindingImpl extends FragmentBusinessLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include belongs to slot 1, the inner LinearLayout, and puts the
        // view_business_address_compact binding at index 3 of the 13 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"view_business_address_compact"},
            new int[] {3},
            new int[] {net.quamera.business.R.layout.view_business_address_compact});
        // Ids fill slots 4 to 12. Slots 1 to 3 are located through tags and the include instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.type, 4);
        sViewsWithIds.put(net.quamera.business.R.id.addressLabel, 5);
        sViewsWithIds.put(net.quamera.business.R.id.hideAddressLayout, 6);
        sViewsWithIds.put(net.quamera.business.R.id.hideAddressSwitch, 7);
        sViewsWithIds.put(net.quamera.business.R.id.travelingLabel, 8);
        sViewsWithIds.put(net.quamera.business.R.id.travelingFee, 9);
        sViewsWithIds.put(net.quamera.business.R.id.locationLabel, 10);
        sViewsWithIds.put(net.quamera.business.R.id.map, 11);
        sViewsWithIds.put(net.quamera.business.R.id.header, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentBusinessLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the address binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (net.quamera.business.databinding.ViewBusinessAddressCompactBinding) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (net.quamera.business.views.header.TextHeaderView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.CustomSwitchView) bindings[7]
            , (net.quamera.business.lib.views.ProximaView) bindings[10]
            , (com.google.android.gms.maps.MapView) bindings[11]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (net.quamera.business.views.InputWithLabelAndExtrasView) bindings[4]
            );
        // Tags on the tag-found views are cleared after mapping. Only the root keeps one, through
        // setRootTag.
        this.address2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-refresh bit. It matches the 0x6 mask, so address2 is rewritten
                // on the next pass.
                mDirtyFlags = 0x4L;
        }
        address.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending, since the child runs inside executeBindings
        // here.
        if (address.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id for location. Any other id reports false and is ignored.
        if (13 == variableId) {
            setLocation((net.quamera.business.lib.data.Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocation(@Nullable net.quamera.business.lib.data.Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        address.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddress((net.quamera.business.databinding.ViewBusinessAddressCompactBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddress(net.quamera.business.databinding.ViewBusinessAddressCompactBinding Address, int fieldId) {
        // Only the whole-object change id 0 sets bit 0x1. That bit is outside 0x6, so it only
        // schedules a pass that runs the child.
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
        // Snapshot-and-clear under the lock keeps bits set during the pass for the following
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quamera.business.lib.data.Location location = mLocation;
        java.lang.String locationAddress2 = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null location leaves locationAddress2 null, so the input's text is set to
                // null.
                if (location != null) {
                    // read location.address2
                    locationAddress2 = location.getAddress2();
                }
        }
        // 0x6 is location (0x2) plus full refresh (0x4). For example, flags of 0x1 alone skip
        // setText: 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            this.address2.setText(locationAddress2);
        }
        // Runs the included binding's own pending updates in the same pass, after this binding's
        // views.
        executeBindingsOn(address);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): location
        flag 2 (0x4L): null
    flag mapping end*/
}
