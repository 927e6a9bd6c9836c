/*
 * Declares the binding type for the debug layout. It holds six view references that the protected
 * constructor sets once: two option rows, two text actions, a header and a checkbox. Static
 * inflate and bind factories create or attach the binding for R.layout.activity_stripe_debug. Each
 * overload that takes no component forwards to its @Deprecated counterpart with
 * DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityStripeDebugBinding extends ViewDataBinding {
  @NonNull
  public final OptionWithLabelView cardType;

  @NonNull
  public final AppCompatTextView clearLastConnectedDeviceId;

  @NonNull
  public final AppCompatTextView disconnect;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OptionWithLabelView readerUpdateType;

  @NonNull
  public final CustomCheckBox useSimulatedReader;

  /**
   * Parameters follow the alphabetical field order: cardType first, useSimulatedReader last. A
   * subclass must pass the views in exactly this order.
   */
  protected ActivityStripeDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionWithLabelView cardType, AppCompatTextView clearLastConnectedDeviceId,
      AppCompatTextView disconnect, SimpleTextHeaderView header, OptionWithLabelView readerUpdateType,
      CustomCheckBox useSimulatedReader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardType = cardType;
    this.clearLastConnectedDeviceId = clearLastConnectedDeviceId;
    this.disconnect = disconnect;
    this.header = header;
    this.readerUpdateType = readerUpdateType;
    this.useSimulatedReader = useSimulatedReader;
  }

  @NonNull
  public static ActivityStripeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller still has to
    // add getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because inflateInternal builds the binding registered for
    // activity_stripe_debug, which is this type or a subclass of it.
    return (ActivityStripeDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the layout parameters declared on the layout's root are not applied
    // until the view is attached somewhere.
    return (ActivityStripeDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_debug, null, false, component);
  }

  public static ActivityStripeDebugBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_stripe_debug, because that layout id is what
    // bind resolves against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeDebugBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStripeDebugBinding)bind(component, view, R.layout.activity_stripe_debug);
  }
}
