/*
 * Abstract data-binding type for the activity_blast_templates layout. It holds the layout's header
 * and RecyclerView and offers static factories that build a binding either by inflating the layout
 * or by attaching to a view already inflated from it. Each overload without a component argument
 * fills in DataBindingUtil's default component and delegates to the overload that takes one. That
 * overload hands the layout id to the ViewDataBinding internals and casts what they return to this
 * type.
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
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityBlastTemplatesBinding extends ViewDataBinding {
  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called by the concrete subclass after it has looked up both views. The local field count tells
   * ViewDataBinding how many observable fields it must watch.
   */
  protected ActivityBlastTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderWithHintView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityBlastTemplatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_blast_templates, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBlastTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityBlastTemplatesBinding>inflateInternal(inflater, R.layout.activity_blast_templates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlastTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_blast_templates, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBlastTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBlastTemplatesBinding>inflateInternal(inflater, R.layout.activity_blast_templates, null, false, component);
  }

  public static ActivityBlastTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBlastTemplatesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ActivityBlastTemplatesBinding)bind(component, view, R.layout.activity_blast_templates);
  }
}
