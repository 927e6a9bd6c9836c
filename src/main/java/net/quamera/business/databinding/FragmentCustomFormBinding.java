/*
 * Declares typed fields for four views of the custom form layout and static factories that inflate
 * that layout or attach to an already inflated view. The factories without a component pass the
 * library default into the deprecated forms, which call into ViewDataBinding with
 * R.layout.fragment_custom_form; the protected constructor fills the fields, and it has no
 * bindable variables.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentCustomFormBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView customForm;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ImageView photo;

  /**
   * This LinearLayout is the layout's top view, in slot 0 of the mapped bindings.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Receives views already cast and stores them in final fields.
   */
  protected FragmentCustomFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView customForm, TextHeaderView header, ImageView photo, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customForm = customForm;
    this.header = header;
    this.photo = photo;
    this.root = root;
  }

  @NonNull
  public static FragmentCustomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same as the four-argument form with the library's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent or only takes layout
    // parameters from it.
    return ViewDataBinding.<FragmentCustomFormBinding>inflateInternal(inflater, R.layout.fragment_custom_form, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCustomFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<FragmentCustomFormBinding>inflateInternal(inflater, R.layout.fragment_custom_form, null, false, component);
  }

  public static FragmentCustomFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the custom form layout.
    return (FragmentCustomFormBinding)bind(component, view, R.layout.fragment_custom_form);
  }
}
