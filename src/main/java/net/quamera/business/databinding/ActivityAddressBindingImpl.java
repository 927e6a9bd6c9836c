/*
 * Concrete binding for the address screen. mapBindings fills fifteen slots from the view tree
 * using the id table, and the private constructor casts slots 1 to 14 into the superclass fields.
 * Slot 0, the root LinearLayout, is kept in a private field. With no variables and no observed
 * fields, the dirty-flag methods only track the one pass that construction schedules, and that
 * pass only clears the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAddressBindingImpl extends ActivityAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings treats no child view as an included layout binding.
        sIncludes = null;
        // The ids take slots 1 to 14; slot 0 is left for the root, which is found by its binding
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onboardingHeader, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.address2, 4);
        sViewsWithIds.put(R.id.city, 5);
        sViewsWithIds.put(R.id.postcode, 6);
        sViewsWithIds.put(R.id.addressVisibility, 7);
        sViewsWithIds.put(R.id.isVenue, 8);
        sViewsWithIds.put(R.id.venueHint, 9);
        sViewsWithIds.put(R.id.venueName, 10);
        sViewsWithIds.put(R.id.venueYourRoom, 11);
        sViewsWithIds.put(R.id.extraInfo, 12);
        sViewsWithIds.put(R.id.save, 13);
        sViewsWithIds.put(R.id.clear, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Begins with every bit set, so the binding reports pending work until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14; clear's 14 is the highest in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameters, not slot order. For
        // example, R.id.clear is mapped to slot 14, so bindings[14] is cast to ActionButton and
        // passed fifth, as clear, while save's slot 13 goes eleventh. The 0 says no fields are
        // observed, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.CustomSwitchWithLabelAndDescriptionView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.CustomCheckBoxWithDescription) bindings[8]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapping find the root, now that the root is held in a field.
        this.mboundView0.setTag(null);
        // Ties this binding to the root, so a later lookup on the same view returns it without
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are changed under the object's lock in every method; requestRebind runs after
        // the lock is released.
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
        // Records nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The pass only sets the flags to 0, after which hasPendingBindings is false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
