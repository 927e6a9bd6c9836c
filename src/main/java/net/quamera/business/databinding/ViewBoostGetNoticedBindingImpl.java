/*
 * Finds the 21 named views of view_boost_get_noticed in a single mapBindings pass and hands them,
 * typed, to ViewBoostGetNoticedBinding. The id table assigns each view a slot in a 22-entry array
 * whose slot 0 is the root LinearLayout. The private constructor casts every slot in superclass
 * order, tags the root and requests a rebind. With no variables or observable fields, the rebind
 * cycle only sets and clears one dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewBoostGetNoticedBindingImpl extends ViewBoostGetNoticedBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the 21 ids to its slot in the array; adding the root at index 0 gives the 22
     * passed to mapBindings. A new view needs an entry here, a larger count and a cast below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.active, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.coverPhotoImageLayout, 4);
        sViewsWithIds.put(R.id.coverPhotoStatus, 5);
        sViewsWithIds.put(R.id.coverPhotoLayout, 6);
        sViewsWithIds.put(R.id.coverPhotoImageTitleView, 7);
        sViewsWithIds.put(R.id.coverPhotoImageDescriptionView, 8);
        sViewsWithIds.put(R.id.coverPhotoArrow, 9);
        sViewsWithIds.put(R.id.portfolioImageLayout, 10);
        sViewsWithIds.put(R.id.portfolioStatus, 11);
        sViewsWithIds.put(R.id.portfolioDscLayout, 12);
        sViewsWithIds.put(R.id.portfolioImageDescriptionView, 13);
        sViewsWithIds.put(R.id.portfolioArrow, 14);
        sViewsWithIds.put(R.id.reviewsImageLayout, 15);
        sViewsWithIds.put(R.id.reviewsStatus, 16);
        sViewsWithIds.put(R.id.reviewsLayout, 17);
        sViewsWithIds.put(R.id.reviewsTitleView, 18);
        sViewsWithIds.put(R.id.reviewsDescriptionView, 19);
        sViewsWithIds.put(R.id.reviewsHint, 20);
        sViewsWithIds.put(R.id.showHideDetails, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBoostGetNoticedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before the superclass constructor runs, so it is built as an
        // argument to this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewBoostGetNoticedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the field order, so slot numbers jump: coverPhotoArrow comes second and
        // reads bindings[9], because R.id.coverPhotoArrow was put at 9. A cast that reads the
        // wrong slot fails with ClassCastException, or, when the types match, silently swaps two
        // views.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActiveView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last in the constructor, so the rebind it requests runs only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; one bit is used because nothing else needs its
                // own bit.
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
        // No variables are declared for this layout; every id is reported as accepted and the
        // value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag is the whole rebind and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
