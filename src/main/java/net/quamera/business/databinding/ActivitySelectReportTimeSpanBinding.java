/*
 * Gives typed access to eight views of the activity_select_report_time_span layout: a header, an
 * option selector, a LinearLayout container with from and to date inputs, month and year value
 * pickers, and an ok button. inflate builds the tree from the layout resource, and bind wraps a
 * tree that already exists. Both delegate to ViewDataBinding, which returns the concrete binding
 * whose constructor fills these final fields. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectReportTimeSpanBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView fromDate;

  /**
   * Typed only as a LinearLayout, so callers get the container as a whole and not a custom view.
   */
  @NonNull
  public final LinearLayout fromToLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * monthPicker and yearPicker share the ValuePickerView type and differ only in the view id they
   * are looked up by.
   */
  @NonNull
  public final ValuePickerView monthPicker;

  @NonNull
  public final ActionButton okButton;

  @NonNull
  public final OptionSelectorView timeSpanSelector;

  @NonNull
  public final InputWithLabelView toDate;

  @NonNull
  public final ValuePickerView yearPicker;

  /**
   * Takes the views in parameter order, from fromDate to yearPicker; the subclass must keep this
   * order or fields receive the wrong views. _localFieldCount is passed on to the base class.
   */
  protected ActivitySelectReportTimeSpanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView fromDate, LinearLayout fromToLayout,
      SimpleTextHeaderView header, ValuePickerView monthPicker, ActionButton okButton,
      OptionSelectorView timeSpanSelector, InputWithLabelView toDate,
      ValuePickerView yearPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromDate = fromDate;
    this.fromToLayout = fromToLayout;
    this.header = header;
    this.monthPicker = monthPicker;
    this.okButton = okButton;
    this.timeSpanSelector = timeSpanSelector;
    this.toDate = toDate;
    this.yearPicker = yearPicker;
  }

  @NonNull
  public static ActivitySelectReportTimeSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectReportTimeSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<ActivitySelectReportTimeSpanBinding>inflateInternal(inflater, R.layout.activity_select_report_time_span, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectReportTimeSpanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectReportTimeSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to add the returned root to a container.
    return ViewDataBinding.<ActivitySelectReportTimeSpanBinding>inflateInternal(inflater, R.layout.activity_select_report_time_span, null, false, component);
  }

  public static ActivitySelectReportTimeSpanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectReportTimeSpanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps views already inflated from this layout, so no new tree is created.
    return (ActivitySelectReportTimeSpanBinding)bind(component, view, R.layout.activity_select_report_time_span);
  }
}
