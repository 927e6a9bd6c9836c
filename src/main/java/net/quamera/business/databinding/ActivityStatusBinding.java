/*
 * Gives typed, non-null access to the ten views of the activity_status layout, plus the static
 * entry points that create a binding for it. The factories either inflate R.layout.activity_status
 * or attach to a view already inflated from it. Each overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one.
 * ActivityStatusBindingImpl extends this type, finds the views and hands them to the protected
 * constructor, so every field is set once and stays fixed afterwards.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.TransparentOvalView;

public abstract class ActivityStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View dot;

  @NonNull
  public final ActionButtonWithImage extraButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TransparentOvalView oval;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the alphabetical order of the field names. Arguments of the same type, such
   * as the three AppCompatTextView views, can be swapped without a compile error, so the subclass
   * must keep exactly this order.
   */
  protected ActivityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, ActionButton confirm, AppCompatTextView description, View dot,
      ActionButtonWithImage extraButton, ImageView image, TransparentOvalView oval,
      AppCompatTextView progress, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.confirm = confirm;
    this.description = description;
    this.dot = dot;
    this.extraButton = extraButton;
    this.image = image;
    this.oval = oval;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters and attaching is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned hierarchy has no parent layout parameters until the
    // caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, null, false, component);
  }

  public static ActivityStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.activity_status, since the layout
    // id passed here selects which binding type is built.
    return (ActivityStatusBinding)bind(component, view, R.layout.activity_status);
  }
}
