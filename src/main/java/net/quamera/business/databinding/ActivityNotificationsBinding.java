/*
 * Declares typed references to the four id-bearing views of activity_notifications: a
 * ComplexHeaderView, an UpdateOnScrollRecyclerView, and a LinearLayout holding an
 * AppCompatTextView. It also provides the static entry points that create or attach a binding for
 * that layout. The protected constructor stores each view once in a final field, with the views
 * supplied by a subclass that has found them in the tree. inflate builds a new hierarchy, while
 * bind wraps an existing one. The overloads without a component pass DataBindingUtil's default to
 * the deprecated forms that call ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Callers use these four fields in place of id lookups on the layout.
 */
public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final net.quamera.business.views.header.ComplexHeaderView header;

  @NonNull
  public final AppCompatTextView notificationsEmpty;

  @NonNull
  public final net.quamera.business.views.UpdateOnScrollRecyclerView recyclerView;

  /**
   * Parameters are in alphabetical field order; each has a distinct type, so passing them out of
   * order does not compile. _localFieldCount is forwarded to ViewDataBinding as is.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyLayout,
      net.quamera.business.views.header.ComplexHeaderView header,
      AppCompatTextView notificationsEmpty,
      net.quamera.business.views.UpdateOnScrollRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.header = header;
    this.notificationsEmpty = notificationsEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated tree to root; the default component
    // is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the activity_notifications layout id to ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root without layout params from a container.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, component);
  }

  public static ActivityNotificationsBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding returned by the three-argument bind to this class.
    return (ActivityNotificationsBinding)bind(component, view, R.layout.activity_notifications);
  }
}
