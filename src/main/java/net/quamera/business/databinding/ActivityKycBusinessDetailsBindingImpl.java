/*
 * Turns an inflated business details tree into the parent binding's typed fields; this layout has
 * no data variables. The static table maps 22 view ids to array slots, and the public constructor
 * asks mapBindings for a 23-slot array. The private constructor casts each slot into the parent's
 * alphabetical parameter list. Afterwards the binding only tracks one dirty bit: it is set on
 * invalidateAll, cleared by executeBindings, and read by hasPendingBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityKycBusinessDetailsBindingImpl extends ActivityKycBusinessDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested binding layouts are included in this layout.
        sIncludes = null;
        // Slot 0 is left for the top RelativeLayout, so ids start at 1 and the highest slot, 22,
        // fixes the array size of 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headersLayout, 1);
        sViewsWithIds.put(R.id.setupHeader, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.scrollViewLayout, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.legalName, 7);
        sViewsWithIds.put(R.id.legalNameHint, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.registrationNumber, 10);
        sViewsWithIds.put(R.id.companyVerificationHeader, 11);
        sViewsWithIds.put(R.id.companyVerification, 12);
        sViewsWithIds.put(R.id.sectionView, 13);
        sViewsWithIds.put(R.id.houseNumber, 14);
        sViewsWithIds.put(R.id.street, 15);
        sViewsWithIds.put(R.id.city, 16);
        sViewsWithIds.put(R.id.zipcode, 17);
        sViewsWithIds.put(R.id.state, 18);
        sViewsWithIds.put(R.id.testingCityPassed, 19);
        sViewsWithIds.put(R.id.disclaimer, 20);
        sViewsWithIds.put(R.id.buttonsLayout, 21);
        sViewsWithIds.put(R.id.continueButton, 22);
    }

    public ActivityKycBusinessDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.city is mapped to 16, so mapBindings puts that view in bindings[16],
        // which becomes the city argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityKycBusinessDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical order, not slot order. buttonsLayout comes
        // first, so bindings[21] leads, and root, the 15th parameter, takes bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (net.quamera.business.views.OptionWithIconView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[14]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[18]
            , (net.quamera.business.views.InputWithLabelView) bindings[15]
            , (net.quamera.business.views.CustomCheckBox) bindings[19]
            , (net.quamera.business.views.InputWithLabelView) bindings[17]
            );
        // this.root is the RelativeLayout field set from bindings[0]; the next line passes the
        // constructor parameter root, so the two names refer to different variables here.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so that flag updates and reads stay consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all 64 bits set, so a pending state is reported from
            // construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound properties exist, so resetting the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
