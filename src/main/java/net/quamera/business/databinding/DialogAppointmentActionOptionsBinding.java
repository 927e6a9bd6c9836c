/*
 * Gives typed access to the views of the dialog_appointment_action_options layout: three
 * ActionButton controls (back, cancel, noShow), the content LinearLayout and the RelativeLayout
 * root. An instance comes either from inflating the layout or from wrapping a view already
 * inflated from it, and both paths pass the layout id to the data binding library, which builds
 * the concrete subclass and fills these fields. The non-deprecated overloads only add
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogAppointmentActionOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton noShow;

  @NonNull
  public final RelativeLayout root;

  /**
   * The subclass casts each argument before passing it in; each is stored once, so a field keeps
   * pointing at the same view for the life of the binding.
   */
  protected DialogAppointmentActionOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton back, ActionButton cancel, LinearLayout content,
      ActionButton noShow, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.content = content;
    this.noShow = noShow;
    this.root = root;
  }

  @NonNull
  public static DialogAppointmentActionOptionsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentActionOptionsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<DialogAppointmentActionOptionsBinding>inflateInternal(inflater, R.layout.dialog_appointment_action_options, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppointmentActionOptionsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentActionOptionsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // A null parent with false leaves the new tree detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<DialogAppointmentActionOptionsBinding>inflateInternal(inflater, R.layout.dialog_appointment_action_options, null, false, component);
  }

  public static DialogAppointmentActionOptionsBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppointmentActionOptionsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The view must be the root of this same layout, because the cast assumes the library returns
    // the matching binding type.
    return (DialogAppointmentActionOptionsBinding)bind(component, view, R.layout.dialog_appointment_action_options);
  }
}
