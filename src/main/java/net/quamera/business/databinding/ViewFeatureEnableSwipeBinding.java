/*
 * Gives typed access to the views of the view_feature_enable_swipe layout: a LinearLayout and an
 * ImageWithTwoTextsView. The inflate overloads build the tree and the binding together, and the
 * bind overloads wrap a tree built elsewhere. All of them rely on ViewDataBinding to build the
 * concrete class that fills the two final fields.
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
import net.quamera.business.views.ImageWithTwoTextsView;

public abstract class ViewFeatureEnableSwipeBinding extends ViewDataBinding {
  /**
   * In ViewFeatureEnableSwipeBindingImpl this field holds the layout's root view itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageWithTwoTextsView imageWithTwoTextsView;

  protected ViewFeatureEnableSwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, ImageWithTwoTextsView imageWithTwoTextsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageWithTwoTextsView = imageWithTwoTextsView;
  }

  @NonNull
  public static ViewFeatureEnableSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The result has no parent, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeatureEnableSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFeatureEnableSwipeBinding>inflateInternal(inflater, R.layout.view_feature_enable_swipe, null, false, component);
  }

  @NonNull
  public static ViewFeatureEnableSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeatureEnableSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ViewFeatureEnableSwipeBinding>inflateInternal(inflater, R.layout.view_feature_enable_swipe, root, attachToRoot, component);
  }

  public static ViewFeatureEnableSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeatureEnableSwipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, and the cast
    // narrows the result to this type.
    return (ViewFeatureEnableSwipeBinding)bind(component, view, R.layout.view_feature_enable_swipe);
  }
}
