/*
 * Gives typed access to the identified views of activity_login_other_methods: an email button, a
 * facebook button with an image, a header and a plain view named or. The static inflate methods
 * build the tree from the layout. The bind methods attach to a tree that is already inflated. Both
 * routes go through ViewDataBinding, which locates the views and supplies them to the protected
 * constructor. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take it as Object.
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
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoginOtherMethodsBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton email;

  @NonNull
  public final ActionButtonWithImage facebook;

  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View or;

  /**
   * The fields are final and assigned only here, so they keep pointing at the views found when the
   * binding was created.
   */
  protected ActivityLoginOtherMethodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton email, ActionButtonWithImage facebook,
      SimpleTextHeaderView header, View or) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.facebook = facebook;
    this.header = header;
    this.or = or;
  }

  /**
   * If attachToRoot is true the inflated tree becomes a child of root. Otherwise root only
   * provides layout parameters and may be null.
   */
  @NonNull
  public static ActivityLoginOtherMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginOtherMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together inside inflateInternal for
    // R.layout.activity_login_other_methods.
    return ViewDataBinding.<ActivityLoginOtherMethodsBinding>inflateInternal(inflater, R.layout.activity_login_other_methods, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached until the caller places it, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityLoginOtherMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginOtherMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOtherMethodsBinding>inflateInternal(inflater, R.layout.activity_login_other_methods, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login_other_methods without going through this
   * class.
   */
  public static ActivityLoginOtherMethodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginOtherMethodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the layout id maps to this binding type.
    return (ActivityLoginOtherMethodsBinding)bind(component, view, R.layout.activity_login_other_methods);
  }
}
