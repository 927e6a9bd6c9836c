/*
 * Gives typed access to the seven id-carrying views of the view_stripe_dashboard_step layout: a
 * Lottie animation, an arrow image, a title inside its own row, and three ActionButton controls.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every
 * bind overload ends in ViewDataBinding.bind, so a caller either builds a new view tree or wraps
 * one already inflated. A concrete subclass fills the fields from the views it finds in that tree.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewStripeDashboardStepBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton additionalAction;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LottieAnimationView circle;

  @NonNull
  public final ActionButton mainAction;

  @NonNull
  public final ActionButton redAction;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The view parameters come in alphabetical order, which differs from the order of the layout's
   * id slots, so callers must match arguments by name, not by position.
   */
  protected ViewStripeDashboardStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton additionalAction, ImageView arrow, LottieAnimationView circle,
      ActionButton mainAction, ActionButton redAction, AppCompatTextView title,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalAction = additionalAction;
    this.arrow = arrow;
    this.circle = circle;
    this.mainAction = mainAction;
    this.redAction = redAction;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ViewStripeDashboardStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStripeDashboardStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeDashboardStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDashboardStepBinding>inflateInternal(inflater, R.layout.view_stripe_dashboard_step, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStripeDashboardStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDashboardStepBinding>inflateInternal(inflater, R.layout.view_stripe_dashboard_step, null, false, component);
  }

  public static ViewStripeDashboardStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStripeDashboardStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from view_stripe_dashboard_step.
    return (ViewStripeDashboardStepBinding)bind(component, view, R.layout.view_stripe_dashboard_step);
  }
}
