/*
 * Typed view handle for the online booking website layout, exposing its code input, copy button,
 * header and send button as public final fields. Callers get an instance in one of two ways:
 * inflate the layout through an inflate overload, or wrap a view that was already inflated from it
 * with bind. The overloads without a component argument supply DataBindingUtil's default component
 * and forward to the deprecated overloads. Those hand the fixed layout resource to
 * ViewDataBinding, which does the inflation. The view lookups themselves come from a subclass
 * calling the protected constructor.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnlineBookingWebsiteBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView code;

  @NonNull
  public final ActionButtonWithImage copy;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton send;

  /**
   * Only a subclass can call this, and it must pass views already found in the layout, since the
   * fields are final, marked non-null, and not checked here.
   */
  protected ActivityOnlineBookingWebsiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView code, ActionButtonWithImage copy,
      SimpleTextHeaderView header, ActionButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.copy = copy;
    this.header = header;
    this.send = send;
  }

  @NonNull
  public static ActivityOnlineBookingWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so both inflate paths end in the same call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnlineBookingWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to this class; attachToRoot follows LayoutInflater rules,
    // adding the inflated tree to root only when true.
    return ViewDataBinding.<ActivityOnlineBookingWebsiteBinding>inflateInternal(inflater, R.layout.activity_online_booking_website, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineBookingWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnlineBookingWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree with no parent layout params,
    // which the caller must attach itself.
    return ViewDataBinding.<ActivityOnlineBookingWebsiteBinding>inflateInternal(inflater, R.layout.activity_online_booking_website, null, false, component);
  }

  public static ActivityOnlineBookingWebsiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnlineBookingWebsiteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the online booking website layout.
    return (ActivityOnlineBookingWebsiteBinding)bind(component, view, R.layout.activity_online_booking_website);
  }
}
