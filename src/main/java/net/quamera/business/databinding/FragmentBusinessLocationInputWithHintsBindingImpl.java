/*
 * Turns the three bindable values into view updates using a set of dirty bits. Each setter stores
 * its value, sets its own bit and schedules a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the views that depend on a set bit. isCity picks the city
 * or postcode strings for the input label, hint and empty-result message, duringSetup swaps which
 * header is visible, and text is copied into the input with the cursor moved to its end.
 * invalidateAll sets a separate bit that every mask includes, which forces a full refresh.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.quamera.business.R;

public class FragmentBusinessLocationInputWithHintsBindingImpl extends FragmentBusinessLocationInputWithHintsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that have ids but no bound expressions to slots 6 and 7 of the
        // bindings array, where the constructor reads noResultsImage and headerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noResultsImage, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView5;

    public FragmentBusinessLocationInputWithHintsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 8-slot array, indices 0 to 7: the root RelativeLayout at 0, the
        // bound views at 1 to 5 and the id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessLocationInputWithHintsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.TextHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[4]
            );
        // Clears the tag on each bound view once it is located, records this binding on the root
        // view, then lets invalidateAll schedule the first full pass.
        this.header.setTag(null);
        this.input.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.noResultsText.setTag(null);
        this.onboardingHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Dispatches on the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing. A null passed for either boolean id throws
        // NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (6 == variableId) {
            setIsCity((boolean) variable);
        }
        else if (3 == variableId) {
            setDuringSetup((boolean) variable);
        }
        else if (18 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCity(boolean IsCity) {
        this.mIsCity = IsCity;
        synchronized(this) {
            // Bit 0x1 marks isCity. It is set under the same lock that executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a setter running during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCity = mIsCity;
        boolean duringSetup = mDuringSetup;
        java.lang.String text = mText;
        int headerVisibility = 0;
        java.lang.String inputLabel = null;
        int onboardingVisibility = 0;
        java.lang.String noResultsLabel = null;
        int textLength = 0;

        // Mask 0x9 is isCity or a full refresh. For example, setIsCity(true) alone gives flags
        // 0x1, so only the city label, hint and empty-result text are fetched and applied.
        if ((dirtyFlags & 0x9L) != 0) {

                if (isCity) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                if(isCity) {
                    inputLabel = input.getResources().getString(R.string.company_info_buisness_city);
                    noResultsLabel = noResultsText.getResources().getString(R.string.company_info_business_location_city_empty_hint);
                }
                else {
                    inputLabel = input.getResources().getString(R.string.company_info_buisness_postcode);
                    noResultsLabel = noResultsText.getResources().getString(R.string.company_info_business_location_zip_code_empty_hint);
                }
        }
        // Mask 0xa is duringSetup or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

                if (duringSetup) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                // during setup the onboarding header replaces the regular one
                if(duringSetup) {
                        headerVisibility = View.GONE;
                        onboardingVisibility = View.VISIBLE;
                }
                else {
                        headerVisibility = View.VISIBLE;
                        onboardingVisibility = View.GONE;
                }
        }
        // Mask 0xc is text or a full refresh; a null text leaves textLength at 0.
        if ((dirtyFlags & 0xcL) != 0) {
                if (text != null) {
                    textLength = text.length();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.header.setVisibility(headerVisibility);
            // mboundView5 follows the onboarding header's visibility.
            this.mboundView5.setVisibility(onboardingVisibility);
            this.onboardingHeader.setVisibility(onboardingVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same string serves as both the hint and the label of the input.
            this.input.setHint(inputLabel);
            this.input.setLabel(inputLabel);
            TextViewBindingAdapter.setText(this.noResultsText, noResultsLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // keep the cursor at the end of the text
            this.input.setText(text);
            // For the text "Leeds" the length is 5, which puts the cursor after the last
            // character; for null the input receives null and the cursor goes to 0.
            this.input.setSelection(textLength);
        }
    }
    /**
     * Starts with all bits set, but the constructor body runs after this initializer, and its
     * invalidateAll call replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
