/*
 * Declares the profile layout's binding type: one public final field for each tagged view,
 * assigned once in the protected constructor. Several fields are ComposeView containers, so
 * Compose content sits inside the same view tree as the classic widgets. Inflation and binding
 * both end in ViewDataBinding calls keyed by R.layout.fragment_profile. The shorter overloads
 * supply DataBindingUtil.getDefaultComponent() and delegate to the ones that take a component. The
 * class declares no variables, so code that uses it sets the views' content through these fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.CoverImageView;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.IconWithTitleAndDescriptionView;
import net.quamera.business.views.LabelWithMoreView;
import net.quamera.business.views.PaymentsDashboardView;
import net.quamera.business.views.ProfilePortfolioView;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.ShiftPreviewView;

/**
 * Abstract: this type holds the view references and factory methods, and a subclass supplies the
 * mapping from the inflated tree.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * A ComposeView shows nothing until content is set on it, so code using the binding must do that
   * for each such field.
   */
  @NonNull
  public final ComposeView addCover;

  @NonNull
  public final LinearLayout quameraLibraryLayout;

  @NonNull
  public final ComposeView quameraWalletLayout;

  @NonNull
  public final CustomFloatingActionButton copilot;

  /**
   * CoverImageView and RoundImageView are the project's own image views; their behavior comes from
   * those classes.
   */
  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ComposeView digitalFlyers;

  @NonNull
  public final CustomExtendedFloatingActionButton ecommerce;

  @NonNull
  public final ComposeView ecommerceLayout;

  @NonNull
  public final ComposeView editCover;

  @NonNull
  public final IconWithTitleAndDescriptionView elearning;

  @NonNull
  public final ComposeView externalReferralLayout;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space extraDataLayoutBottomSpace;

  @NonNull
  public final View fabBackground;

  @NonNull
  public final CustomExtendedFloatingActionButton help;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final CustomExtendedFloatingActionButton more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final PaymentsDashboardView payments;

  @NonNull
  public final LinearLayout paymentsHeader;

  @NonNull
  public final LinearLayout paymentsLayout;

  /**
   * Each LottieAnimationView field is declared next to the LinearLayout or RelativeLayout fields
   * of the same section, such as payments, reviews, shift preview and venue contractors.
   */
  @NonNull
  public final LottieAnimationView paymentsLoader;

  @NonNull
  public final AppCompatTextView paymentsMore;

  @NonNull
  public final ComposeView paymentsTile;

  @NonNull
  public final ProfilePortfolioView portfolio;

  @NonNull
  public final ComposeView preview;

  @NonNull
  public final AppCompatTextView profileCompletenessCountView;

  @NonNull
  public final LinearLayout profileCompletenessLayout;

  @NonNull
  public final AppCompatTextView profileCompletenessNameView;

  /**
   * A ProgressBar. Its value range comes from the layout or from the code that sets it.
   */
  @NonNull
  public final ProgressBar profileCompletenessProgressBar;

  @NonNull
  public final AppCompatTextView referral;

  @NonNull
  public final FrameLayout referralLayout;

  @NonNull
  public final LabelWithMoreView reviews;

  @NonNull
  public final ImageView reviewsEmptyImage;

  @NonNull
  public final LinearLayout reviewsEmptyLayout;

  @NonNull
  public final LinearLayout reviewsLayout;

  @NonNull
  public final LottieAnimationView reviewsLoader;

  @NonNull
  public final AppCompatTextView reviewsRank;

  @NonNull
  public final LinearLayout reviewsRankLayout;

  /**
   * A RecyclerView needs an adapter and a layout manager set in code before it shows items; the
   * binding provides neither.
   */
  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final ImageView reviewsStar;

  /**
   * Holds the scrolling container, so code using the binding can read or set the scroll position
   * through it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * settings and settingsMain have the same type and are easy to confuse; each maps to its own
   * view id.
   */
  @NonNull
  public final CustomExtendedFloatingActionButton settings;

  @NonNull
  public final CustomExtendedFloatingActionButton settingsMain;

  @NonNull
  public final ComposeView share;

  @NonNull
  public final LinearLayout shiftHeader;

  @NonNull
  public final ShiftPreviewView shiftPreview;

  @NonNull
  public final RelativeLayout shiftPreviewLayout;

  @NonNull
  public final LottieAnimationView shiftPreviewLoader;

  @NonNull
  public final ComposeView statsAndReportsLayout;

  /**
   * statusBarMaskView and topShadowView are plain View instances.
   */
  @NonNull
  public final View statusBarMaskView;

  @NonNull
  public final RelativeLayout topButtonsLayout;

  @NonNull
  public final View topShadowView;

  @NonNull
  public final RelativeLayout venueContractorsLayout;

  @NonNull
  public final LottieAnimationView venueContractorsLoader;

  /**
   * The second RecyclerView, separate from reviewsRecyclerView, and it likewise needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView venueContractorsRecyclerView;

  @NonNull
  public final LabelWithMoreView venueHeader;

  @NonNull
  public final AppCompatTextView venueName;

  @NonNull
  public final IconWithTitleAndDescriptionView webinar;

  /**
   * Arguments are matched only by position, and many share a type: about a dozen ComposeView and
   * several LinearLayout, RelativeLayout, AppCompatTextView and LottieAnimationView values. A
   * wrong order still compiles but binds the wrong views, so a subclass must pass them exactly in
   * this sequence.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView addCover, LinearLayout quameraLibraryLayout, ComposeView quameraWalletLayout,
      CustomFloatingActionButton copilot, CoverImageView cover, LinearLayout dataLayout,
      ComposeView digitalFlyers, CustomExtendedFloatingActionButton ecommerce,
      ComposeView ecommerceLayout, ComposeView editCover, IconWithTitleAndDescriptionView elearning,
      ComposeView externalReferralLayout, Space extraDataLayoutBottomSpace, View fabBackground,
      CustomExtendedFloatingActionButton help, RoundImageView logo,
      CustomExtendedFloatingActionButton more, AppCompatTextView name, PaymentsDashboardView payments,
      LinearLayout paymentsHeader, LinearLayout paymentsLayout, LottieAnimationView paymentsLoader,
      AppCompatTextView paymentsMore, ComposeView paymentsTile, ProfilePortfolioView portfolio,
      ComposeView preview, AppCompatTextView profileCompletenessCountView,
      LinearLayout profileCompletenessLayout, AppCompatTextView profileCompletenessNameView,
      ProgressBar profileCompletenessProgressBar, AppCompatTextView referral,
      FrameLayout referralLayout, LabelWithMoreView reviews, ImageView reviewsEmptyImage,
      LinearLayout reviewsEmptyLayout, LinearLayout reviewsLayout,
      LottieAnimationView reviewsLoader, AppCompatTextView reviewsRank,
      LinearLayout reviewsRankLayout, RecyclerView reviewsRecyclerView, ImageView reviewsStar,
      NestedScrollView scrollView, CustomExtendedFloatingActionButton settings,
      CustomExtendedFloatingActionButton settingsMain, ComposeView share, LinearLayout shiftHeader,
      ShiftPreviewView shiftPreview, RelativeLayout shiftPreviewLayout,
      LottieAnimationView shiftPreviewLoader, ComposeView statsAndReportsLayout,
      View statusBarMaskView, RelativeLayout topButtonsLayout, View topShadowView,
      RelativeLayout venueContractorsLayout, LottieAnimationView venueContractorsLoader,
      RecyclerView venueContractorsRecyclerView, LabelWithMoreView venueHeader,
      AppCompatTextView venueName, IconWithTitleAndDescriptionView webinar) {
    // _localFieldCount sets how many observable fields the subclass will register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned only here, so a binding's view references never change
    // after construction.
    this.addCover = addCover;
    this.quameraLibraryLayout = quameraLibraryLayout;
    this.quameraWalletLayout = quameraWalletLayout;
    this.copilot = copilot;
    this.cover = cover;
    this.dataLayout = dataLayout;
    this.digitalFlyers = digitalFlyers;
    this.ecommerce = ecommerce;
    this.ecommerceLayout = ecommerceLayout;
    this.editCover = editCover;
    this.elearning = elearning;
    this.externalReferralLayout = externalReferralLayout;
    this.extraDataLayoutBottomSpace = extraDataLayoutBottomSpace;
    this.fabBackground = fabBackground;
    this.help = help;
    this.logo = logo;
    this.more = more;
    this.name = name;
    this.payments = payments;
    this.paymentsHeader = paymentsHeader;
    this.paymentsLayout = paymentsLayout;
    this.paymentsLoader = paymentsLoader;
    this.paymentsMore = paymentsMore;
    this.paymentsTile = paymentsTile;
    this.portfolio = portfolio;
    this.preview = preview;
    this.profileCompletenessCountView = profileCompletenessCountView;
    this.profileCompletenessLayout = profileCompletenessLayout;
    this.profileCompletenessNameView = profileCompletenessNameView;
    this.profileCompletenessProgressBar = profileCompletenessProgressBar;
    this.referral = referral;
    this.referralLayout = referralLayout;
    this.reviews = reviews;
    this.reviewsEmptyImage = reviewsEmptyImage;
    this.reviewsEmptyLayout = reviewsEmptyLayout;
    this.reviewsLayout = reviewsLayout;
    this.reviewsLoader = reviewsLoader;
    this.reviewsRank = reviewsRank;
    this.reviewsRankLayout = reviewsRankLayout;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.reviewsStar = reviewsStar;
    this.scrollView = scrollView;
    this.settings = settings;
    this.settingsMain = settingsMain;
    this.share = share;
    this.shiftHeader = shiftHeader;
    this.shiftPreview = shiftPreview;
    this.shiftPreviewLayout = shiftPreviewLayout;
    this.shiftPreviewLoader = shiftPreviewLoader;
    this.statsAndReportsLayout = statsAndReportsLayout;
    this.statusBarMaskView = statusBarMaskView;
    this.topButtonsLayout = topButtonsLayout;
    this.topShadowView = topShadowView;
    this.venueContractorsLayout = venueContractorsLayout;
    this.venueContractorsLoader = venueContractorsLoader;
    this.venueContractorsRecyclerView = venueContractorsRecyclerView;
    this.venueHeader = venueHeader;
    this.venueName = venueName;
    // webinar is the last view argument, matching the end of the parameter list.
    this.webinar = webinar;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component, so this call behaves like the four-argument overload given
    // that component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout params and the new view is left
    // unattached.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no parent and will add the returned root view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so root layout attributes that need a parent have nothing to resolve
    // against.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    // Builds a binding over views that are already inflated instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for R.layout.fragment_profile, the layout
    // id passed here.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
