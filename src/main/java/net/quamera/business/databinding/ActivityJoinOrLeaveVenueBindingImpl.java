/*
 * Finds the twelve ID-tagged views of the join-or-leave-venue layout and passes them, cast to
 * their concrete types, to the abstract parent's constructor. mapBindings fills a thirteen-slot
 * array from the root using the ID table. The private constructor reorders those slots into the
 * parent's alphabetical parameter order. No variables are bound, so the invalidateAll,
 * requestRebind and executeBindings cycle only sets and clears a single dirty bit.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityJoinOrLeaveVenueBindingImpl extends ActivityJoinOrLeaveVenueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, from header at 1 through cover at 12. The constructor maps
        // them back, so addVenue, which comes first in the parent, is read from slot 7.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onboardingHeader, 2);
        sViewsWithIds.put(R.id.headerDescription, 3);
        sViewsWithIds.put(R.id.coverLayout, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.leaveVenue, 6);
        sViewsWithIds.put(R.id.addVenue, 7);
        sViewsWithIds.put(R.id.address3, 8);
        sViewsWithIds.put(R.id.editVenue, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.cover, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityJoinOrLeaveVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityJoinOrLeaveVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in that slot of the layout. For example, bindings[11] must
        // be a ProximaView because address maps to 11, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.CoverImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping has read it, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes hasPendingBindings report true until
                // executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
