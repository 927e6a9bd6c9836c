/*
 * Drives the last-minute layout from a single flag, duringSetup, by switching five views between
 * VISIBLE and GONE. The constructor resolves the layout into a 10-slot array, passes the typed
 * views to the superclass and keeps the root layout. setDuringSetup stores the value, marks bit
 * 0x1 of mDirtyFlags and asks for a rebind, while invalidateAll marks bit 0x2. executeBindings
 * then takes and clears the bits under the lock and applies the visibilities when either bit is
 * set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentLastMinuteBindingImpl extends FragmentLastMinuteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.discountPicker, 6);
        sViewsWithIds.put(R.id.durationPicker, 7);
        sViewsWithIds.put(R.id.buttonsLayout, 8);
        sViewsWithIds.put(R.id.header, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentLastMinuteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLastMinuteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ProximaCheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.NumberChangeWithDescriptionView) bindings[6]
            , (net.quamera.business.views.TimeDeltaChangeView) bindings[7]
            , (net.quamera.business.views.header.TextHeaderView) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            );
        // Tags are cleared on the views found at slots 0 to 5. invalidateAll runs last so the
        // first pass sets every visibility.
        this.allServicesCheckBox.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.running.setTag(null);
        this.servicesCounter.setTag(null);
        this.start.setTag(null);
        this.stop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask tested in executeBindings, so the next pass
                // reapplies all five visibilities.
                mDirtyFlags = 0x2L;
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
        // 3 is the variable id for duringSetup. The cast unboxes, so null throws
        // NullPointerException. Any other id returns false without changing state.
        if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuringSetup(boolean DuringSetup) {
        // The value is written before the bit is set under the lock, so the pass that sees bit 0x1
        // reads the new value.
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this method is never
        // given one to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the setters' lock. A setter that runs during this pass sets
            // a new bit, and another pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean duringSetup = mDuringSetup;
        int duringSetupViewGONEViewVISIBLE = 0;
        int duringSetupViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (duringSetup) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            // Two opposite visibility values are computed from the one flag. Example: duringSetup
            // true gives GONE for the first and VISIBLE for the second, and false swaps them.
            duringSetupViewGONEViewVISIBLE = ((duringSetup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            duringSetupViewVISIBLEViewGONE = ((duringSetup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // allServicesCheckBox and start are visible only during setup, while running,
            // servicesCounter and stop are visible only outside it. The two groups are therefore
            // never visible together.
            this.allServicesCheckBox.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.running.setVisibility(duringSetupViewGONEViewVISIBLE);
            this.servicesCounter.setVisibility(duringSetupViewGONEViewVISIBLE);
            this.start.setVisibility(duringSetupViewVISIBLEViewGONE);
            this.stop.setVisibility(duringSetupViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
