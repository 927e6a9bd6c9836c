/*
 * Holds final, typed references to the fourteen views of the
 * dialog_online_booking_visibility_error layout. These are: a description text; three step images,
 * each with an error text; two plain View dividers; the goToServices, goToStaffers and cancel
 * ActionButtons; and the content and root containers. Static inflate overloads pass
 * R.layout.dialog_online_booking_visibility_error to ViewDataBinding.inflateInternal, and bind
 * overloads attach to a view already inflated from that layout. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). A subclass hands in the views through the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogOnlineBookingVisibilityErrorBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView error1;

  @NonNull
  public final AppCompatTextView error2;

  @NonNull
  public final AppCompatTextView error3;

  @NonNull
  public final ActionButton goToServices;

  @NonNull
  public final ActionButton goToStaffers;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  /**
   * Fourteen view arguments arrive in field-name order. goToServices and goToStaffers are adjacent
   * ActionButtons of the same type, so swapping them compiles but binds each field to the other
   * button.
   */
  protected DialogOnlineBookingVisibilityErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, LinearLayout content,
      AppCompatTextView description, View divider1, View divider2, AppCompatTextView error1,
      AppCompatTextView error2, AppCompatTextView error3, ActionButton goToServices,
      ActionButton goToStaffers, RelativeLayout root, ImageView step1, ImageView step2,
      ImageView step3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.error1 = error1;
    this.error2 = error2;
    this.error3 = error3;
    this.goToServices = goToServices;
    this.goToStaffers = goToStaffers;
    this.root = root;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @NonNull
  public static DialogOnlineBookingVisibilityErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only attachToRoot true adds the view to root; a non-null root otherwise just supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnlineBookingVisibilityErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_online_booking_visibility_error and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<DialogOnlineBookingVisibilityErrorBinding>inflateInternal(inflater, R.layout.dialog_online_booking_visibility_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnlineBookingVisibilityErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnlineBookingVisibilityErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and its outermost element's layout
    // params apply only once it is added to a container.
    return ViewDataBinding.<DialogOnlineBookingVisibilityErrorBinding>inflateInternal(inflater, R.layout.dialog_online_booking_visibility_error, null, false, component);
  }

  public static DialogOnlineBookingVisibilityErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineBookingVisibilityErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this type.
    return (DialogOnlineBookingVisibilityErrorBinding)bind(component, view, R.layout.dialog_online_booking_visibility_error);
  }
}
