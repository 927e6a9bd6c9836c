/*
 * Exposes the no connection screen's title, description and two action buttons, retry and offline,
 * as typed final fields. The inflate overloads pass R.layout.activity_no_connection, with the
 * default or a given component, to inflateInternal. The bind overloads wrap a view already
 * inflated from that layout. ActivityNoConnectionBindingImpl creates the instance.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ActivityNoConnectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton offline;

  @NonNull
  public final ActionButton retry;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters run in alphabetical order (description, offline, retry, title), which is not their
   * order in the layout.
   */
  protected ActivityNoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, ActionButton offline, ActionButton retry,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.offline = offline;
    this.retry = retry;
    this.title = title;
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; if attachToRoot is false, root is only used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoConnectionBinding>inflateInternal(inflater, R.layout.activity_no_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller adds the returned root to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoConnectionBinding>inflateInternal(inflater, R.layout.activity_no_connection, null, false, component);
  }

  public static ActivityNoConnectionBinding bind(@NonNull View view) {
    // For a view inflated elsewhere, such as through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoConnectionBinding)bind(component, view, R.layout.activity_no_connection);
  }
}
