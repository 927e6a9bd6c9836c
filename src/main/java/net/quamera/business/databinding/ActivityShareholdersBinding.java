/*
 * Holds typed references to the views of the activity_shareholders layout, including the
 * shareholders RecyclerView, and offers static factories for the binding. The inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing view. Overloads without a component use DataBindingUtil's default one. A subclass finds
 * the views and passes them to the protected constructor, which fills the final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityShareholdersBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AppCompatTextView descriptionLine2;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout headersLayout;

  @NonNull
  public final OnBoardingHeaderView setupHeader;

  @NonNull
  public final RecyclerView shareholders;

  @NonNull
  public final AppCompatTextView summaryError;

  /**
   * Arguments come in alphabetical field order; descriptionLine2 and summaryError are both
   * AppCompatTextView, so swapping them still compiles.
   */
  protected ActivityShareholdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton continueButton, AppCompatTextView descriptionLine2,
      SimpleTextHeaderView header, LinearLayout headersLayout, OnBoardingHeaderView setupHeader,
      RecyclerView shareholders, AppCompatTextView summaryError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.descriptionLine2 = descriptionLine2;
    this.header = header;
    this.headersLayout = headersLayout;
    this.setupHeader = setupHeader;
    this.shareholders = shareholders;
    this.summaryError = summaryError;
  }

  /**
   * Delegates with the default component; root is an optional parent and attachToRoot decides
   * whether the view joins it.
   */
  @NonNull
  public static ActivityShareholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_shareholders, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the caller to attach the root
   * view.
   */
  @NonNull
  public static ActivityShareholdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareholdersBinding>inflateInternal(inflater, R.layout.activity_shareholders, null, false, component);
  }

  public static ActivityShareholdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails with ClassCastException if ViewDataBinding.bind returns another binding class.
   */
  @Deprecated
  public static ActivityShareholdersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareholdersBinding)bind(component, view, R.layout.activity_shareholders);
  }
}
