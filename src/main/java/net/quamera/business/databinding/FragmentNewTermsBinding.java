/*
 * Declares the typed handle for the fragment_new_terms layout. Its seven views are final fields: a
 * title, a WebView, a check box row with its clickable-span text, a footer span view and a button.
 * No bindable variable is declared. Callers create an instance with an inflate overload or wrap an
 * existing view with bind; the shorter overloads supply the default binding component and delegate
 * to the longer ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ClickableSpanTextView;

public abstract class FragmentNewTermsBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ClickableSpanTextView checkBoxClickableSpanView;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final ClickableSpanTextView footerClickableSpanView;

  @NonNull
  public final ProximaView title;

  @NonNull
  public final WebView webView;

  /**
   * Receives the views the concrete binding found by id and keeps them for the life of the
   * binding.
   */
  protected FragmentNewTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView button, CheckBox checkBox, ClickableSpanTextView checkBoxClickableSpanView,
      LinearLayout checkBoxLayout, ClickableSpanTextView footerClickableSpanView,
      ProximaView title, WebView webView) {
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
  public static FragmentNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_new_terms under root; root may be null, in which case no layout params
    // come from a parent.
    return ViewDataBinding.<FragmentNewTermsBinding>inflateInternal(inflater, R.layout.fragment_new_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentNewTermsBinding>inflateInternal(inflater, R.layout.fragment_new_terms, null, false, component);
  }

  public static FragmentNewTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_new_terms, since the layout id picks
    // the binding class that is built.
    return (FragmentNewTermsBinding)bind(component, view, R.layout.fragment_new_terms);
  }
}
