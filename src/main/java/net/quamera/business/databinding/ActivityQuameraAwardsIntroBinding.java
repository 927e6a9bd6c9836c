/*
 * Gives typed access to the intro screen's action button and text header. The binding is built
 * either by inflating the awards intro layout or by binding a view already inflated from it. Each
 * overload without a component forwards DataBindingUtil's default component to its deprecated
 * twin, which passes the layout id to ViewDataBinding and casts the result. The subclass supplies
 * both view references through the protected constructor.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Binding for R.layout.activity_quamera_awards_intro, exposing button and header.
 * ActivityQuameraAwardsIntroBindingImpl is the concrete subclass.
 */
public abstract class ActivityQuameraAwardsIntroBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton button;

  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * Stores the views exactly as the subclass looked them up; the fields are final, so they cannot
   * be swapped after construction.
   */
  protected ActivityQuameraAwardsIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton button, SimpleTextHeaderView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.header = header;
  }

  @NonNull
  public static ActivityQuameraAwardsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quamera_awards_intro, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuameraAwardsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here selects which binding the library creates; the result is cast to
    // this type.
    return ViewDataBinding.<ActivityQuameraAwardsIntroBinding>inflateInternal(inflater, R.layout.activity_quamera_awards_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuameraAwardsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quamera_awards_intro, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuameraAwardsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityQuameraAwardsIntroBinding>inflateInternal(inflater, R.layout.activity_quamera_awards_intro, null, false, component);
  }

  /**
   * The view must be the root of activity_quamera_awards_intro.
   */
  public static ActivityQuameraAwardsIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityQuameraAwardsIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the library to build the binding for this layout id; the cast ties the result to
    // this type.
    return (ActivityQuameraAwardsIntroBinding)bind(component, view, R.layout.activity_quamera_awards_intro);
  }
}
