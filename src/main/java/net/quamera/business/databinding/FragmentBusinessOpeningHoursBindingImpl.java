/*
 * Fills the opening-hours binding from a mapped view tree and drives it with the duringSetup flag.
 * The constructor maps the tree into a 10-slot array, passes six typed views to the base class,
 * keeps four private views, and calls invalidateAll. setDuringSetup sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the mask under the lock, then sets
 * visibilities for six views when either bit is set. Unlike the location screen, it writes no
 * button text.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentBusinessOpeningHoursBindingImpl extends FragmentBusinessOpeningHoursBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id take slots 7 to 9; the continue button is among them, so it
        // gets no binding of its own.
        sViewsWithIds.put(R.id.openingHoursView, 7);
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.continueButton, 9);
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

    public FragmentBusinessOpeningHoursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessOpeningHoursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the base constructor's parameter order, not the slot numbers:
        // buttonLayout is slot 6, while continueButton is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Only views found by tag have their tags cleared; the three views found by id keep
        // theirs.
        this.buttonLayout.setTag(null);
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, but 0x2 alone still passes the 0x3 check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the lock shared with the writers, so a bit set on another
            // thread is seen.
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
            // A null or non-Boolean value passed with id 3 fails on this cast.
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
            // OR keeps a pending 0x2 from invalidateAll, so a full pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Property 3 is the same id that setVariable dispatches on.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap to zero happens under the lock; bits set after this wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDuringSetup = mDuringSetup;
        int ifMainSettingsGONEVISIBLE = 0;
        int ifContinueVisibleVisibleGONE = 0;

        // Example: duringSetup true gives header GONE and VISIBLE for buttonLayout, the two
        // ProximaViews, the separator and the setup header; false reverses each of them.
        if ((dirtyFlags & 0x3L) != 0) {



                // These bits go only into the local copy and are dropped when the method returns.
                if (isDuringSetup) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            // read isDuringSetup ? View.GONE : View.VISIBLE
            ifMainSettingsGONEVISIBLE = ((isDuringSetup) ? (View.GONE) : (View.VISIBLE));
            // read isDuringSetup ? View.VISIBLE : View.GONE
            ifContinueVisibleVisibleGONE = ((isDuringSetup) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole button container is shown or hidden, not only the button inside it.
            this.buttonLayout.setVisibility(ifContinueVisibleVisibleGONE);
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
