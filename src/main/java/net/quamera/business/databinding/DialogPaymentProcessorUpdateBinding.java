/*
 * Typed view handle for the payment processor update dialog layout, exposing ten views as public
 * final fields. These are two action buttons, a content container, several text views, a
 * span-aware footer, and the enclosing RelativeLayout under the name root. Instances come from the
 * inflate overloads, which inflate the dialog layout resource, or from bind, which wraps a view
 * already inflated from it. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass everything to
 * ViewDataBinding. A subclass supplies the real views through the protected constructor.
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
import net.quamera.business.views.ClickableSpanTextView;

public abstract class DialogPaymentProcessorUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton agree;

  @NonNull
  public final ActionButton askMeLater;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView dateFooter;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView dismiss;

  @NonNull
  public final ClickableSpanTextView footer;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Holds the outer RelativeLayout, which the concrete class takes from slot 0. In the static
   * inflate methods the name root instead refers to the parent ViewGroup parameter.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView subHeader;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must pass each view in the
   * matching position. Swapping two views of the same type, such as two AppCompatTextViews, would
   * still compile but wire the wrong view.
   */
  protected DialogPaymentProcessorUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton agree, ActionButton askMeLater, LinearLayout content,
      AppCompatTextView dateFooter, AppCompatTextView description, AppCompatTextView dismiss,
      ClickableSpanTextView footer, AppCompatTextView header, RelativeLayout root,
      AppCompatTextView subHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.askMeLater = askMeLater;
    this.content = content;
    this.dateFooter = dateFooter;
    this.description = description;
    this.dismiss = dismiss;
    this.footer = footer;
    this.header = header;
    this.root = root;
    this.subHeader = subHeader;
  }

  @NonNull
  public static DialogPaymentProcessorUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentProcessorUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog tree is added to the given parent; with false the parent,
    // if any, only provides layout params.
    return ViewDataBinding.<DialogPaymentProcessorUpdateBinding>inflateInternal(inflater, R.layout.dialog_payment_processor_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPaymentProcessorUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentProcessorUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree without parent layout params,
    // which the caller attaches.
    return ViewDataBinding.<DialogPaymentProcessorUpdateBinding>inflateInternal(inflater, R.layout.dialog_payment_processor_update, null, false, component);
  }

  public static DialogPaymentProcessorUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogPaymentProcessorUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the dialog payment processor update
    // layout.
    return (DialogPaymentProcessorUpdateBinding)bind(component, view, R.layout.dialog_payment_processor_update);
  }
}
