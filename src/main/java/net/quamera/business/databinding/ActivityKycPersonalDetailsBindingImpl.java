/*
 * Binds the activity_kyc_personal_details layout, which has no variables or expressions, to its
 * typed view fields. The public constructor runs mapBindings once into a 25-slot array and passes
 * the typed entries to the parent in field-name order. The mDirtyFlags state is shared by
 * invalidateAll, hasPendingBindings and executeBindings, under a lock on this instance. Because
 * nothing is bound, executeBindings only clears that state.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityKycPersonalDetailsBindingImpl extends ActivityKycPersonalDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each id'd view a slot from 1 to 24, with the root at 0. For example, R.id.city maps to
     * 18, and bindings[18] becomes the city field. Adding a view means adding an entry here,
     * raising the array size and passing the new slot to the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headersLayout, 1);
        sViewsWithIds.put(R.id.setupHeader, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.scrollViewLayout, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.summaryError, 7);
        sViewsWithIds.put(R.id.firstName, 8);
        sViewsWithIds.put(R.id.surname, 9);
        sViewsWithIds.put(R.id.ssn, 10);
        sViewsWithIds.put(R.id.dateOfBirth, 11);
        sViewsWithIds.put(R.id.phone, 12);
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.idSectionView, 14);
        sViewsWithIds.put(R.id.identityVerification, 15);
        sViewsWithIds.put(R.id.houseNumber, 16);
        sViewsWithIds.put(R.id.street, 17);
        sViewsWithIds.put(R.id.city, 18);
        sViewsWithIds.put(R.id.zipcode, 19);
        sViewsWithIds.put(R.id.state, 20);
        sViewsWithIds.put(R.id.testingCityPassed, 21);
        sViewsWithIds.put(R.id.disclaimer, 22);
        sViewsWithIds.put(R.id.buttonsLayout, 23);
        sViewsWithIds.put(R.id.continueButton, 24);
    }

    public ActivityKycPersonalDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot plus the twenty-four mapped ids. The number must cover the largest
        // slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityKycPersonalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field-name order, not slot order. buttonsLayout comes first and
        // uses bindings[23], while root uses bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (net.quamera.business.views.InputWithLabelView) bindings[18]
            , (net.quamera.business.views.ActionButton) bindings[24]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (net.quamera.business.views.InputWithLabelView) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (net.quamera.business.views.OptionWithIconView) bindings[15]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[20]
            , (net.quamera.business.views.InputWithLabelView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.CustomCheckBox) bindings[21]
            , (net.quamera.business.views.InputWithLabelView) bindings[19]
            );
        // Clears the layout tag string on the root. setRootTag then attaches this binding to the
        // root view so later lookups return this instance.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. Only zero versus nonzero
                // matters.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll writes it under.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Marks the binding clean, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
