/*
 * Gives typed access to the four views of the activity_select_end_date layout: a duration label, a
 * header, a time picker and a save button. Every static inflate or bind call hands the layout
 * resource id to ViewDataBinding, which builds or wraps the view tree and returns the concrete
 * binding. That binding's constructor fills the four final fields. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins, so every entry
 * point ends in inflateInternal or the base bind method.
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
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.TimePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectEndDateBinding extends ViewDataBinding {
  @NonNull
  public final TextWithLabelView duration;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final TimePicker picker;

  @NonNull
  public final ActionButton save;

  /**
   * Stores the views exactly as the subclass passes them, in this parameter order.
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivitySelectEndDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithLabelView duration, SimpleTextHeaderView header, TimePicker picker,
      ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.header = header;
    this.picker = picker;
    this.save = save;
  }

  @NonNull
  public static ActivitySelectEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the new tree comes back unattached.
    return ViewDataBinding.<ActivitySelectEndDateBinding>inflateInternal(inflater, R.layout.activity_select_end_date, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectEndDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivitySelectEndDateBinding>inflateInternal(inflater, R.layout.activity_select_end_date, null, false, component);
  }

  public static ActivitySelectEndDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectEndDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout, so its views are reached without inflating
    // again.
    return (ActivitySelectEndDateBinding)bind(component, view, R.layout.activity_select_end_date);
  }
}
