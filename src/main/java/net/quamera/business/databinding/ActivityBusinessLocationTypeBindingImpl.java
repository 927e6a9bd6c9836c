/*
 * Connects the activity_business_location_type layout to its binding fields and keeps the
 * binding's refresh state. The static table gives each child view id a slot. The public
 * constructor has mapBindings gather the root plus six views into a seven-slot array, and the
 * private constructor casts each slot to the type the base constructor expects. A single
 * dirty-flag word, guarded by synchronized(this), records pending work: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

@SuppressWarnings("unchecked")
public class ActivityBusinessLocationTypeBindingImpl extends ActivityBusinessLocationTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1, and the count passed to mapBindings
        // must be one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onboardingHeader, 2);
        sViewsWithIds.put(R.id.myPlace, 3);
        sViewsWithIds.put(R.id.traveling, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.selectOptionHint, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBusinessLocationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessLocationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order: myPlace
        // comes from slot 3, ahead of onboardingHeader from slot 2.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (net.quamera.business.views.CustomCheckBoxWithDescription) bindings[3]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.CustomCheckBoxWithDescription) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker left by inflation before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Field initialization has already set mDirtyFlags to all ones; this call narrows it to
        // bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and it stands for the whole layout.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
