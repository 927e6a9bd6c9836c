/*
 * Concrete binding for the patient-data edit layout. Its constructor maps five views with
 * mapBindings: the RelativeLayout root at index 0 and four id-bearing children at 1 to 4. It
 * passes the children up and keeps the root privately. mDirtyFlags acts as a single pending-rebind
 * bit, set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, always
 * under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPhysicalTherapyEditPatientDataBindingImpl extends FragmentPhysicalTherapyEditPatientDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four ids plus the reserved root index give the array size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.countrySpecificSelectors, 1);
        sViewsWithIds.put(R.id.saveButtonLayout, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.header, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPhysicalTherapyEditPatientDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPhysicalTherapyEditPatientDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: header is second in the list but slot 4, and save
        // is third but slot 3.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (net.quamera.business.views.header.TextHeaderView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 0x1 and schedules the first rebind.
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
            // Reports every id as set without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, so hasPendingBindings is false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
