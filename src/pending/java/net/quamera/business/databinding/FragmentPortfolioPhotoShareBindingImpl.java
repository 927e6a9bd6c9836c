/*
 * Fills the abstract portfolio photo share binding by mapping eleven view ids to slots 1 through
 * 11, with the FrameLayout root in slot 0. It casts each slot into the superclass constructor. A
 * single dirty-flag long is the only binding state: invalidateAll raises it at construction and
 * schedules a pass, and executeBindings lowers it. There is nothing else to bind, because
 * setVariable keeps nothing and no observed fields exist.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPortfolioPhotoShareBindingImpl extends FragmentPortfolioPhotoShareBinding {

    /**
     * No included layouts, so mapBindings fills only the ids in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers tie ids to the constructor's bindings[...] indices; for example,
        // R.id.topShadow is 4, and bindings[4] is passed as the last argument, topShadow.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.photoImageView, 3);
        sViewsWithIds.put(R.id.topShadow, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.headerTitleWhiteView, 6);
        sViewsWithIds.put(R.id.backIconWhite, 7);
        sViewsWithIds.put(R.id.blankView, 8);
        sViewsWithIds.put(R.id.shareLayoutTopLine, 9);
        sViewsWithIds.put(R.id.shareRadioButtonsView, 10);
        sViewsWithIds.put(R.id.continueButton, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPortfolioPhotoShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus ids 1 to 11; a smaller count would leave no room for
        // slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPortfolioPhotoShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the order 2, 7, 8, 11, 5, 6, 1, 3, 9, 10, 4 to fit the superclass's
        // alphabetical parameters; a view whose class differs from its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.header.TextHeaderView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (net.quamera.business.views.WatermarkedPhotoView) bindings[3]
            , (android.view.View) bindings[9]
            , (net.quamera.business.views.ShareRadioButtonsView) bindings[10]
            , (android.view.View) bindings[4]
            );
        // The layout root must be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view's tag after the plain tag is cleared, so it can be
        // retrieved from the view.
        setRootTag(root);
        // Runs after the all-ones field initializer, so the flag becomes the single bit 0x1 and a
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with invalidateAll and executeBindings, so it sees a consistent flag
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without keeping either.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; afterwards hasPendingBindings stays false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
