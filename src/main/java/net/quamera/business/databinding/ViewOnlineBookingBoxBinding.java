/*
 * Declares typed handles to the six id-bearing views of view_online_booking_box, together with
 * static factories that inflate or bind that layout. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both using
 * R.layout.view_online_booking_box. The subclass returned fills the final fields once, in its
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActiveView;

public abstract class ViewOnlineBookingBoxBinding extends ViewDataBinding {
  @NonNull
  public final ActiveView active;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView image;

  /**
   * The RelativeLayout whose id is root inside the layout. It is not the same view as getRoot(),
   * which returns the layout's outermost view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _root is the outermost view given to the base class, while root is the RelativeLayout stored
   * in the field of that name. The view arguments come in alphabetical order.
   */
  protected ViewOnlineBookingBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActiveView active, ImageView arrow, AppCompatTextView description,
      ImageView image, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.active = active;
    this.arrow = arrow;
    this.description = description;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  /**
   * Uses the default component from DataBindingUtil. If attachToRoot is false, root only supplies
   * layout parameters and the caller must attach the view.
   */
  @NonNull
  public static ViewOnlineBookingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOnlineBookingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_online_booking_box and casts the binding, so only that layout id fits
    // this type.
    return ViewDataBinding.<ViewOnlineBookingBoxBinding>inflateInternal(inflater, R.layout.view_online_booking_box, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so no parent layout params are applied.
   */
  @NonNull
  public static ViewOnlineBookingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOnlineBookingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineBookingBoxBinding>inflateInternal(inflater, R.layout.view_online_booking_box, null, false, component);
  }

  /**
   * The view must be the outermost view of a view_online_booking_box inflation, not the inner
   * RelativeLayout.
   */
  public static ViewOnlineBookingBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnlineBookingBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding for R.layout.view_online_booking_box being this type.
    return (ViewOnlineBookingBoxBinding)bind(component, view, R.layout.view_online_booking_box);
  }
}
