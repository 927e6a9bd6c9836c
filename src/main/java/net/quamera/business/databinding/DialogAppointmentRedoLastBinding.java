/*
 * Gives typed access to the views of the dialog_appointment_redo_last layout: the appointmentData
 * and singleServiceName text views, the redo and chooseManually ActionButtons, the content
 * LinearLayout and the RelativeLayout root. Instances are created by inflating the layout or by
 * binding an already inflated view, and the library maps the layout id to the subclass that fills
 * these final fields. Deprecated overloads take an explicit component, and the others pass
 * DataBindingUtil.getDefaultComponent() to them.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogAppointmentRedoLastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appointmentData;

  @NonNull
  public final ActionButton chooseManually;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton redo;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView singleServiceName;

  /**
   * Each view is assigned once here, so every field refers to the same view for as long as the
   * binding exists.
   */
  protected DialogAppointmentRedoLastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appointmentData, ActionButton chooseManually,
      LinearLayout content, ActionButton redo, RelativeLayout root,
      AppCompatTextView singleServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentData = appointmentData;
    this.chooseManually = chooseManually;
    this.content = content;
    this.redo = redo;
    this.root = root;
    this.singleServiceName = singleServiceName;
  }

  @NonNull
  public static DialogAppointmentRedoLastBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Both parent modes are supported: true adds the tree to root, false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentRedoLastBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // Returns a binding whose fields are already set, because the library builds the subclass
    // while inflating.
    return ViewDataBinding.<DialogAppointmentRedoLastBinding>inflateInternal(inflater, R.layout.dialog_appointment_redo_last, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppointmentRedoLastBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentRedoLastBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Callers attach the returned root view themselves.
    return ViewDataBinding.<DialogAppointmentRedoLastBinding>inflateInternal(inflater, R.layout.dialog_appointment_redo_last, null, false, component);
  }

  public static DialogAppointmentRedoLastBinding bind(@NonNull final View view) {
    // Adds the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppointmentRedoLastBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The view must come from dialog_appointment_redo_last; binding a view from another layout
    // does not yield this type, and the cast fails.
    return (DialogAppointmentRedoLastBinding)bind(component, view, R.layout.dialog_appointment_redo_last);
  }
}
