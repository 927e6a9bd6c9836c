/*
 * Holds typed, final references to the views of the activity_services layout and the static
 * factories that inflate or bind it. The overloads without a component take DataBindingUtil's
 * default component and delegate to the deprecated ones, which pass R.layout.activity_services to
 * inflateInternal or to ViewDataBinding's bind. The library then creates the subclass that
 * resolves each view and passes it to the protected constructor, so the fields stay fixed for the
 * binding's lifetime.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.WalkthroughHintView;

public abstract class ActivityServicesBinding extends ViewDataBinding {
  @NonNull
  public final CustomExtendedFloatingActionButton add;

  /**
   * A ComposeView shows nothing until code sets its content, so banner, changesNeededWarning,
   * header and tip render only what their callers compose into them.
   */
  @NonNull
  public final ComposeView banner;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ComposeView changesNeededWarning;

  @NonNull
  public final ActionButton continueButton;

  /**
   * Typed only as View, so callers get just the base View methods for it.
   */
  @NonNull
  public final View fabBackground;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final CustomExtendedFloatingActionButton newCategory;

  @NonNull
  public final CustomExtendedFloatingActionButton newComboService;

  @NonNull
  public final CustomExtendedFloatingActionButton newService;

  @NonNull
  public final NoResultsView noResults;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's outermost RelativeLayout, filled from slot 0 by the subclass, so it is the same
   * view that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ActionButton skip;

  @NonNull
  public final ComposeView tip;

  @NonNull
  public final WalkthroughHintView walkthroughHint;

  /**
   * Views follow alphabetical field order after the component, the inflated root and the
   * observed-field count; a subclass must pass them in exactly this order.
   */
  protected ActivityServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomExtendedFloatingActionButton add, ComposeView banner, FrameLayout bottomLayout,
      ComposeView changesNeededWarning, ActionButton continueButton, View fabBackground,
      ComposeView header, CustomExtendedFloatingActionButton newCategory,
      CustomExtendedFloatingActionButton newComboService,
      CustomExtendedFloatingActionButton newService, NoResultsView noResults,
      RecyclerView recyclerView, RelativeLayout root, SearchView search, ActionButton skip,
      ComposeView tip, WalkthroughHintView walkthroughHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.changesNeededWarning = changesNeededWarning;
    this.continueButton = continueButton;
    this.fabBackground = fabBackground;
    this.header = header;
    this.newCategory = newCategory;
    this.newComboService = newComboService;
    this.newService = newService;
    this.noResults = noResults;
    this.recyclerView = recyclerView;
    this.root = root;
    this.search = search;
    this.skip = skip;
    this.tip = tip;
    this.walkthroughHint = walkthroughHint;
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout params.
   */
  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, root, attachToRoot, component);
  }

  /**
   * Creates the binding over a view already inflated from this layout.
   */
  @NonNull
  public static ActivityServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding's bind for R.layout.activity_services to this type.
   */
  @Deprecated
  public static ActivityServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServicesBinding)bind(component, view, R.layout.activity_services);
  }
}
