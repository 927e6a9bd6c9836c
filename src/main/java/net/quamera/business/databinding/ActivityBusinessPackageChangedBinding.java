/*
 * Holds the typed binding for the activity_business_package_changed layout. It exposes six views
 * with ids (text, header, image and two action buttons) as public final fields assigned once in
 * the constructor. Every static inflate and bind overload resolves to ViewDataBinding with this
 * layout's resource id, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBusinessPackageChangedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final ActionButton send;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Views arrive in alphabetical field order; the concrete subclass picks each from its own slot
   * to match.
   */
  protected ActivityBusinessPackageChangedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description, SimpleTextHeaderView header,
      ImageView image, ActionButton ok, ActionButton send, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.header = header;
    this.image = image;
    this.ok = ok;
    this.send = send;
    this.title = title;
  }

  @NonNull
  public static ActivityBusinessPackageChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageChangedBinding>inflateInternal(inflater, R.layout.activity_business_package_changed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessPackageChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageChangedBinding>inflateInternal(inflater, R.layout.activity_business_package_changed, null, false, component);
  }

  /**
   * Reuses views that are already inflated rather than creating new ones. The view must come from
   * this layout.
   */
  public static ActivityBusinessPackageChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessPackageChangedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A binding of another type makes this cast throw ClassCastException.
    return (ActivityBusinessPackageChangedBinding)bind(component, view, R.layout.activity_business_package_changed);
  }
}
