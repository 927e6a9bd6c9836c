/*
 * Exposes the four views of the duration layout: a header with a hint, two ValuePickerView fields
 * named hour and minute, and a save ActionButton. The root is not exposed as a field. The static
 * inflate and bind overloads all resolve through R.layout.activity_duration. The forms without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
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
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityDurationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final ValuePickerView hour;

  @NonNull
  public final ValuePickerView minute;

  @NonNull
  public final ActionButton save;

  /**
   * hour and minute share a type, so the caller must pass them in this order; swapping them
   * compiles and silently exchanges the two pickers.
   */
  protected ActivityDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderWithHintView header, ValuePickerView hour, ValuePickerView minute, ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.hour = hour;
    this.minute = minute;
    this.save = save;
  }

  @NonNull
  public static ActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; null gives none.
    return ViewDataBinding.<ActivityDurationBinding>inflateInternal(inflater, R.layout.activity_duration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityDurationBinding>inflateInternal(inflater, R.layout.activity_duration, null, false, component);
  }

  public static ActivityDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_duration layout; the result is cast to
    // this type.
    return (ActivityDurationBinding)bind(component, view, R.layout.activity_duration);
  }
}
