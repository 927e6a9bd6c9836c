/*
 * Exposes the name and description text views and the root LinearLayout of
 * view_combos_with_given_service_item. Static factories inflate that layout or bind an existing
 * view. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking overloads, which delegate to the ViewDataBinding helpers with
 * this layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCombosWithGivenServiceItemBinding extends ViewDataBinding {

  public final AppCompatTextView description;

  public final AppCompatTextView name;

  public final LinearLayout root;

  protected ViewCombosWithGivenServiceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description, AppCompatTextView name,
      LinearLayout root) {
    // The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.name = name;
    this.root = root;
  }

  @NonNull
  public static ViewCombosWithGivenServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCombosWithGivenServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Either way, the binding is
    // returned rather than the view.
    return ViewDataBinding.<ViewCombosWithGivenServiceItemBinding>inflateInternal(inflater, R.layout.view_combos_with_given_service_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCombosWithGivenServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCombosWithGivenServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout parameters go unresolved until the caller adds
    // the view somewhere.
    return ViewDataBinding.<ViewCombosWithGivenServiceItemBinding>inflateInternal(inflater, R.layout.view_combos_with_given_service_item, null, false, component);
  }

  public static ViewCombosWithGivenServiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ViewCombosWithGivenServiceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for this layout id over a hierarchy that was inflated without one. The
    // cast expects a view of that layout.
    return (ViewCombosWithGivenServiceItemBinding)bind(component, view, R.layout.view_combos_with_given_service_item);
  }
}
