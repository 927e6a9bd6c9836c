/*
 * Gives typed fields for the new portfolio photo layout: a confirm button, a header, a list and
 * the root layout itself. Here the root has an id, so it is exposed as the public field
 * rootLayout. Every inflate path ends in inflateInternal with
 * R.layout.activity_new_portfolio_photo, using the default component unless one is passed. The
 * bind overloads wrap an existing view, and ActivityNewPortfolioPhotoBindingImpl fills the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.ComplexHeaderView;

public abstract class ActivityNewPortfolioPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final ComplexHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root view, which is also the binding root, so the caller can use it directly as
   * content.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments follow field name order; the subclass passes slot 0 as rootLayout.
   */
  protected ActivityNewPortfolioPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton confirm, ComplexHeaderView header,
      RecyclerView recyclerView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.header = header;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewPortfolioPhotoBinding>inflateInternal(inflater, R.layout.activity_new_portfolio_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewPortfolioPhotoBinding>inflateInternal(inflater, R.layout.activity_new_portfolio_photo, null, false, component);
  }

  public static ActivityNewPortfolioPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPortfolioPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result; the layout id passed matches this type.
    return (ActivityNewPortfolioPhotoBinding)bind(component, view, R.layout.activity_new_portfolio_photo);
  }
}
