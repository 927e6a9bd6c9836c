/*
 * Binds the KYC personal details layout to two flags, isDuringSetup and isDuringAdding, which
 * decide the continue button's text and whether the action view is shown. The constructor resolves
 * the layout's views into a 28-slot array, passes most of them to the superclass and keeps the
 * root layout and action view itself. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object's lock and
 * updates only the views the set bits affect. Bit 0x1 tracks isDuringSetup, 0x2 tracks
 * isDuringAdding and 0x4 marks everything stale.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentKycPersonalDetailsBindingImpl extends FragmentKycPersonalDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent from this
     * table, so mapBindings has to locate those views another way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headersLayout, 3);
        sViewsWithIds.put(R.id.setupHeader, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.scrollViewLayout, 7);
        sViewsWithIds.put(R.id.descriptionLayout, 8);
        sViewsWithIds.put(R.id.descriptionLine1, 9);
        sViewsWithIds.put(R.id.descriptionLine2, 10);
        sViewsWithIds.put(R.id.summaryError, 11);
        sViewsWithIds.put(R.id.firstName, 12);
        sViewsWithIds.put(R.id.surname, 13);
        sViewsWithIds.put(R.id.ssn, 14);
        sViewsWithIds.put(R.id.dateOfBirthLayout, 15);
        sViewsWithIds.put(R.id.dateOfBirth, 16);
        sViewsWithIds.put(R.id.dateOfBirthArrow, 17);
        sViewsWithIds.put(R.id.phone, 18);
        sViewsWithIds.put(R.id.email, 19);
        sViewsWithIds.put(R.id.identityVerification, 20);
        sViewsWithIds.put(R.id.sectionView, 21);
        sViewsWithIds.put(R.id.houseNumber, 22);
        sViewsWithIds.put(R.id.street, 23);
        sViewsWithIds.put(R.id.city, 24);
        sViewsWithIds.put(R.id.state, 25);
        sViewsWithIds.put(R.id.zipcode, 26);
        sViewsWithIds.put(R.id.buttonsLayout, 27);
    }
    @NonNull
    private final net.quamera.business.lib.views.ProximaView actionView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentKycPersonalDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 28 slots,
        // indexed as in sViewsWithIds, which the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentKycPersonalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[24]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[10]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[19]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[12]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[22]
            , (net.quamera.business.views.OptionWithErrorView) bindings[20]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[18]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.SectionView) bindings[21]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[4]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[14]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[25]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[23]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[13]
            , (net.quamera.business.views.OptionEditableWithErrorView) bindings[26]
            );
        // Tags are cleared on the views found outside the id table, and setRootTag records this
        // binding on root. invalidateAll has to come last so that the first pass sees every view
        // already assigned.
        this.continueButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (net.quamera.business.lib.views.ProximaView) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0x4 alone is enough: both masks tested
                // in executeBindings (0x7 and 0x6) include it, so the next pass refreshes the
                // button text and the action view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 7 are the variable ids for isDuringSetup and isDuringAdding. The cast unboxes, so
        // a null variable throws NullPointerException and a non-Boolean throws ClassCastException.
        // An unknown id leaves all state untouched and returns false.
        if (8 == variableId) {
            setIsDuringSetup((boolean) variable);
        }
        else if (7 == variableId) {
            setIsDuringAdding((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDuringSetup(boolean IsDuringSetup) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also reads the new value.
        this.mIsDuringSetup = IsDuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsDuringAdding(boolean IsDuringAdding) {
        // Bit 0x2 falls inside both masks in executeBindings, so changing this flag refreshes the
        // button text as well as the action view.
        this.mIsDuringAdding = IsDuringAdding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are tracked and
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the pending bits under the same lock the setters use. A setter
            // running during this pass then sets a fresh bit and triggers another pass, and its
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDuringSetup = mIsDuringSetup;
        boolean isDuringAdding = mIsDuringAdding;
        java.lang.String buttonTitle = null;
        // Starts at 0, which is View.VISIBLE, so the action view stays visible unless the branch
        // below picks GONE.
        int viewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (isDuringSetup) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (isDuringAdding) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            // Runs only when isDuringAdding changed or everything is stale. True gives the
            // continue_label string and false gives save. A change to isDuringSetup alone (bit
            // 0x1) leaves the text as it was.
            buttonTitle = this.continueButton.getResources().getString(isDuringAdding ? R.string.continue_label : R.string.save);
        }
        if ((dirtyFlags & 0x10L) != 0 && (dirtyFlags & 0x6L) != 0) {

                if (isDuringAdding) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
        }
        // the action view is shown only while adding during setup
        if ((dirtyFlags & 0x7L) != 0) {

                if (!isDuringSetup) {

                    // Only the local copy is cleared, and mIsDuringAdding keeps its value.
                    // Example: setup false with adding true gives GONE, setup true with adding
                    // false gives GONE, and setup true with adding true stays VISIBLE.
                    isDuringAdding = false;
                }

                if (isDuringAdding) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }

                if (!isDuringAdding) {
                    viewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Guarded by the same 0x6 mask as the string lookup, so buttonTitle is never still
            // null when it is applied here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, buttonTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied for any of the three bits, because the visibility depends on both flags.
            this.actionView.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
