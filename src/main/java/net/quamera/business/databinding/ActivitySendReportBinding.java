/*
 * Gives typed access to the four views of the send-report layout and provides static factories
 * that inflate or wrap that layout. Each overload ends in one of two ViewDataBinding entry points,
 * both keyed to R.layout.activity_send_report: inflateInternal for new views, or the static bind
 * for a view that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). ActivitySendReportBindingImpl supplies the views through
 * the protected constructor.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySendReportBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton send;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields the subclass tracks and goes straight to ViewDataBinding; the shown subclass passes 0.
   */
  protected ActivitySendReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, InputWithLabelView email, SimpleTextHeaderView header, ActionButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.email = email;
    this.header = header;
    this.send = send;
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, a non-null
    // root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's root gets no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_report, null, false, component);
  }

  public static ActivitySendReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for an already inflated view of this layout through
    // ViewDataBinding's static bind, then narrows the result to this type.
    return (ActivitySendReportBinding)bind(component, view, R.layout.activity_send_report);
  }
}
