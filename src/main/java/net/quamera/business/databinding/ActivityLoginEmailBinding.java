/*
 * Holds typed references to seven views of R.layout.activity_login_email, among them an input,
 * several buttons, a header and a plain View field named or, and gives static inflate and bind
 * entry points. Every entry point leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The library then supplies the concrete subclass, which fills the final
 * fields through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final ActionButtonWithImage facebook;

  @NonNull
  public final ActionButtonWithImage google;

  @NonNull
  public final HeaderWithRightButtonView header;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View or;

  @NonNull
  public final ClickableSpanTextView terms;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches, and the
   * order of the view parameters here is the order the subclass must follow.
   */
  protected ActivityLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton continueButton, InputWithLabelView email, ActionButtonWithImage facebook,
      ActionButtonWithImage google, HeaderWithRightButtonView header, View or,
      ClickableSpanTextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.email = email;
    this.facebook = facebook;
    this.google = google;
    this.header = header;
    this.or = or;
    this.terms = terms;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, a non-null
    // root still supplies the layout parameters for the new root view.
    return (ActivityLoginEmailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginEmailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_email, null, false, component);
  }

  public static ActivityLoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginEmailBinding)bind(component, view, R.layout.activity_login_email);
  }
}
