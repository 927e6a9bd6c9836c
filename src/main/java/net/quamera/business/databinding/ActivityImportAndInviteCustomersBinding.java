/*
 * Exposes the thirty-five id-bearing views of the activity_import_and_invite_customers layout as
 * typed final fields. Their names fall under walkthroughIntro, block, dialog, permission and
 * quickInvite prefixes, plus the main list views. The static inflate and bind methods give the
 * layout id to ViewDataBinding, which builds the concrete subclass. That subclass locates each
 * view and hands it to the protected constructor, which only stores it. Overloads without a
 * component forward DataBindingUtil's default component to their deprecated counterparts.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.WalkthroughCoverView;
import net.quamera.business.views.WarningView;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract: usable instances come only through inflate or bind, which return the subclass holding
 * the views it found.
 */
public abstract class ActivityImportAndInviteCustomersBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton add;

  @NonNull
  public final ActionButton blockContinue;

  @NonNull
  public final AppCompatTextView blockDescription;

  @NonNull
  public final SimpleTextHeaderView blockHeader;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final AppCompatTextView blockTitle;

  /**
   * A plain RecyclerView, whereas customersRecyclerView below is a
   * SimpleUpdateOnScrollRecyclerView, so only the latter exposes that subclass's methods without a
   * cast.
   */
  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView customersRecyclerView;

  @NonNull
  public final ActionButton dialogClose;

  @NonNull
  public final AppCompatTextView dialogDescription;

  @NonNull
  public final RelativeLayout dialogLayout;

  /**
   * Typed as the Lottie library's LottieAnimationView, so callers can control its animation
   * directly.
   */
  @NonNull
  public final LottieAnimationView dialogLoader;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Typed HeaderWithHintView, while blockHeader and walkthroughIntroHeader are
   * SimpleTextHeaderView; the three headers do not share one declared type here.
   */
  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final AppCompatTextView importGdpr;

  @NonNull
  public final ActionButton inviteAll;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final NoResultsView noResults;

  @NonNull
  public final WarningView onlineBookingsWarning;

  @NonNull
  public final ActionButton permission;

  @NonNull
  public final ScrollView permissionContent;

  @NonNull
  public final AppCompatTextView permissionDescription;

  @NonNull
  public final AppCompatTextView permissionGdpr;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final InputWithLabelView quickInviteInput;

  @NonNull
  public final LinearLayout quickInviteLayout;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ActionButton sendQuickInvite;

  /**
   * The Material Components TabLayout, exposed with its full type so tab listeners can be attached
   * without casting.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout walkthroughIntroButtonsLayout;

  @NonNull
  public final WalkthroughCoverView walkthroughIntroCover;

  @NonNull
  public final SimpleTextHeaderView walkthroughIntroHeader;

  @NonNull
  public final ActionButton walkthroughIntroImportAndInvite;

  @NonNull
  public final RelativeLayout walkthroughIntroLayout;

  @NonNull
  public final ActionButton walkthroughIntroNoClientsYet;

  /**
   * Parameters follow the fields' alphabetical order, not the position of the views in the layout,
   * and the subclass must pass views in exactly this order. Eight parameters are ActionButton,
   * seven are AppCompatTextView and five are LinearLayout, so a swap within any of those groups
   * would compile yet bind the wrong view.
   */
  protected ActivityImportAndInviteCustomersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton add, ActionButton blockContinue,
      AppCompatTextView blockDescription, SimpleTextHeaderView blockHeader,
      LinearLayout blockLayout, AppCompatTextView blockTitle, RecyclerView contactsRecyclerView,
      SimpleUpdateOnScrollRecyclerView customersRecyclerView, ActionButton dialogClose,
      AppCompatTextView dialogDescription, RelativeLayout dialogLayout,
      LottieAnimationView dialogLoader, AppCompatTextView dialogTitle, HeaderWithHintView header,
      AppCompatTextView importGdpr, ActionButton inviteAll, LinearLayout mainLayout,
      NoResultsView noResults, WarningView onlineBookingsWarning, ActionButton permission,
      ScrollView permissionContent, AppCompatTextView permissionDescription,
      AppCompatTextView permissionGdpr, LinearLayout permissionLayout,
      InputWithLabelView quickInviteInput, LinearLayout quickInviteLayout, SearchView search,
      ActionButton sendQuickInvite, TabLayout tabLayout, LinearLayout walkthroughIntroButtonsLayout,
      WalkthroughCoverView walkthroughIntroCover, SimpleTextHeaderView walkthroughIntroHeader,
      ActionButton walkthroughIntroImportAndInvite, RelativeLayout walkthroughIntroLayout,
      ActionButton walkthroughIntroNoClientsYet) {
    // The base class keeps the component and root; _localFieldCount sizes its table of observed
    // fields, and the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.blockContinue = blockContinue;
    this.blockDescription = blockDescription;
    this.blockHeader = blockHeader;
    this.blockLayout = blockLayout;
    this.blockTitle = blockTitle;
    this.contactsRecyclerView = contactsRecyclerView;
    this.customersRecyclerView = customersRecyclerView;
    this.dialogClose = dialogClose;
    this.dialogDescription = dialogDescription;
    this.dialogLayout = dialogLayout;
    this.dialogLoader = dialogLoader;
    this.dialogTitle = dialogTitle;
    this.header = header;
    this.importGdpr = importGdpr;
    this.inviteAll = inviteAll;
    this.mainLayout = mainLayout;
    this.noResults = noResults;
    this.onlineBookingsWarning = onlineBookingsWarning;
    this.permission = permission;
    this.permissionContent = permissionContent;
    this.permissionDescription = permissionDescription;
    this.permissionGdpr = permissionGdpr;
    this.permissionLayout = permissionLayout;
    this.quickInviteInput = quickInviteInput;
    this.quickInviteLayout = quickInviteLayout;
    this.search = search;
    this.sendQuickInvite = sendQuickInvite;
    this.tabLayout = tabLayout;
    this.walkthroughIntroButtonsLayout = walkthroughIntroButtonsLayout;
    this.walkthroughIntroCover = walkthroughIntroCover;
    this.walkthroughIntroHeader = walkthroughIntroHeader;
    this.walkthroughIntroImportAndInvite = walkthroughIntroImportAndInvite;
    this.walkthroughIntroLayout = walkthroughIntroLayout;
    this.walkthroughIntroNoClientsYet = walkthroughIntroNoClientsYet;
  }

  @NonNull
  public static ActivityImportAndInviteCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAndInviteCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_import_and_invite_customers and returns the
    // binding built for it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityImportAndInviteCustomersBinding>inflateInternal(inflater, R.layout.activity_import_and_invite_customers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportAndInviteCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller adds binding.getRoot()
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAndInviteCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAndInviteCustomersBinding>inflateInternal(inflater, R.layout.activity_import_and_invite_customers, null, false, component);
  }

  public static ActivityImportAndInviteCustomersBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportAndInviteCustomersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_import_and_invite_customers tree; a
    // view from another layout would not yield this type.
    return (ActivityImportAndInviteCustomersBinding)bind(component, view, R.layout.activity_import_and_invite_customers);
  }
}
