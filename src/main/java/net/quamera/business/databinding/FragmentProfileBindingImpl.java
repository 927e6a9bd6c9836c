/*
 * Connects the profile screen's inflated view tree to the typed view fields declared in
 * FragmentProfileBinding. The static id table gives each view a slot, mapBindings walks the tree
 * and fills a 60-slot array, and the private constructor casts each slot to the matching
 * superclass parameter. The layout binds no variables and observes no fields, so setVariable and
 * onFieldChange change nothing and a binding pass writes nothing to the views. The only state
 * shared between methods is mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings each read or write under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Indices run from 1 to 59 and index 0
     * is left for the root, which is why mapBindings is asked for 60 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once, when the class loads. Each index set here must match the bindings index
        // cast in the private constructor. For example, R.id.cover is put at 2, and bindings[2] is
        // cast to CoverImageView. If one side changes without the other, a cast fails with
        // ClassCastException or the wrong view is wired to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.scrollView, 1);
        sViewsWithIds.put(net.quamera.business.R.id.cover, 2);
        sViewsWithIds.put(net.quamera.business.R.id.topShadowView, 3);
        sViewsWithIds.put(net.quamera.business.R.id.topButtonsLayout, 4);
        sViewsWithIds.put(net.quamera.business.R.id.addCover, 5);
        sViewsWithIds.put(net.quamera.business.R.id.editCover, 6);
        sViewsWithIds.put(net.quamera.business.R.id.preview, 7);
        sViewsWithIds.put(net.quamera.business.R.id.share, 8);
        sViewsWithIds.put(net.quamera.business.R.id.dataLayout, 9);
        sViewsWithIds.put(net.quamera.business.R.id.name, 10);
        sViewsWithIds.put(net.quamera.business.R.id.venueName, 11);
        sViewsWithIds.put(net.quamera.business.R.id.profileCompletenessLayout, 12);
        sViewsWithIds.put(net.quamera.business.R.id.profileCompletenessNameView, 13);
        sViewsWithIds.put(net.quamera.business.R.id.profileCompletenessCountView, 14);
        sViewsWithIds.put(net.quamera.business.R.id.profileCompletenessProgressBar, 15);
        sViewsWithIds.put(net.quamera.business.R.id.quameraWalletLayout, 16);
        sViewsWithIds.put(net.quamera.business.R.id.statsAndReportsLayout, 17);
        sViewsWithIds.put(net.quamera.business.R.id.extraDataLayoutBottomSpace, 18);
        sViewsWithIds.put(net.quamera.business.R.id.logo, 19);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsRankLayout, 20);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsStar, 21);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsRank, 22);
        sViewsWithIds.put(net.quamera.business.R.id.ecommerceLayout, 23);
        sViewsWithIds.put(net.quamera.business.R.id.referralLayout, 24);
        sViewsWithIds.put(net.quamera.business.R.id.referral, 25);
        sViewsWithIds.put(net.quamera.business.R.id.externalReferralLayout, 26);
        sViewsWithIds.put(net.quamera.business.R.id.digitalFlyers, 27);
        sViewsWithIds.put(net.quamera.business.R.id.venueContractorsLayout, 28);
        sViewsWithIds.put(net.quamera.business.R.id.venueHeader, 29);
        sViewsWithIds.put(net.quamera.business.R.id.venueContractorsRecyclerView, 30);
        sViewsWithIds.put(net.quamera.business.R.id.venueContractorsLoader, 31);
        sViewsWithIds.put(net.quamera.business.R.id.paymentsLayout, 32);
        sViewsWithIds.put(net.quamera.business.R.id.paymentsHeader, 33);
        sViewsWithIds.put(net.quamera.business.R.id.paymentsMore, 34);
        sViewsWithIds.put(net.quamera.business.R.id.paymentsLoader, 35);
        sViewsWithIds.put(net.quamera.business.R.id.paymentsTile, 36);
        sViewsWithIds.put(net.quamera.business.R.id.payments, 37);
        sViewsWithIds.put(net.quamera.business.R.id.portfolio, 38);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsLayout, 39);
        sViewsWithIds.put(net.quamera.business.R.id.reviews, 40);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsLoader, 41);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsRecyclerView, 42);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsEmptyLayout, 43);
        sViewsWithIds.put(net.quamera.business.R.id.reviewsEmptyImage, 44);
        sViewsWithIds.put(net.quamera.business.R.id.shiftPreviewLayout, 45);
        sViewsWithIds.put(net.quamera.business.R.id.shiftHeader, 46);
        sViewsWithIds.put(net.quamera.business.R.id.shiftPreview, 47);
        sViewsWithIds.put(net.quamera.business.R.id.shiftPreviewLoader, 48);
        sViewsWithIds.put(net.quamera.business.R.id.quameraLibraryLayout, 49);
        sViewsWithIds.put(net.quamera.business.R.id.elearning, 50);
        sViewsWithIds.put(net.quamera.business.R.id.webinar, 51);
        sViewsWithIds.put(net.quamera.business.R.id.statusBarMaskView, 52);
        sViewsWithIds.put(net.quamera.business.R.id.fabBackground, 53);
        sViewsWithIds.put(net.quamera.business.R.id.copilot, 54);
        sViewsWithIds.put(net.quamera.business.R.id.ecommerce, 55);
        sViewsWithIds.put(net.quamera.business.R.id.help, 56);
        sViewsWithIds.put(net.quamera.business.R.id.settings, 57);
        sViewsWithIds.put(net.quamera.business.R.id.more, 58);
        // settingsMain at 59 is the highest index, so 59 + 1 = 60 is the array size in the public
        // constructor. A new entry with a higher index needs that size raised too.
        sViewsWithIds.put(net.quamera.business.R.id.settingsMain, 59);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks root's tree and returns a 60-slot array. Each view listed in sViewsWithIds
     * sits at its mapped index, and index 0 holds the layout root. A listed id that is not found
     * in the tree leaves its slot null. The array is then handed to the private constructor.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each slot, cast to its concrete view type, to the superclass constructor in that
     * constructor's parameter order. The local field count is 0 because no observable fields are
     * tracked. The cast types must match the views actually inflated at those ids.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[54]
            , (net.quamera.business.views.CoverImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.compose.ui.platform.ComposeView) bindings[27]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[55]
            , (androidx.compose.ui.platform.ComposeView) bindings[23]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (net.quamera.business.views.IconWithTitleAndDescriptionView) bindings[50]
            , (androidx.compose.ui.platform.ComposeView) bindings[26]
            , (android.widget.Space) bindings[18]
            , (android.view.View) bindings[53]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[56]
            , (net.quamera.business.views.RoundImageView) bindings[19]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.PaymentsDashboardView) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.compose.ui.platform.ComposeView) bindings[36]
            , (net.quamera.business.views.ProfilePortfolioView) bindings[38]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (net.quamera.business.views.LabelWithMoreView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.ImageView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[57]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[59]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (android.widget.LinearLayout) bindings[46]
            , (net.quamera.business.views.ShiftPreviewView) bindings[47]
            , (android.widget.RelativeLayout) bindings[45]
            , (com.airbnb.lottie.LottieAnimationView) bindings[48]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (android.view.View) bindings[52]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (net.quamera.business.views.LabelWithMoreView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.business.views.IconWithTitleAndDescriptionView) bindings[51]
            );
        // Slot 0 is the layout root. The superclass has no field for it, so it is kept here as
        // rootLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root view once the views have been mapped.
        this.rootLayout.setTag(null);
        // Associates this binding with root, so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, so every field is assigned before the scheduled first pass can reach
        // executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the flag with the single bit 0x1, since no other dirty bits are defined. It then
     * asks the base class to schedule a rebind, which later calls executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a pass clears mDirtyFlags, and true again after each
     * invalidateAll. No child bindings exist to be checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id, so a caller is told the variable was
     * set even though the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so a field change never marks this binding dirty. With a
     * local field count of 0, nothing is registered to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass only resets mDirtyFlags to 0 under the lock. No view property is written, so views
     * keep their inflated state, and afterwards hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
