/*
 * Abstract data-binding type for the activity_calendar_filter layout, exposing its header, option
 * selector, RecyclerView and the default and save action buttons. The static inflate and bind
 * methods build a binding for that layout. Overloads without a component pass DataBindingUtil's
 * default component on to the overloads that take one. Those delegate to ViewDataBinding with this
 * layout's id and cast the result.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCalendarFilterBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton defaultButton;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OptionSelectorView options;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionButton save;

  /**
   * The five views arrive already resolved by the subclass, in alphabetical order of field name,
   * and are stored in final fields that cannot be swapped later.
   */
  protected ActivityCalendarFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton defaultButton, SimpleTextHeaderView header,
      OptionSelectorView options, RecyclerView recyclerView, ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultButton = defaultButton;
    this.header = header;
    this.options = options;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @NonNull
  public static ActivityCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_calendar_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root's layout parameters are applied
    // without adding the view to it.
    return ViewDataBinding.<ActivityCalendarFilterBinding>inflateInternal(inflater, R.layout.activity_calendar_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view still has to be placed on screen, for
    // example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_calendar_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarFilterBinding>inflateInternal(inflater, R.layout.activity_calendar_filter, null, false, component);
  }

  public static ActivityCalendarFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCalendarFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_calendar_filter; the library builds the
    // binding from the layout id given here.
    return (ActivityCalendarFilterBinding)bind(component, view, R.layout.activity_calendar_filter);
  }
}
