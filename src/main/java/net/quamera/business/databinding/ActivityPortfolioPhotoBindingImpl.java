/*
 * Binds activity_portfolio_photo by finding its thirteen tracked views once and then tracking only
 * whether a rebind is due. mapBindings walks the tree into a thirteen-slot array. Slots 0 and 1
 * hold the top FrameLayout and a RelativeLayout without an id entry, and both are kept privately.
 * Slots 2 to 12 come from the id table and feed the parent's fields. After storing the views, the
 * constructor tags the root and calls invalidateAll, which schedules a pass whose executeBindings
 * clears the flag without writing to any view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityPortfolioPhotoBindingImpl extends ActivityPortfolioPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at slot 2 because slots 0 and 1 hold the two views that have no id entry.
        // Eleven ids plus those two give the 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portfolioPhotoTopShadow, 2);
        // rootLayout's id maps to slot 3, so the parent's rootLayout field is this inner view and
        // not the FrameLayout in slot 0.
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.photoView, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.statusBarEmptyView, 7);
        sViewsWithIds.put(R.id.commentsHeaderLayout, 8);
        sViewsWithIds.put(R.id.backIconWhite, 9);
        sViewsWithIds.put(R.id.commentsRecyclerView, 10);
        sViewsWithIds.put(R.id.newCommentButton, 11);
        sViewsWithIds.put(R.id.sharePhoto, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityPortfolioPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPortfolioPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by slot to fit the parent's parameter order. For example,
        // backIconWhite is the second parameter but sits in slot 9, and toolbar is the last
        // parameter but sits in slot 6.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[8]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.business.views.SquareImageView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[12]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Both untracked-by-id views have their layout marker tags cleared. setRootTag then links
        // this binding to root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks one pending pass; requestRebind schedules that pass rather
                // than running executeBindings at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field holds
            // before the constructor's invalidateAll.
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
        // The parent receives a local field count of 0, so no observable fields are registered and
        // this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
