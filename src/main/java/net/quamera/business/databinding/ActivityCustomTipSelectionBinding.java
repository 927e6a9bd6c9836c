/*
 * Exposes the seven views of the activity_custom_tip_selection layout as final fields: four
 * CustomTipView rows, a header, a DecimalInputView named price and a save button. The static
 * inflate and bind methods are the way to obtain an instance. Those without a component argument
 * supply DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which give this
 * layout's id to ViewDataBinding. ActivityCustomTipSelectionBindingImpl supplies the views through
 * the protected constructor.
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
import net.quamera.business.views.CustomTipView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityCustomTipSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CustomTipView firstTipLayout;

  @NonNull
  public final CustomTipView fourthTipLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final CustomTipView secondTipLayout;

  @NonNull
  public final CustomTipView thirdTipLayout;

  /**
   * Parameters are alphabetical, so the four CustomTipView parameters run first, fourth, second,
   * third. Passing them in numeric order still compiles but puts tip views in the wrong fields.
   */
  protected ActivityCustomTipSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTipView firstTipLayout, CustomTipView fourthTipLayout,
      SimpleTextHeaderView header, DecimalInputView price, ActionButton save,
      CustomTipView secondTipLayout, CustomTipView thirdTipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTipLayout = firstTipLayout;
    this.fourthTipLayout = fourthTipLayout;
    this.header = header;
    this.price = price;
    this.save = save;
    this.secondTipLayout = secondTipLayout;
    this.thirdTipLayout = thirdTipLayout;
  }

  @NonNull
  public static ActivityCustomTipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root there is nothing to attach to, so the inflated view stays detached whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTipSelectionBinding>inflateInternal(inflater, R.layout.activity_custom_tip_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomTipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false, so the caller attaches
    // getRoot() itself.
    return ViewDataBinding.<ActivityCustomTipSelectionBinding>inflateInternal(inflater, R.layout.activity_custom_tip_selection, null, false, component);
  }

  public static ActivityCustomTipSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomTipSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view inflated from activity_custom_tip_selection; otherwise the base bind call
    // cannot return this type.
    return (ActivityCustomTipSelectionBinding)bind(component, view, R.layout.activity_custom_tip_selection);
  }
}
