/*
 * Concrete binding for the traveling fee layout that turns its one variable, duringSetup, into
 * view visibility. setVariable or setDuringSetup stores the value, raises bit 0x1 of mDirtyFlags
 * and requests a rebind, while invalidateAll raises bit 0x2. executeBindings then takes and clears
 * the flags under the lock. When either bit was set, it shows the onboarding header with three
 * unnamed views and hides the plain header, or the reverse.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentTravelingFeeBindingImpl extends FragmentTravelingFeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 6 to 11. Slots 1 to 5 belong to views whose visibility is bound, and
        // mapBindings finds those by their tags instead.
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.priceType, 8);
        sViewsWithIds.put(R.id.distance, 9);
        sViewsWithIds.put(R.id.policy, 10);
        sViewsWithIds.put(R.id.continueButton, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 3 to 5 have no id, so these private fields are the only handle on them; each one
     * follows duringSetup in the same way as the onboarding header.
     */
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView3;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTravelingFeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, five views with bound visibility, and six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTravelingFeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[10]
            , (net.quamera.business.views.PriceInputView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            );
        // The header and the onboarding header have bound visibility, so the lookup tags they
        // carried are cleared here as well, as for the unnamed views.
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (net.quamera.business.lib.views.ProximaView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (net.quamera.business.lib.views.ProximaView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.onboardingHeader.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore applies the default duringSetup value of false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything as stale, and bit 0x1 is kept for changes to
                // duringSetup; clearing any earlier 0x1 is harmless because executeBindings tests
                // both bits together.
                mDirtyFlags = 0x2L;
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
        // 3 is the id of the duringSetup variable
        if (3 == variableId) {
            // Unboxes the value, so a null variable throws NullPointerException and a non-Boolean
            // one throws ClassCastException.
            setDuringSetup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDuringSetup(boolean duringSetup) {
        // The field is written before the flag is set inside the lock, so an executeBindings that
        // takes the bit also reads the new value.
        this.mDuringSetup = duringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the bindable id of duringSetup, so observers of this binding hear of the change
        // before the views update.
        notifyPropertyChanged(3);
        // Schedules executeBindings; repeated calls before it runs end in a single pass that uses
        // the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while the views
        // update raises a fresh bit and a new request rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once, so every view below gets its state from the same value.
        boolean duringSetup = mDuringSetup;
        int headerDuringSetup = 0;
        int headerDuringSetup_1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (duringSetup) {
                dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. With duringSetup true the plain header is
            // hidden and the other four views are shown; with false the header shows and the four
            // are hidden.
            headerDuringSetup = (duringSetup) ? 8 : 0;
            headerDuringSetup_1 = (duringSetup) ? 0 : 8;
        }
        // Views change only when invalidateAll or duringSetup raised a bit, so a pass with zero
        // flags touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.header.setVisibility(headerDuringSetup);
            this.mboundView3.setVisibility(headerDuringSetup_1);
            this.mboundView4.setVisibility(headerDuringSetup_1);
            this.mboundView5.setVisibility(headerDuringSetup_1);
            this.onboardingHeader.setVisibility(headerDuringSetup_1);
        }
    }
}
