/*
 * Concrete binding for the step-four on-boarding layout. Its constructor collects eight views via
 * mapBindings: the RelativeLayout root at index 0 and seven id-bearing children at 1 to 7. It
 * hands the children to the parent constructor and keeps the root privately. The one dirty bit in
 * mDirtyFlags drives the rebind cycle: invalidateAll sets it and requests a rebind,
 * executeBindings only clears it because there are no expressions to apply, and hasPendingBindings
 * reads it. All three touch the flag under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentOnBoardingStep4BindingImpl extends FragmentOnBoardingStep4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes into the array from mapBindings; index 0 is left for the
        // root, which is why the array size is 8.
        sViewsWithIds.put(R.id.businessCreationHaderStep3Scroll, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.businessCreationStep3RemovePhoto, 3);
        sViewsWithIds.put(R.id.businessCreationStep3Photo, 4);
        sViewsWithIds.put(R.id.businessCreationStep3OptionalText, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.header, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentOnBoardingStep4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnBoardingStep4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so
        // businessCreationHaderStep3Scroll is slot 1 while header, sixth in the list, is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 0x1 and schedules the first rebind.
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
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
