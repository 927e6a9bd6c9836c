/*
 * Concrete binding for the step-two on-boarding layout. Its constructor maps the inflated tree
 * into an array of eight slots, passes slots 1 to 7 to the parent's typed fields and keeps slot 0,
 * the RelativeLayout root, for itself. No expressions are bound, so the rebind cycle tracks a
 * single dirty bit. invalidateAll sets that bit and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set. Every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentOnBoardingStep2BindingImpl extends FragmentOnBoardingStep2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so 7
        // ids plus the root give the size 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.referralLayout, 4);
        sViewsWithIds.put(R.id.referralTextView, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.header, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentOnBoardingStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnBoardingStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order:
        // continueButton comes from slot 6 and titleLayout from slot 1.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[7]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[2]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, after which setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this body runs;
        // this call lowers it to 0x1 and schedules the first executeBindings.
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
            // Accepts any variable id and returns true without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields whose changes could be
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs writing to the views, so a rebind only resets the flag; after this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
