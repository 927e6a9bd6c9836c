/*
 * Declares typed fields for the custom form field layout, with a button row holding delete and
 * save, an input field and a header, plus static factories that inflate
 * R.layout.fragment_custom_form_field or attach to an already inflated view. The factories without
 * a component pass the library default into the deprecated forms, and a subclass fills the final
 * fields through the protected constructor.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentCustomFormFieldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProximaView delete;

  /**
   * The input is an InputWithLabelView, a single field that carries its own label.
   */
  @NonNull
  public final InputWithLabelView field;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView save;

  /**
   * The parameters come in alphabetical order of field name, and each is stored once.
   */
  protected FragmentCustomFormFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, ProximaView delete,
      InputWithLabelView field, TextHeaderView header, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.delete = delete;
    this.field = field;
    this.header = header;
    this.save = save;
  }

  @NonNull
  public static FragmentCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component on to the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent.
    return ViewDataBinding.<FragmentCustomFormFieldBinding>inflateInternal(inflater, R.layout.fragment_custom_form_field, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so container layout parameters are not applied.
    return ViewDataBinding.<FragmentCustomFormFieldBinding>inflateInternal(inflater, R.layout.fragment_custom_form_field, null, false, component);
  }

  public static FragmentCustomFormFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomFormFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the custom form field layout.
    return (FragmentCustomFormFieldBinding)bind(component, view, R.layout.fragment_custom_form_field);
  }
}
