/*
 * Binding base for layout view_loader_footer, which exposes no child views at all, only the root
 * held by ViewDataBinding. Callers obtain instances through the static inflate or bind methods.
 * The non-deprecated forms fetch DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * forms taking an Object component. The deprecated forms pass the layout id to the inherited
 * inflateInternal or bind. Every type here is written fully qualified, so the file relies on no
 * imports.
 */
package net.quamera.business.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ViewLoaderFooterBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since this layout defines no views with fields. _localFieldCount is
   * forwarded unchanged.
   */
  protected ViewLoaderFooterBinding(final java.lang.Object _bindingComponent, final android.view.View _root, final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding inflate(
      @androidx.annotation.NonNull()
      final android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
      final android.view.ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component. The deprecated overload below does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @androidx.annotation.NonNull()
  @java.lang.Deprecated()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding inflate(
      @androidx.annotation.NonNull()
      final android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
      final android.view.ViewGroup root, final boolean attachToRoot,
      @androidx.annotation.Nullable()
      final java.lang.Object component) {
    // Calls the inherited static inflateInternal through this class's name, which reaches the same
    // method as ViewDataBinding.inflateInternal. With attachToRoot true, the footer is added to
    // root.
    return net.quamera.business.databinding.ViewLoaderFooterBinding.<ViewLoaderFooterBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_loader_footer, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding inflate(
      @androidx.annotation.NonNull()
      final android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @androidx.annotation.NonNull()
  @java.lang.Deprecated()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding inflate(
      @androidx.annotation.NonNull()
      final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable()
      final java.lang.Object component) {
    // A null parent and false give a detached footer that the caller must add to a container.
    return net.quamera.business.databinding.ViewLoaderFooterBinding.<ViewLoaderFooterBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_loader_footer, null, false, component);
  }

  @androidx.annotation.NonNull()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding bind(
      @androidx.annotation.NonNull()
      final android.view.View view) {
    // Uses the default component, so bind(view) and bind(view,
    // DataBindingUtil.getDefaultComponent()) behave the same.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @java.lang.Deprecated()
  public static net.quamera.business.databinding.ViewLoaderFooterBinding bind(
      @androidx.annotation.NonNull()
      final android.view.View view,
      @androidx.annotation.Nullable()
      final java.lang.Object component) {
    // The layout id selects which binding is built for the view, so the view should be a
    // view_loader_footer root.
    return (net.quamera.business.databinding.ViewLoaderFooterBinding)bind(component, view, net.quamera.business.R.layout.view_loader_footer);
  }
}
