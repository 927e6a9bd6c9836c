/*
 * Abstract binding for the fragment_subscribe_to_start_mobile_payments layout. It holds typed,
 * non-null references to five of its views: a back image, a button row, cancel and continue
 * buttons, and a header. Callers get an instance from the static inflate or bind factories. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the actual inflating or binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentSubscribeToStartMobilePaymentsBinding extends ViewDataBinding {

  /**
   * The subclass passes in views it has already looked up. The local field count sizes the
   * superclass's table of observed fields.
   */
  protected FragmentSubscribeToStartMobilePaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout buttonsLayout, ProximaView cancelButton,
      ProximaView continueButton, RelativeLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.header = header;
  }

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProximaView cancelButton;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public static FragmentSubscribeToStartMobilePaymentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through as LayoutInflater uses them, so a null root leaves the
    // view detached and without parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeToStartMobilePaymentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscribeToStartMobilePaymentsBinding>inflateInternal(inflater, R.layout.fragment_subscribe_to_start_mobile_payments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeToStartMobilePaymentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeToStartMobilePaymentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentSubscribeToStartMobilePaymentsBinding>inflateInternal(inflater, R.layout.fragment_subscribe_to_start_mobile_payments, null, false, component);
  }

  @NonNull
  public static FragmentSubscribeToStartMobilePaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeToStartMobilePaymentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that has already been inflated from this layout id. The cast relies on that id
    // producing this binding type.
    return (FragmentSubscribeToStartMobilePaymentsBinding)bind(component, view, R.layout.fragment_subscribe_to_start_mobile_payments);
  }
}
