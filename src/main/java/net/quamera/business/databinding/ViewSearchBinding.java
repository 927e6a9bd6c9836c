/*
 * Declares typed handles for the search bar layout: an icon, a text input, a clear image and a
 * cancel label. Static inflate and bind methods pass the view_search layout id to the data binding
 * library, and the overloads lacking a component supply DataBindingUtil's default.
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

public abstract class ViewSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView icon;

  /**
   * An AppCompatEditText, so callers read and listen to the query on it directly; the layout binds
   * no text variable.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Parameters follow alphabetical field order: cancel, clear, icon, searchInput.
   */
  protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancel, ImageView clear, ImageView icon, AppCompatEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clear = clear;
    this.icon = icon;
    this.searchInput = searchInput;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, null, false, component);
  }

  public static ViewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against view_search and casts the result.
    return (ViewSearchBinding)bind(component, view, R.layout.view_search);
  }
}
