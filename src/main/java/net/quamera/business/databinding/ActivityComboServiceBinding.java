/*
 * Holds typed references to six views of the activity_combo_service layout: a ComplexHeaderView, a
 * TabItemWithErrorTabLayout, a SwipeableViewPager, an ImageActionButton, an ActionButton and the
 * top LinearLayout. It also exposes static factories that inflate that layout or bind an existing
 * view to it. Overloads without a component fetch DataBindingUtil's default component and forward
 * it. The rest call ViewDataBinding helpers keyed by R.layout.activity_combo_service.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.SwipeableViewPager;
import net.quamera.business.views.TabItemWithErrorTabLayout;
import net.quamera.business.views.header.ComplexHeaderView;

public abstract class ActivityComboServiceBinding extends ViewDataBinding {
  @NonNull
  public final TabItemWithErrorTabLayout comboTabLayout;

  @NonNull
  public final SwipeableViewPager combosPager;

  @NonNull
  public final ComplexHeaderView header;

  @NonNull
  public final ImageActionButton remove;

  /**
   * This field is the layout's own top LinearLayout; it is not the parent ViewGroup that the
   * inflate factories also call root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton save;

  /**
   * Views arrive already cast; _localFieldCount is forwarded as the number of observed fields.
   */
  protected ActivityComboServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItemWithErrorTabLayout comboTabLayout, SwipeableViewPager combosPager,
      ComplexHeaderView header, ImageActionButton remove, LinearLayout root, ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboTabLayout = comboTabLayout;
    this.combosPager = combosPager;
    this.header = header;
    this.remove = remove;
    this.root = root;
    this.save = save;
  }

  @NonNull
  public static ActivityComboServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the new tree is added
    // to it.
    return ViewDataBinding.<ActivityComboServiceBinding>inflateInternal(inflater, R.layout.activity_combo_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComboServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the top view gets no parent layout parameters.
    return ViewDataBinding.<ActivityComboServiceBinding>inflateInternal(inflater, R.layout.activity_combo_service, null, false, component);
  }

  public static ActivityComboServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComboServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so view should be the top of an
    // activity_combo_service tree for the cast to hold.
    return (ActivityComboServiceBinding)bind(component, view, R.layout.activity_combo_service);
  }
}
