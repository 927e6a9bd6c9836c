/*
 * Holds typed references to the six views that carry an id in activity_online_booking_facebook,
 * plus static factories that inflate that layout or bind to a view already inflated from it. The
 * factories pass through the data binding library, which constructs the implementation class and
 * feeds the views to the protected constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants that take one.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.OnlineBookingBoxView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract, so the library's implementation class supplies the binding behavior. Each final field
 * is set once, in the constructor.
 */
public abstract class ActivityOnlineBookingFacebookBinding extends ViewDataBinding {
  @NonNull
  public final ActionButtonWithImage connect;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton disconnect;

  @NonNull
  public final OnlineBookingBoxView facebook;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton manage;

  /**
   * The parameters are alphabetical (connect through manage) rather than in layout order. Views
   * must be passed in matching positions, and the subclass gives 0 local fields.
   */
  protected ActivityOnlineBookingFacebookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButtonWithImage connect, AppCompatTextView description,
      ActionButton disconnect, OnlineBookingBoxView facebook, SimpleTextHeaderView header,
      ActionButton manage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.description = description;
    this.disconnect = disconnect;
    this.facebook = facebook;
    this.header = header;
    this.manage = manage;
  }

  /**
   * attachToRoot false lets the parent supply only layout parameters, so the caller adds getRoot()
   * afterwards.
   */
  @NonNull
  public static ActivityOnlineBookingFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlineBookingFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_online_booking_facebook and returns the binding made for its root
    // view, along with the component.
    return ViewDataBinding.<ActivityOnlineBookingFacebookBinding>inflateInternal(inflater, R.layout.activity_online_booking_facebook, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityOnlineBookingFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlineBookingFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineBookingFacebookBinding>inflateInternal(inflater, R.layout.activity_online_booking_facebook, null, false, component);
  }

  /**
   * Binds to an already inflated view tree with the default component.
   */
  public static ActivityOnlineBookingFacebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineBookingFacebookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id selects this class's implementation.
    return (ActivityOnlineBookingFacebookBinding)bind(component, view, R.layout.activity_online_booking_facebook);
  }
}
