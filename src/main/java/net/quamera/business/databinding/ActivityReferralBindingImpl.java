/*
 * Fills the referral binding's nineteen view fields from an inflated tree. A static table gives
 * each view id its own slot from 1 to 19, mapBindings fills a twenty-slot array by walking the
 * tree, and the private constructor casts each slot to the type the parent field expects, keeping
 * slot 0 for the root LinearLayout. The layout binds no variables, so the only state is
 * mDirtyFlags. invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it. All three read or write it under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityReferralBindingImpl extends ActivityReferralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the parent's field order. For example, codeLayout is slot
        // 3, but codeView is slot 14, and both sit next to each other in the constructor call.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.bottomSectionHeader, 2);
        sViewsWithIds.put(R.id.codeLayout, 3);
        sViewsWithIds.put(R.id.shareButton, 4);
        sViewsWithIds.put(R.id.invitedRecyclerView, 5);
        sViewsWithIds.put(R.id.keyPointsView, 6);
        sViewsWithIds.put(R.id.containerLayout, 7);
        sViewsWithIds.put(R.id.counterInvitedView, 8);
        sViewsWithIds.put(R.id.counterInvitedImageView, 9);
        sViewsWithIds.put(R.id.counterEarnedView, 10);
        sViewsWithIds.put(R.id.counterEarnedImageView, 11);
        sViewsWithIds.put(R.id.counterPendingView, 12);
        sViewsWithIds.put(R.id.counterPendingImageView, 13);
        // Each id must appear once with a unique slot. Two ids sharing a slot would leave one
        // field with the other's view or fail its cast.
        sViewsWithIds.put(R.id.codeView, 14);
        sViewsWithIds.put(R.id.keyPointsLayout, 15);
        sViewsWithIds.put(R.id.countersLayout, 16);
        sViewsWithIds.put(R.id.counterInvitedLayout, 17);
        sViewsWithIds.put(R.id.counterPendingLayout, 18);
        sViewsWithIds.put(R.id.counterEarnedLayout, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 20 is slot 0 for the root plus nineteen mapped ids; it has to match the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast in the parent constructor's parameter order. For example, the first,
        // bottomSectionHeader, comes from slot 2 and the second, codeLayout, from slot 3.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.ReferralInvitedItemView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (net.quamera.business.views.ReferralKeyPointsView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag after mapping, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1 in place of the all-ones starting value, and that keeps
                // hasPendingBindings true until the next executeBindings.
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
        // No expressions are bound, so resetting the flag completes the rebind.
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
