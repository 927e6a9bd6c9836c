/*
 * Gives typed access to the views of the activity_blast_template_details_edit layout: a header, a
 * compose view, three labelled inputs and a save button. Every inflate and bind call ends in
 * ViewDataBinding, which builds the concrete binding for that layout and fills these final fields
 * through the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBlastTemplateDetailsEditBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView alertAndSubdomain;

  @NonNull
  public final InputWithLabelView body;

  @NonNull
  public final InputWithLabelView bodyShort;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final InputWithLabelView title;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the Impl subclass
   * passes 0.
   */
  protected ActivityBlastTemplateDetailsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView alertAndSubdomain, InputWithLabelView body,
      InputWithLabelView bodyShort, SimpleTextHeaderView header, ActionButton save,
      InputWithLabelView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertAndSubdomain = alertAndSubdomain;
    this.body = body;
    this.bodyShort = bodyShort;
    this.header = header;
    this.save = save;
    this.title = title;
  }

  @NonNull
  public static ActivityBlastTemplateDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.setDefaultComponent, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlastTemplateDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id; with attachToRoot true the new view is added to root, with
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivityBlastTemplateDetailsEditBinding>inflateInternal(inflater, R.layout.activity_blast_template_details_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlastTemplateDetailsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlastTemplateDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityBlastTemplateDetailsEditBinding>inflateInternal(inflater, R.layout.activity_blast_template_details_edit, null, false, component);
  }

  public static ActivityBlastTemplateDetailsEditBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlastTemplateDetailsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast holds because the binding is chosen
    // by the layout resource id.
    return (ActivityBlastTemplateDetailsEditBinding)bind(component, view, R.layout.activity_blast_template_details_edit);
  }
}
