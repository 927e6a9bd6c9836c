/*
 * Exposes the four views of the view_customer_booking_service layout as public final fields.
 * Static factories either inflate that layout or wrap a view already inflated from it. The plain
 * inflate and bind overloads look up DataBindingUtil's default component and forward to the
 * deprecated Object-typed overloads. Only those deprecated overloads reach ViewDataBinding with
 * R.layout.view_customer_booking_service. The class is abstract: a subclass such as
 * ViewCustomerBookingServiceBindingImpl fills the fields through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCustomerBookingServiceBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than a text view, so only View-level operations are reachable
   * through it.
   */
  @NonNull
  public final View color;

  @NonNull
  public final AppCompatTextView customer;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView serviceName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * ViewCustomerBookingServiceBindingImpl passes 0. Each view argument is stored once in a final
   * field.
   */
  protected ViewCustomerBookingServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View color, AppCompatTextView customer, AppCompatTextView description,
      AppCompatTextView serviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.customer = customer;
    this.description = description;
    this.serviceName = serviceName;
  }

  @NonNull
  public static ViewCustomerBookingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, only when attachToRoot is true, becomes the parent of the
    // inflated view. The registered default component, possibly none, is passed along so callers
    // never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerBookingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerBookingServiceBinding>inflateInternal(inflater, R.layout.view_customer_booking_service, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerBookingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated with root null and attachToRoot false, so its root
    // view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerBookingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerBookingServiceBinding>inflateInternal(inflater, R.layout.view_customer_booking_service, null, false, component);
  }

  /**
   * The view must be the root of a view_customer_booking_service layout, since the bind call below
   * is made against that layout id.
   */
  public static ViewCustomerBookingServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewCustomerBookingServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base class to this layout's binding
    // type.
    return (ViewCustomerBookingServiceBinding)bind(component, view, R.layout.view_customer_booking_service);
  }
}
