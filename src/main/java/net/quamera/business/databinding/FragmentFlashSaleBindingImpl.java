/*
 * Concrete binding for the flash-sale layout: it finds the views, clears their tags, and switches
 * visibility from the duringSetup flag. The public constructor calls mapBindings to collect the
 * views into a 15-slot array, and the private constructor passes those slots to the parent. Slots
 * 0 to 7 hold the views this class updates, and slots 8 to 14 come from sViewsWithIds.
 * setDuringSetup and invalidateAll set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes those bits and applies VISIBLE or GONE.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentFlashSaleBindingImpl extends FragmentFlashSaleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots 8 to 14. These views are only exposed as fields, and
        // executeBindings never changes them.
        sViewsWithIds.put(R.id.discountPicker, 8);
        sViewsWithIds.put(R.id.offerForLayout, 9);
        sViewsWithIds.put(R.id.offerFor, 10);
        sViewsWithIds.put(R.id.datesPickerLayout, 11);
        sViewsWithIds.put(R.id.datesPicker, 12);
        sViewsWithIds.put(R.id.buttonsLayout, 13);
        sViewsWithIds.put(R.id.header, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public FragmentFlashSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the array, covering slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFlashSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is tracked. The slots are cast
        // in the parent's parameter order, so slot 2 becomes allServicesCheckBox, slot 13
        // buttonsLayout, and slot 1 running.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ProximaCheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (net.quamera.business.views.NumberChangeWithDescriptionView) bindings[8]
            , (net.quamera.business.views.header.TextHeaderView) bindings[14]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[7]
            );
        // Tags are cleared once mapBindings has used them. mboundView4 and mboundView5 have no
        // public field, so only this class can reach them.
        this.allServicesCheckBox.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.running.setTag(null);
        this.servicesCounter.setTag(null);
        this.start.setTag(null);
        this.stop.setTag(null);
        // Stores this binding on the root view. invalidateAll then schedules a first pass, so
        // visibility is applied even if setDuringSetup is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit and 0x1L belongs to duringSetup. Either bit
                // passes the 0x3L test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id for duringSetup, and any other id returns false. The cast unboxes the value,
        // so a null variable throws NullPointerException.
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
        // The field is written before the lock is taken. Setting dirty bit 0x1L afterwards makes
        // the next pass read the new value.
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 3, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter call during the pass sets a
        // fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean duringSetup = this.mDuringSetup;
        int duringSetupViewGoneViewVisible = 0;
        int duringSetupViewVisibleViewGone = 0;

        // Entered when the duringSetup bit 0x1 or the invalidate bit 0x2 is set. The branch bits
        // 0x4 to 0x20 added below are not read again in this method.
        if ((dirtyFlags & 0x3L) != 0) {

                if (duringSetup) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }


                // The two values are always opposites. For example, duringSetup false gives GONE
                // to the checkbox, both images and start, and VISIBLE to running, servicesCounter
                // and stop.
                if (duringSetup) {
                    duringSetupViewGoneViewVisible = android.view.View.GONE;
                } else {
                    duringSetupViewGoneViewVisible = android.view.View.VISIBLE;
                }
                if (duringSetup) {
                    duringSetupViewVisibleViewGone = android.view.View.VISIBLE;
                } else {
                    duringSetupViewVisibleViewGone = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setup controls are shown during setup, running-sale views otherwise
            this.allServicesCheckBox.setVisibility(duringSetupViewVisibleViewGone);
            this.mboundView4.setVisibility(duringSetupViewVisibleViewGone);
            this.mboundView5.setVisibility(duringSetupViewVisibleViewGone);
            this.running.setVisibility(duringSetupViewGoneViewVisible);
            this.servicesCounter.setVisibility(duringSetupViewGoneViewVisible);
            this.start.setVisibility(duringSetupViewVisibleViewGone);
            this.stop.setVisibility(duringSetupViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
