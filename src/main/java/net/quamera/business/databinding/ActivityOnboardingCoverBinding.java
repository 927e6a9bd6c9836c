/*
 * Binds the activity_onboarding_cover layout to typed fields. These are a cover image inside a
 * RelativeLayout, an onboarding header, a remove image button, and two ActionButtons, save and
 * skip. A caller obtains an instance by inflating the layout with an inflate overload or by
 * wrapping an existing tree with bind. Either way ViewDataBinding resolves the views and calls the
 * protected constructor with them. The overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated ones that accept it as Object.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CoverImageView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityOnboardingCoverBinding extends ViewDataBinding {
  @NonNull
  public final CoverImageView cover;

  /**
   * The container of the cover view, exposed directly so callers can change the container as a
   * whole.
   */
  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final ImageActionButton remove;

  /**
   * save and skip share the ActionButton type, so only the field name tells them apart.
   */
  @NonNull
  public final ActionButton save;

  @NonNull
  public final ActionButton skip;

  /**
   * Every field is final and set once here, so the binding is tied for life to the views it was
   * created with. _localFieldCount is forwarded to ViewDataBinding to size its list of observed
   * fields.
   */
  protected ActivityOnboardingCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoverImageView cover, RelativeLayout coverLayout,
      OnBoardingHeaderView header, ImageActionButton remove, ActionButton save,
      ActionButton skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.header = header;
    this.remove = remove;
    this.save = save;
    this.skip = skip;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When false, root only
   * contributes layout parameters and can be null.
   */
  @NonNull
  public static ActivityOnboardingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_onboarding_cover and returns the binding for the
    // new tree.
    return ViewDataBinding.<ActivityOnboardingCoverBinding>inflateInternal(inflater, R.layout.activity_onboarding_cover, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result must still be attached, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityOnboardingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingCoverBinding>inflateInternal(inflater, R.layout.activity_onboarding_cover, null, false, component);
  }

  /**
   * For a tree that was inflated elsewhere from this layout.
   */
  public static ActivityOnboardingCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnboardingCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding picks the binding by layout id, and the cast assumes that id yields this
    // type.
    return (ActivityOnboardingCoverBinding)bind(component, view, R.layout.activity_onboarding_cover);
  }
}
