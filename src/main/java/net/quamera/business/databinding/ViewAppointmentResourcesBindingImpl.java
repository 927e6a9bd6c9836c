/*
 * Binds the appointment resources layout: it finds seventeen views by id under a LinearLayout root
 * and hands them to the superclass constructor. It declares no variables or expressions, so
 * binding work is limited to setting and clearing a single dirty flag. The public constructor maps
 * the view tree into an array, and the private one casts each slot, tags the root and calls
 * invalidateAll. From then on, hasPendingBindings reports true until executeBindings runs and
 * resets the flag to zero.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewAppointmentResourcesBindingImpl extends ViewAppointmentResourcesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stafferLayout, 1);
        sViewsWithIds.put(R.id.stafferBorder, 2);
        sViewsWithIds.put(R.id.stafferLabel, 3);
        sViewsWithIds.put(R.id.stafferImage, 4);
        sViewsWithIds.put(R.id.stafferHint, 5);
        sViewsWithIds.put(R.id.stafferName, 6);
        sViewsWithIds.put(R.id.stafferError, 7);
        sViewsWithIds.put(R.id.stafferArrow, 8);
        sViewsWithIds.put(R.id.stafferSourceLayout, 9);
        sViewsWithIds.put(R.id.stafferSourceIcon, 10);
        sViewsWithIds.put(R.id.stafferSourceText, 11);
        sViewsWithIds.put(R.id.stafferRequestedByClientLayout, 12);
        sViewsWithIds.put(R.id.stafferRequestedByClientIcon, 13);
        sViewsWithIds.put(R.id.stafferRequestedByClientHint, 14);
        sViewsWithIds.put(R.id.firstAvailableTime, 15);
        sViewsWithIds.put(R.id.appliance, 16);
        sViewsWithIds.put(R.id.appliancesForGroupBookingAssignedBySystem, 17);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ViewAppointmentResourcesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the array length: one more than the highest slot (17) in sViewsWithIds. A slot
        // added there without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentResourcesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order, so slot 16
        // comes first. The 0 is the number of observed local fields, since no observable data is
        // bound here.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (net.quamera.business.views.ActionButton) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.AvatarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it. setRootTag then stores this binding on
        // the root view so it can be looked up from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists. Setting it keeps hasPendingBindings true until the next
                // executeBindings, and requestRebind schedules that pass.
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
        // No variables are declared, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags to zero. Holding the lock keeps
            // this write ordered with reads in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before
     * anything reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
