package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

/**
 * Typed access to the views of R.layout.fragment_unique_quamera_link_modal: a close icon, a share
 * action and three subdomain texts. The fields are assigned once in the constructor and never
 * reassigned.
 */
public abstract class FragmentUniqueQuameraLinkModalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ProximaView share;

  @NonNull
  public final ProximaView subdomain;

  @NonNull
  public final ProximaView subdomainDescription;

  @NonNull
  public final ProximaView subdomainHint;

  /**
   * The views are handed in by the concrete subclass after it resolves them from the inflated
   * layout. The local field count goes to ViewDataBinding unchanged.
   */
  protected FragmentUniqueQuameraLinkModalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ProximaView share, ProximaView subdomain,
      ProximaView subdomainDescription, ProximaView subdomainHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.share = share;
    this.subdomain = subdomain;
    this.subdomainDescription = subdomainDescription;
    this.subdomainHint = subdomainHint;
  }

  @NonNull
  public static FragmentUniqueQuameraLinkModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so a layout that needs a custom component must use
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentUniqueQuameraLinkModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<FragmentUniqueQuameraLinkModalBinding>inflateInternal(inflater, R.layout.fragment_unique_quamera_link_modal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUniqueQuameraLinkModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentUniqueQuameraLinkModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout params of the XML root are ignored until the caller
    // attaches the view.
    return ViewDataBinding.<FragmentUniqueQuameraLinkModalBinding>inflateInternal(inflater, R.layout.fragment_unique_quamera_link_modal, null, false, component);
  }

  @NonNull
  public static FragmentUniqueQuameraLinkModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentUniqueQuameraLinkModalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_unique_quamera_link_modal. The layout id determines the
    // binding class, so the cast holds.
    return (FragmentUniqueQuameraLinkModalBinding)bind(component, view, R.layout.fragment_unique_quamera_link_modal);
  }
}
