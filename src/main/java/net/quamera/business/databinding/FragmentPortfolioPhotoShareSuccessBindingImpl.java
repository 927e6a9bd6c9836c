/*
 * Fills the abstract binding's view fields for fragment_portfolio_photo_share_success. It maps
 * view ids to slots of an array and casts each slot into the superclass constructor. The static
 * sViewsWithIds table gives each id a slot from 1 to 14, and slot 0 holds the FrameLayout root.
 * One dirty-flag long tracks pending work: construction sets it through invalidateAll, which
 * requests a rebind, and executeBindings clears it. The rebind has nothing else to do, because
 * setVariable stores nothing and no observed fields are registered.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPortfolioPhotoShareSuccessBindingImpl extends FragmentPortfolioPhotoShareSuccessBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves only the ids listed
     * in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[...] indices cast in the private constructor; for
        // example, R.id.closeButton maps to 2, so bindings[2] becomes closeButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.continueButton, 3);
        sViewsWithIds.put(R.id.instagramHandleLayout, 4);
        sViewsWithIds.put(R.id.instagramHandleScrollView, 5);
        sViewsWithIds.put(R.id.instagramHandleInput, 6);
        sViewsWithIds.put(R.id.instagramHandleBottomLayout, 7);
        sViewsWithIds.put(R.id.instagramHandleAddButton, 8);
        sViewsWithIds.put(R.id.instagramHandleSkipButton, 9);
        sViewsWithIds.put(R.id.instagramHandleSuccessLayout, 10);
        sViewsWithIds.put(R.id.instagramHandleSuccessTextsLayout, 11);
        sViewsWithIds.put(R.id.instagramHandleSuccessBottomLayout, 12);
        sViewsWithIds.put(R.id.instagramHandleSuccessTipTextView, 13);
        sViewsWithIds.put(R.id.instagramHandleSuccessButton, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Asks mapBindings for 15 slots, which is the root at index 0 plus the 14 ids above; a smaller
     * count would leave no room for slot 14.
     */
    public FragmentPortfolioPhotoShareSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared view type in the superclass's parameter order; a view of
     * another class in the layout would throw ClassCastException here.
     */
    private FragmentPortfolioPhotoShareSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (net.quamera.business.lib.views.ProximaView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.lib.views.ProximaView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the layout root, and this cast requires it to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's plain tag; setRootTag then attaches this binding to the root so it
        // can be looked up again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags, so it lowers the flags to one
        // pending bit and schedules a pass.
        invalidateAll();
    }

    /**
     * Writes the flag under the same lock that executeBindings uses, then asks ViewDataBinding to
     * schedule a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag value counts as pending, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observed field exists and no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; after this, hasPendingBindings returns false until invalidateAll runs
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
