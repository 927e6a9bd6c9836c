/*
 * Wires the notifications filter layout to its binding. It walks the inflated tree once, gathers
 * the root and thirteen views with ids into a fourteen-slot array, and passes them to the parent
 * constructor. The layout has no variables and observes no fields, so the dirty-flag cycle is
 * small: invalidateAll sets one bit and requests a rebind, and executeBindings only clears the
 * flags. Every read and write of mDirtyFlags happens under the binding's own lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityNotificationsFilterBindingImpl extends ActivityNotificationsFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids use slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.options, 2);
        sViewsWithIds.put(R.id.typeAll, 3);
        sViewsWithIds.put(R.id.typeAppointments, 4);
        sViewsWithIds.put(R.id.typeCancellations, 5);
        sViewsWithIds.put(R.id.typeNoShows, 6);
        sViewsWithIds.put(R.id.typeConfirmation, 7);
        sViewsWithIds.put(R.id.typeMobilePayment, 8);
        sViewsWithIds.put(R.id.typeReviews, 9);
        sViewsWithIds.put(R.id.typeComments, 10);
        sViewsWithIds.put(R.id.typePushAndInapp, 11);
        sViewsWithIds.put(R.id.defaultButton, 12);
        sViewsWithIds.put(R.id.save, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotificationsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root at 0 plus the 13 ids above; mapBindings fills each slot with the
        // view found under the matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the layout's view types. The parent's parameter order is not the slot
        // order: defaultButton comes first but is read from slot 12, and typeNoShows, in slot 6,
        // is the eleventh view argument.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.OptionSelectorView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[13]
            , (net.quamera.business.views.CustomCheckBox) bindings[3]
            , (net.quamera.business.views.CustomCheckBox) bindings[4]
            , (net.quamera.business.views.CustomCheckBox) bindings[5]
            , (net.quamera.business.views.CustomCheckBox) bindings[10]
            , (net.quamera.business.views.CustomCheckBox) bindings[7]
            , (net.quamera.business.views.CustomCheckBox) bindings[8]
            , (net.quamera.business.views.CustomCheckBox) bindings[6]
            , (net.quamera.business.views.CustomCheckBox) bindings[11]
            , (net.quamera.business.views.CustomCheckBox) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then links this binding to the root so
        // later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; with no variables there is nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so a flag
            // written on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flags is the whole pass, and hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
