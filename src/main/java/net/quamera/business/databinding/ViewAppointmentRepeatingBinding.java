/*
 * Gives typed access to the view_appointment_repeating layout: an image, two text views named
 * label and repeating, and the LinearLayout exposed as root. Callers either inflate through the
 * inflate overloads, all of which end in ViewDataBinding.inflateInternal with that layout id, or
 * bind to an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass resolves the four views and passes them to
 * the protected constructor in alphabetical parameter order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewAppointmentRepeatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView repeating;

  /**
   * A public field that is separate from getRoot() and typed as LinearLayout. In the subclass
   * constructor, this.root means this field, while the bare name root means the constructor's View
   * parameter.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The subclass must pass views in this alphabetical order, because label and repeating share a
   * type and a swap would not fail at the cast.
   */
  protected ViewAppointmentRepeatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, AppCompatTextView label, AppCompatTextView repeating,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
    this.repeating = repeating;
    this.root = root;
  }

  @NonNull
  public static ViewAppointmentRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ViewAppointmentRepeatingBinding>inflateInternal(inflater, R.layout.view_appointment_repeating, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentRepeatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the returned view has no parent layout
    // parameters.
    return ViewDataBinding.<ViewAppointmentRepeatingBinding>inflateInternal(inflater, R.layout.view_appointment_repeating, null, false, component);
  }

  public static ViewAppointmentRepeatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentRepeatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result, so view is expected to be the root of
    // view_appointment_repeating.
    return (ViewAppointmentRepeatingBinding)bind(component, view, R.layout.view_appointment_repeating);
  }
}
