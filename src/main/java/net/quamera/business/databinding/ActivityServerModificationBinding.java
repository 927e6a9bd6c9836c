/*
 * Gives typed access to the six views of the server-modification layout: three text inputs
 * (address, apiKey, name), a CustomCheckBox named local, a header and a save button. It also
 * provides factories that inflate or wrap that layout. Each factory resolves to
 * ViewDataBinding.inflateInternal or the static bind with R.layout.activity_server_modification.
 * The variants without a component use DataBindingUtil.getDefaultComponent().
 * ActivityServerModificationBindingImpl locates the views and hands them to the protected
 * constructor.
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
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServerModificationBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView address;

  @NonNull
  public final InputWithLabelView apiKey;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final CustomCheckBox local;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final ActionButton save;

  /**
   * Parameters are ordered alphabetically by field name. Callers must pass the views in that exact
   * order, because adjacent parameters share the InputWithLabelView type and a swap would still
   * compile.
   */
  protected ActivityServerModificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView address, InputWithLabelView apiKey,
      SimpleTextHeaderView header, CustomCheckBox local, InputWithLabelView name,
      ActionButton save) {
    // _localFieldCount is forwarded so ViewDataBinding can size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.apiKey = apiKey;
    this.header = header;
    this.local = local;
    this.name = name;
    this.save = save;
  }

  @NonNull
  public static ActivityServerModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServerModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always the root of activity_server_modification,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_modification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServerModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServerModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is returned unattached, with no layout params
    // from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_modification, null, false, component);
  }

  public static ActivityServerModificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServerModificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that was already inflated. ViewDataBinding's static bind creates or fetches
    // the binding for that layout id, and the cast narrows it.
    return (ActivityServerModificationBinding)bind(component, view, R.layout.activity_server_modification);
  }
}
