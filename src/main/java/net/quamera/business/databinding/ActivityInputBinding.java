/*
 * Gives typed access to the delete button, header, input and save button of the activity_input
 * layout. The static inflate and bind methods give the layout id to ViewDataBinding, which builds
 * the concrete subclass. That subclass finds each view and passes it to the protected constructor,
 * which stores it in a final field. Overloads without a component use DataBindingUtil's default
 * component.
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
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageActionButton delete;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final InputWithLabelView input;

  @NonNull
  public final ActionButton save;

  /**
   * Parameters follow the fields' alphabetical order; the subclass must pass each located view in
   * this order, and delete and save have different button types.
   */
  protected ActivityInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageActionButton delete, HeaderWithHintView header, InputWithLabelView input,
      ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.header = header;
    this.input = input;
    this.save = save;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, null, false, component);
  }

  public static ActivityInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast assumes the view is the root of an activity_input tree.
    return (ActivityInputBinding)bind(component, view, R.layout.activity_input);
  }
}
