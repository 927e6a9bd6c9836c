/*
 * Concrete binding for the intro layout. It fills the eleven view fields of its parent and keeps a
 * single dirty flag, because the layout binds no data. The public constructor asks mapBindings for
 * an 11-slot array and the private constructor casts each slot into place. The private constructor
 * then clears the root's tag, registers the binding with setRootTag and calls invalidateAll, which
 * requests a rebind. executeBindings only resets the flag, and hasPendingBindings is true from an
 * invalidate until that reset.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityWalkthroughIntroBindingImpl extends ActivityWalkthroughIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten ids take slots 1 to 10 and the root takes slot 0, for the 11 slots requested below.
        // Each slot must match the cast of its parent constructor argument, for example slot 5 to
        // RoundImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.ambassadorLayout, 4);
        sViewsWithIds.put(R.id.ambassadorPhoto, 5);
        sViewsWithIds.put(R.id.ambassadorName, 6);
        sViewsWithIds.put(R.id.ambassadorJob, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.continueButton, 10);
    }

    public ActivityWalkthroughIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWalkthroughIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is alphabetical by field, so slots
        // are taken out of order, starting with ambassadorJob from slot 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.RoundImageView) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.WalkthroughCoverView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The field root, cast from slot 0, is the target here. setRootTag then receives the View
        // parameter to attach this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation and execution can run on different threads, so the flag is always
                // read and written under the instance lock.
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

    /**
     * Ignores both arguments and reports the variable as set for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told there are zero local fields, so there is nothing to observe and
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag completes a rebind requested by invalidateAll; no views are changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
