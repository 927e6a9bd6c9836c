/*
 * Holds typed references to the seven views of the activity_select_multiple_services layout:
 * header, description text, search field, a ComposeView info panel, the services list, an
 * empty-results view and the select button. Callers get an instance through inflate, which builds
 * a new tree from the layout resource, or through bind, which wraps a tree that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. Those twins give the layout id to ViewDataBinding, which creates the concrete
 * binding whose constructor fills the fields. The fields are final, so they point to the same
 * views for the binding's whole lifetime.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivitySelectMultipleServicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final NoResultsView emptyLayout;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ActionButton select;

  /**
   * Hosts Compose UI inside this view-based layout; this binding never sets its content.
   */
  @NonNull
  public final ComposeView selectAtLeastTwoInfo;

  @NonNull
  public final RecyclerView services;

  /**
   * Stores each view in the field that matches its parameter position, so the subclass must pass
   * the views in exactly this order; _localFieldCount goes straight to the base class.
   */
  protected ActivitySelectMultipleServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description, NoResultsView emptyLayout,
      HeaderWithHintView header, SearchView search, ActionButton select,
      ComposeView selectAtLeastTwoInfo, RecyclerView services) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.emptyLayout = emptyLayout;
    this.header = header;
    this.search = search;
    this.select = select;
    this.selectAtLeastTwoInfo = selectAtLeastTwoInfo;
    this.services = services;
  }

  @NonNull
  public static ActivitySelectMultipleServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component; the actual inflation happens in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectMultipleServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes attachToRoot irrelevant, and the new tree is returned unattached.
    return ViewDataBinding.<ActivitySelectMultipleServicesBinding>inflateInternal(inflater, R.layout.activity_select_multiple_services, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectMultipleServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectMultipleServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<ActivitySelectMultipleServicesBinding>inflateInternal(inflater, R.layout.activity_select_multiple_services, null, false, component);
  }

  public static ActivitySelectMultipleServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectMultipleServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from this layout instead of creating a new one.
    return (ActivitySelectMultipleServicesBinding)bind(component, view, R.layout.activity_select_multiple_services);
  }
}
