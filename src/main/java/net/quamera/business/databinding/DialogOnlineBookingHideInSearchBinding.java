/*
 * Exposes the views of the dialog_online_booking_hide_in_search layout: a description, a hide
 * button and a cancel button inside a content layout under the root. Callers either inflate the
 * layout through one of four inflate overloads or attach to an existing view with bind. Both paths
 * go through the data binding library, which supplies the concrete binding that sets these fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogOnlineBookingHideInSearchBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton hide;

  @NonNull
  public final RelativeLayout root;

  /**
   * Stores each view as given. The parameter order must match the order in which the concrete
   * binding passes its casts.
   */
  protected DialogOnlineBookingHideInSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, LinearLayout content,
      AppCompatTextView description, ActionButton hide, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.hide = hide;
    this.root = root;
  }

  /**
   * Passes the default component; attachToRoot decides whether the inflated view is added to root
   * right away.
   */
  @NonNull
  public static DialogOnlineBookingHideInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineBookingHideInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineBookingHideInSearchBinding>inflateInternal(inflater, R.layout.dialog_online_booking_hide_in_search, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnlineBookingHideInSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineBookingHideInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineBookingHideInSearchBinding>inflateInternal(inflater, R.layout.dialog_online_booking_hide_in_search, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than creating a new one.
   */
  public static DialogOnlineBookingHideInSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineBookingHideInSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogOnlineBookingHideInSearchBinding)bind(component, view, R.layout.dialog_online_booking_hide_in_search);
  }
}
