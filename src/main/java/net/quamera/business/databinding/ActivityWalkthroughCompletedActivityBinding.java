/*
 * Gives typed access to five views of the activity_walkthrough_completed_activity layout through
 * an Android data binding: a Lottie animation, a continue button, a cover view, the root
 * RelativeLayout and a title. A caller gets an instance in one of two ways: inflate the layout
 * with an inflate overload, or wrap views that already exist with bind. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take it as
 * an Object. The view fields are final, so they are set once in the constructor and never change.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.WalkthroughCoverView;

public abstract class ActivityWalkthroughCompletedActivityBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView confetti;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final WalkthroughCoverView cover;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only subclasses call this; they locate the views first and pass them in, and each argument is
   * stored unchanged in the matching final field.
   */
  protected ActivityWalkthroughCompletedActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView confetti, ActionButton continueButton,
      WalkthroughCoverView cover, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confetti = confetti;
    this.continueButton = continueButton;
    this.cover = cover;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ActivityWalkthroughCompletedActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply: with attachToRoot true the new hierarchy is added to
    // root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughCompletedActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityWalkthroughCompletedActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_completed_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkthroughCompletedActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughCompletedActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the views come back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWalkthroughCompletedActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_completed_activity, null, false, component);
  }

  public static ActivityWalkthroughCompletedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWalkthroughCompletedActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind builds the binding from the view for this layout id, and the
    // cast narrows it to this type.
    return (ActivityWalkthroughCompletedActivityBinding)bind(component, view, R.layout.activity_walkthrough_completed_activity);
  }
}
