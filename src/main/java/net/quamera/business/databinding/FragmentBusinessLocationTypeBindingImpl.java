/*
 * Binds one boolean, duringSetup, to a screen with a continue button, a header and a setup header,
 * so the screen looks like either a setup step or a settings editor. The public constructor maps
 * the view tree into an 11-slot array, passes the typed views to the base class, keeps four more
 * views privately, and calls invalidateAll to schedule the first pass. setVariable and
 * setDuringSetup store the flag and set dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the lock and, if either bit is set, writes
 * the button text and five visibilities.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentBusinessLocationTypeBindingImpl extends FragmentBusinessLocationTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id take slots 7 to 10 of the bindings array; slots 0 to 6 are
        // views found by their layout tags.
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.myPlace, 8);
        sViewsWithIds.put(R.id.myPlaceAndTraveling, 9);
        sViewsWithIds.put(R.id.traveling, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView proximaView3;
    @NonNull
    private final net.quamera.business.lib.views.ProximaView proximaView4;
    @NonNull
    private final android.view.View separatorView;

    public FragmentBusinessLocationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessLocationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the local field count: no observable fields are tracked, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[8]
            , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[9]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[10]
            );
        // Each tagged view's tag is cleared once it has been mapped, so the view is left with no
        // binding tag.
        this.continueButton.setTag(null);
        this.header.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.proximaView3 = (net.quamera.business.lib.views.ProximaView) bindings[3];
        this.proximaView3.setTag(null);
        this.proximaView4 = (net.quamera.business.lib.views.ProximaView) bindings[4];
        this.proximaView4.setTag(null);
        this.separatorView = (android.view.View) bindings[5];
        this.separatorView.setTag(null);
        this.onboardingHeader.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value with 0x2
        // and the first executeBindings still sees a dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the 0x3 test in
                // executeBindings still fires because 0x2 alone matches it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every bit counts as pending, so this is true from construction until the first
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of duringSetup
        if (3 == variableId) {
            // Unboxing casts the Object to boolean, so the value passed with id 3 must be a
            // Boolean.
            setDuringSetup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDuringSetup(boolean DuringSetup) {
        this.mDuringSetup = DuringSetup;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 hear of the change at once, before the views are updated by the
        // rebind that follows.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so any bit set afterwards belongs
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDuringSetup = mDuringSetup;
        java.lang.String javaLangStringContinue = null;
        int ifContinueVisibleVisibleGONE = 0;
        int ifMainSettingsGONEVISIBLE = 0;

        // 0x3 matches either a duringSetup change (0x1) or a full invalidate (0x2). Example: with
        // duringSetup true, the header becomes GONE, the other four views become VISIBLE and the
        // button reads continue_label; with false, the header becomes VISIBLE, the four become
        // GONE and the button reads save.
        if ((dirtyFlags & 0x3L) != 0) {



                // These bits are set only in the local copy, which is discarded when the method
                // returns, so mDirtyFlags never holds them.
                if (isDuringSetup) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if (isDuringSetup) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            // read isDuringSetup ? View.GONE : View.VISIBLE
            ifMainSettingsGONEVISIBLE = ((isDuringSetup) ? (View.GONE) : (View.VISIBLE));
            // read isDuringSetup ? View.VISIBLE : View.GONE
            ifContinueVisibleVisibleGONE = ((isDuringSetup) ? (View.VISIBLE) : (View.GONE));
            // read isDuringSetup ? @string/continue_label : @string/save
            javaLangStringContinue = ((isDuringSetup) ? (continueButton.getResources().getString(R.string.continue_label)) : (continueButton.getResources().getString(R.string.save)));
        }
        // This uses the same 0x3 test as the computation above, so the values written here are
        // always the ones just computed and never the zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            // Text goes through the library's text binding adapter; a screen in setup mode shows
            // the continue label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, javaLangStringContinue);
            // The header is the only view given the opposite visibility to the other four views.
            this.header.setVisibility(ifMainSettingsGONEVISIBLE);
            this.proximaView3.setVisibility(ifContinueVisibleVisibleGONE);
            this.proximaView4.setVisibility(ifContinueVisibleVisibleGONE);
            this.separatorView.setVisibility(ifContinueVisibleVisibleGONE);
            this.onboardingHeader.setVisibility(ifContinueVisibleVisibleGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
