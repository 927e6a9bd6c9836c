/*
 * Holds typed references to the views of the view_combo_services_tab_item layout. These include a
 * nested binding for the included appointment-time block. Static factories either inflate that
 * layout or attach to a view that is already inflated. Each factory without a component argument
 * forwards to its component-taking twin with DataBindingUtil.getDefaultComponent(). Those twins
 * hand the layout id to the ViewDataBinding helpers, which build the concrete subclass. The fields
 * are final and the constructor fills them once, so a binding always points at the views of the
 * one hierarchy it was made for.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewComboServicesTabItemBinding extends ViewDataBinding {

  public final AppCompatTextView addBreakBetweenServices;

  /**
   * Nested binding for the layout included inside breakContainer.
   * ViewComboServicesTabItemBindingImpl drives its dirty state, lifecycle owner and rebinds.
   */
  public final IncludeAppointmentServiceTimeBinding breakBetweenServices;

  public final LinearLayout breakContainer;

  public final LinearLayout container;

  public final ImageView deleteBreakButton;

  public final ImageView deleteServiceButton;

  public final AppCompatTextView duration;

  public final ImageView leftIcon;

  public final View line;

  public final AppCompatTextView name;

  public final LinearLayout root;

  public final LinearLayout serviceContainer;

  protected ViewComboServicesTabItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addBreakBetweenServices,
      IncludeAppointmentServiceTimeBinding breakBetweenServices, LinearLayout breakContainer,
      LinearLayout container, ImageView deleteBreakButton, ImageView deleteServiceButton,
      AppCompatTextView duration, ImageView leftIcon, View line, AppCompatTextView name,
      LinearLayout root, LinearLayout serviceContainer) {
    // _localFieldCount tells the base class how many observed fields to track. The subclass passes
    // 1, for breakBetweenServices.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBreakBetweenServices = addBreakBetweenServices;
    this.breakBetweenServices = breakBetweenServices;
    this.breakContainer = breakContainer;
    this.container = container;
    this.deleteBreakButton = deleteBreakButton;
    this.deleteServiceButton = deleteServiceButton;
    this.duration = duration;
    this.leftIcon = leftIcon;
    this.line = line;
    this.name = name;
    this.root = root;
    this.serviceContainer = serviceContainer;
  }

  @NonNull
  public static ViewComboServicesTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewComboServicesTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ViewComboServicesTabItemBinding>inflateInternal(inflater, R.layout.view_combo_services_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewComboServicesTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewComboServicesTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, with no parent to resolve the root's XML
    // layout parameters against.
    return ViewDataBinding.<ViewComboServicesTabItemBinding>inflateInternal(inflater, R.layout.view_combo_services_tab_item, null, false, component);
  }

  public static ViewComboServicesTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ViewComboServicesTabItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and builds it over the existing hierarchy. The cast
    // relies on view being the root of view_combo_services_tab_item.
    return (ViewComboServicesTabItemBinding)bind(component, view, R.layout.view_combo_services_tab_item);
  }
}
