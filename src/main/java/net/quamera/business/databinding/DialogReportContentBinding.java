/*
 * Exposes typed handles for the report-content dialog: a radio group with seven reason buttons,
 * plus cancel and report action buttons inside a content container. The inflate overloads build a
 * fresh view tree from dialog_report_content, and the bind overloads wrap an existing one. Both
 * paths go through ViewDataBinding, with the default component unless one is supplied. Fields are
 * final and set once by the protected constructor, which a concrete subclass calls after locating
 * the views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;

public abstract class DialogReportContentBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final AppCompatRadioButton child;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatRadioButton harmful;

  @NonNull
  public final AppCompatRadioButton hateful;

  @NonNull
  public final AppCompatRadioButton infringes;

  /**
   * Handle to the group view itself. The individual reason buttons are exposed as separate fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Action button next to cancel. Only the handle is held here, and no listener is attached.
   */
  @NonNull
  public final ActionButton report;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatRadioButton sexual;

  @NonNull
  public final AppCompatRadioButton spam;

  @NonNull
  public final AppCompatRadioButton terrorism;

  @NonNull
  public final AppCompatRadioButton violent;

  /**
   * Takes thirteen views in alphabetical field order, so a new field must be inserted at its
   * sorted position in both the parameter list and any caller. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected DialogReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, AppCompatRadioButton child, LinearLayout content,
      AppCompatRadioButton harmful, AppCompatRadioButton hateful, AppCompatRadioButton infringes,
      RadioGroup radioGroup, ActionButton report, RelativeLayout root, AppCompatRadioButton sexual,
      AppCompatRadioButton spam, AppCompatRadioButton terrorism, AppCompatRadioButton violent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.child = child;
    this.content = content;
    this.harmful = harmful;
    this.hateful = hateful;
    this.infringes = infringes;
    this.radioGroup = radioGroup;
    this.report = report;
    this.root = root;
    this.sexual = sexual;
    this.spam = spam;
    this.terrorism = terrorism;
    this.violent = violent;
  }

  /**
   * When attachToRoot is false, root is used only to derive layout parameters, and the caller must
   * add the returned root view itself.
   */
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller provide its own binding component in place of DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_report_content, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to calling the full overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_report_content, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dialog_report_content instead of creating one.
   */
  @NonNull
  public static DialogReportContentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout.
    return (DialogReportContentBinding)bind(component, view, net.quamera.business.R.layout.dialog_report_content);
  }
}
