/*
 * Gives typed, non-null access to the fifteen views of the debug panel's server-list header
 * layout, and offers static ways to obtain that access. The inflate overloads build
 * R.layout.view_debug_panel_server_list_header through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that already holds that layout. The forms without a component argument
 * fill in DataBindingUtil's default component, then delegate to the deprecated forms that take
 * one. A concrete subclass passes every view to the protected constructor, which stores each one
 * once in a final field, so the references stay fixed for the binding's life.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewDebugPanelServerListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addServer;

  @NonNull
  public final AppCompatTextView analyticsEvents;

  @NonNull
  public final InputWithLabelView apiCountry;

  @NonNull
  public final AppCompatTextView apiCountrySelection;

  @NonNull
  public final CustomSwitchView branchTestModeSwitch;

  @NonNull
  public final InputWithLabelView currentServer;

  @NonNull
  public final AppCompatTextView experiments;

  @NonNull
  public final AppCompatTextView featureFlags;

  @NonNull
  public final InputWithLabelView language;

  @NonNull
  public final AppCompatTextView languageSelection;

  @NonNull
  public final AppCompatTextView logShow;

  @NonNull
  public final CustomSwitchView logsSwitch;

  @NonNull
  public final AppCompatEditText serverSearch;

  @NonNull
  public final AppCompatTextView showTestServers;

  @NonNull
  public final AppCompatTextView stripeReaderSettings;

  /**
   * The view arguments are matched by position, not by type alone, because several share a type
   * (eleven are AppCompatTextView or InputWithLabelView). A subclass that swaps two of them would
   * compile and still wire the wrong view into a field. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields the binding tracks.
   */
  protected ViewDebugPanelServerListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addServer, AppCompatTextView analyticsEvents,
      InputWithLabelView apiCountry, AppCompatTextView apiCountrySelection,
      CustomSwitchView branchTestModeSwitch, InputWithLabelView currentServer,
      AppCompatTextView experiments, AppCompatTextView featureFlags, InputWithLabelView language,
      AppCompatTextView languageSelection, AppCompatTextView logShow,
      CustomSwitchView logsSwitch, AppCompatEditText serverSearch,
      AppCompatTextView showTestServers, AppCompatTextView stripeReaderSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addServer = addServer;
    this.analyticsEvents = analyticsEvents;
    this.apiCountry = apiCountry;
    this.apiCountrySelection = apiCountrySelection;
    this.branchTestModeSwitch = branchTestModeSwitch;
    this.currentServer = currentServer;
    this.experiments = experiments;
    this.featureFlags = featureFlags;
    this.language = language;
    this.languageSelection = languageSelection;
    this.logShow = logShow;
    this.logsSwitch = logsSwitch;
    this.serverSearch = serverSearch;
    this.showTestServers = showTestServers;
    this.stripeReaderSettings = stripeReaderSettings;
  }

  /**
   * The static root parameter is the would-be parent, not a view of this layout. With attachToRoot
   * true, the inflated header is added to it; with false, it only supplies layout params for the
   * header's root.
   */
  @NonNull
  public static ViewDebugPanelServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDebugPanelServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The default-component path arrives here as well, so this call is where the layout resource
    // is actually chosen.
    return ViewDataBinding.<ViewDebugPanelServerListHeaderBinding>inflateInternal(inflater, R.layout.view_debug_panel_server_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDebugPanelServerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDebugPanelServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ViewDebugPanelServerListHeaderBinding>inflateInternal(inflater, R.layout.view_debug_panel_server_list_header, null, false, component);
  }

  /**
   * The view is expected to be the root of this header layout, already inflated by some other
   * path.
   */
  public static ViewDebugPanelServerListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDebugPanelServerListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (ViewDebugPanelServerListHeaderBinding)bind(component, view, R.layout.view_debug_panel_server_list_header);
  }
}
