/*
 * Exposes the five views of the activity_restricted_access layout as final fields: title and
 * description texts, a buttons container, a contact-us view and a maybe-later button. The static
 * inflate overloads differ only in whether a parent and a binding component are given. Where no
 * component is given, DataBindingUtil.getDefaultComponent() is filled in, and
 * ViewDataBinding.inflateInternal does the work with this layout id. The bind overloads attach a
 * binding to a view tree that already exists, and ActivityRestrictedAccessBindingImpl supplies the
 * views through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ContactUsView;

public abstract class ActivityRestrictedAccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ContactUsView contactUs;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton maybeLater;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Values arrive in the order the subclass passes them, already cast from its lookup array, and
   * nothing is checked here.
   */
  protected ActivityRestrictedAccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, ContactUsView contactUs,
      AppCompatTextView description, ActionButton maybeLater, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.contactUs = contactUs;
    this.description = description;
    this.maybeLater = maybeLater;
    this.title = title;
  }

  /**
   * The parent is optional; when attachToRoot is true, the inflated tree is added to it.
   */
  @NonNull
  public static ActivityRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRestrictedAccessBinding>inflateInternal(inflater, R.layout.activity_restricted_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and inflates detached, with no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityRestrictedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRestrictedAccessBinding>inflateInternal(inflater, R.layout.activity_restricted_access, null, false, component);
  }

  public static ActivityRestrictedAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from activity_restricted_access.
   */
  @Deprecated
  public static ActivityRestrictedAccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRestrictedAccessBinding)bind(component, view, R.layout.activity_restricted_access);
  }
}
