/*
 * Binds the boost-visibility layout, which has no data variables. A static table places thirteen
 * views into a fourteen-slot array, and the constructor passes them to the base class.
 * invalidateAll raises the single dirty bit. hasPendingBindings reports true until executeBindings
 * clears that bit, and executeBindings writes nothing to the views.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBoostVisibilityBindingImpl extends FragmentBoostVisibilityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index cast in the private constructor. Slot 0 is
        // left for the root LinearLayout, so the ids fill slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.title, 1);
        sViewsWithIds.put(net.quamera.business.R.id.description, 2);
        sViewsWithIds.put(net.quamera.business.R.id.status, 3);
        sViewsWithIds.put(net.quamera.business.R.id.progressFirst, 4);
        sViewsWithIds.put(net.quamera.business.R.id.progressSecond, 5);
        sViewsWithIds.put(net.quamera.business.R.id.progressThird, 6);
        sViewsWithIds.put(net.quamera.business.R.id.addWorkplace, 7);
        sViewsWithIds.put(net.quamera.business.R.id.addWorkplaceCheck, 8);
        sViewsWithIds.put(net.quamera.business.R.id.addPortfolio, 9);
        sViewsWithIds.put(net.quamera.business.R.id.addPortfolioCheck, 10);
        sViewsWithIds.put(net.quamera.business.R.id.getReviews, 11);
        sViewsWithIds.put(net.quamera.business.R.id.getReviewsCheck, 12);
        sViewsWithIds.put(net.quamera.business.R.id.ok, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBoostVisibilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root at slot 0 plus the thirteen id-mapped views. sIncludes is null
        // because this layout includes no nested bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBoostVisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (net.quamera.business.lib.views.ProximaView) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding, after the tag on the bound
        // LinearLayout has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, mapped to "null" below. It stands for a full refresh.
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
        // There are no variables to match, so the id and value are ignored and true is returned
        // without storing anything.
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
            // Clearing the flags is all a rebind does here. After this, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
