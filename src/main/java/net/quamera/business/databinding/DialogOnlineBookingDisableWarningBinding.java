/*
 * Holds final references to the twelve views of the dialog_online_booking_disable_warning layout:
 * three step images, each with an error text; two plain View dividers; the back and continueButton
 * ActionButtons; and the content and root containers. Static inflate overloads pass
 * R.layout.dialog_online_booking_disable_warning to ViewDataBinding.inflateInternal. Bind
 * overloads attach to a view already inflated from that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A subclass provides every view reference
 * through the protected constructor.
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

public abstract class DialogOnlineBookingDisableWarningBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton continueButton;

  /**
   * Typed as plain View, so only View methods are available on the dividers.
   */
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
  public final RelativeLayout root;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  /**
   * Twelve view arguments come in field-name order. The steps, errors and dividers each share a
   * type within their group, so a misordered call still compiles and can bind, e.g., step2 to the
   * third image.
   */
  protected DialogOnlineBookingDisableWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton back, LinearLayout content, ActionButton continueButton,
      View divider1, View divider2, AppCompatTextView error1, AppCompatTextView error2,
      AppCompatTextView error3, RelativeLayout root, ImageView step1, ImageView step2,
      ImageView step3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.content = content;
    this.continueButton = continueButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.error1 = error1;
    this.error2 = error2;
    this.error3 = error3;
    this.root = root;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @NonNull
  public static DialogOnlineBookingDisableWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the view to root before returning; false only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnlineBookingDisableWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineBookingDisableWarningBinding>inflateInternal(inflater, R.layout.dialog_online_booking_disable_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnlineBookingDisableWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnlineBookingDisableWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached, and its outermost
    // element's layout params wait until it is added to a container.
    return ViewDataBinding.<DialogOnlineBookingDisableWarningBinding>inflateInternal(inflater, R.layout.dialog_online_booking_disable_warning, null, false, component);
  }

  public static DialogOnlineBookingDisableWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineBookingDisableWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding from the base bind to this type.
    return (DialogOnlineBookingDisableWarningBinding)bind(component, view, R.layout.dialog_online_booking_disable_warning);
  }
}
