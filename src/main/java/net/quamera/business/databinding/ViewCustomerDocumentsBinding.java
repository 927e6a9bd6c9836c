/*
 * Exposes four views of the view_customer_documents layout: a CustomFloatingActionButton named
 * addFile, a NestedScrollView named emptyLayout, a LottieAnimationView loader and an
 * UpdateOnScrollRecyclerView. All are public final and set once by a subclass through the
 * protected constructor. The non-deprecated inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to the deprecated Object-typed ones. Those call ViewDataBinding
 * with R.layout.view_customer_documents.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public abstract class ViewCustomerDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton addFile;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final UpdateOnScrollRecyclerView recyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The four views
   * follow alphabetical field order.
   */
  protected ViewCustomerDocumentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFloatingActionButton addFile, NestedScrollView emptyLayout,
      LottieAnimationView loader, UpdateOnScrollRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFile = addFile;
    this.emptyLayout = emptyLayout;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewCustomerDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params and becomes the parent only when attachToRoot is true; the default
    // component, possibly none, is passed along.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerDocumentsBinding>inflateInternal(inflater, R.layout.view_customer_documents, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with root null and attachToRoot false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerDocumentsBinding>inflateInternal(inflater, R.layout.view_customer_documents, null, false, component);
  }

  /**
   * Requires a view inflated from view_customer_documents, since the bind below uses that layout
   * id.
   */
  public static ViewCustomerDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewCustomerDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's ViewDataBinding to this layout's binding type.
    return (ViewCustomerDocumentsBinding)bind(component, view, R.layout.view_customer_documents);
  }
}
