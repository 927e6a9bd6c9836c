/*
 * Gives typed access to the header and list of the primary category selection layout, and builds
 * that binding either by inflating the layout or by binding to an existing view tree. Every
 * factory overload reaches inflateInternal or bind with the same layout resource, so the only
 * choices are the parent, whether to attach, and the binding component. The two public view fields
 * are set once, by a subclass constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivitySelectBusinessPrimaryCategoryBinding extends ViewDataBinding {
  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses supply the header and RecyclerView already located in the inflated tree;
   * _localFieldCount is the number of observed fields.
   */
  protected ActivitySelectBusinessPrimaryCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OnBoardingHeaderView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySelectBusinessPrimaryCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component currently held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBusinessPrimaryCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the new tree is added under root; if it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<ActivitySelectBusinessPrimaryCategoryBinding>inflateInternal(inflater, R.layout.activity_select_business_primary_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBusinessPrimaryCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBusinessPrimaryCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must place getRoot() into a container on its
    // own.
    return ViewDataBinding.<ActivitySelectBusinessPrimaryCategoryBinding>inflateInternal(inflater, R.layout.activity_select_business_primary_category, null, false, component);
  }

  public static ActivitySelectBusinessPrimaryCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBusinessPrimaryCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding against this layout id produces this binding type, hence the cast.
    return (ActivitySelectBusinessPrimaryCategoryBinding)bind(component, view, R.layout.activity_select_business_primary_category);
  }
}
