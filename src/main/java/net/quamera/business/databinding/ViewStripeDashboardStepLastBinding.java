/*
 * Gives typed access to the two id-carrying views of the view_stripe_dashboard_step_last layout, a
 * circle image and a title. Callers obtain an instance either through the inflate overloads, which
 * build a new tree with ViewDataBinding.inflateInternal, or through the bind overloads, which wrap
 * an existing root via ViewDataBinding.bind. In both cases a concrete subclass supplies the views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewStripeDashboardStepLastBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once in the constructor; the subclass takes them from
   * id slots 1 and 2 of its mapped array.
   */
  @NonNull
  public final ImageView circle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its observer
   * storage; the subclass passes 0.
   */
  protected ViewStripeDashboardStepLastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView circle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.title = title;
  }

  @NonNull
  public static ViewStripeDashboardStepLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStripeDashboardStepLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeDashboardStepLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDashboardStepLastBinding>inflateInternal(inflater, R.layout.view_stripe_dashboard_step_last, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStripeDashboardStepLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false returns a detached tree whose root has no
    // parent layout parameters.
    return ViewDataBinding.<ViewStripeDashboardStepLastBinding>inflateInternal(inflater, R.layout.view_stripe_dashboard_step_last, null, false, component);
  }

  public static ViewStripeDashboardStepLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStripeDashboardStepLastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from view_stripe_dashboard_step_last.
    return (ViewStripeDashboardStepLastBinding)bind(component, view, R.layout.view_stripe_dashboard_step_last);
  }
}
