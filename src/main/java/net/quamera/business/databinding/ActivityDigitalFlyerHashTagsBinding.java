/*
 * Holds typed references to the four views of the hash-tags layout, plus static factories that
 * produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_digital_flyer_hash_tags. Each bind overload ends in the base class bind with
 * that same layout id. The data-binding runtime therefore builds the instance, and callers never
 * invoke the constructor directly. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityDigitalFlyerHashTagsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Only subclasses call this, after the views have been found in the inflated tree;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityDigitalFlyerHashTagsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, AppCompatTextView nextButton,
      RecyclerView recyclerView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDigitalFlyerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults to the app-wide one, so callers of this overload never pick one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<ActivityDigitalFlyerHashTagsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_hash_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerHashTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the returned tree has no layout parameters until it is
    // placed in a parent.
    return ViewDataBinding.<ActivityDigitalFlyerHashTagsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_hash_tags, null, false, component);
  }

  public static ActivityDigitalFlyerHashTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalFlyerHashTagsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated activity_digital_flyer_hash_tags layout; the
    // runtime's result is cast to this type.
    return (ActivityDigitalFlyerHashTagsBinding)bind(component, view, R.layout.activity_digital_flyer_hash_tags);
  }
}
