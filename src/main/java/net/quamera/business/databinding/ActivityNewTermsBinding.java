/*
 * Exposes the views of the activity_new_terms layout as typed fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work. Callers get the same type from either path, and a subclass decides
 * which inflated view lands in which field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ClickableSpanTextView;

public abstract class ActivityNewTermsBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ClickableSpanTextView checkBoxClickableSpanView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final ClickableSpanTextView footerClickableSpanView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass the views they have already found, and this constructor only stores them; the
   * component, root and local field count go to ViewDataBinding unchanged.
   */
  protected ActivityNewTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton button, CheckBox checkBox, ClickableSpanTextView checkBoxClickableSpanView,
      LinearLayout checkBoxLayout, ClickableSpanTextView footerClickableSpanView,
      AppCompatTextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkBox = checkBox;
    this.checkBoxClickableSpanView = checkBoxClickableSpanView;
    this.checkBoxLayout = checkBoxLayout;
    this.footerClickableSpanView = footerClickableSpanView;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static ActivityNewTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the layout
    // is added to root, otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityNewTermsBinding>inflateInternal(inflater, R.layout.activity_new_terms, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached, so the caller must add
    // the root view to a hierarchy itself.
    return ViewDataBinding.<ActivityNewTermsBinding>inflateInternal(inflater, R.layout.activity_new_terms, null, false, component);
  }

  public static ActivityNewTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view came from, and the cast relies on
    // that id matching activity_new_terms.
    return (ActivityNewTermsBinding)bind(component, view, R.layout.activity_new_terms);
  }
}
