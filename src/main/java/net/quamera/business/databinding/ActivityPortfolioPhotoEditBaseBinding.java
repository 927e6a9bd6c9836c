/*
 * Holds typed references to the views of the activity_portfolio_photo_edit_base layout: a bottom
 * action button, a header, a nested-scroll list and the root RelativeLayout, each in a public
 * final field. The inflate overloads inflate and bind in one step, and bind attaches to a view
 * that already holds the layout. Every route goes through ViewDataBinding, which creates the
 * concrete subclass and feeds the views it finds to the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NestedScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPortfolioPhotoEditBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final ActionButton bottomButton;
  
  public final SimpleTextHeaderView header;
  
  @NonNull
  public final NestedScrollRecyclerView recyclerView;
  
  /**
   * The subclass fills this field from slot 0, so it is the layout's top view itself and the same
   * view the binding uses as its root.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  

  /**
   * The subclass passes views in this parameter order, taking each from its own slot in the
   * bindings array.
   */
  protected ActivityPortfolioPhotoEditBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton bottomButton, SimpleTextHeaderView header,
      NestedScrollRecyclerView recyclerView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.header = header;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityPortfolioPhotoEditBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioPhotoEditBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPortfolioPhotoEditBaseBinding>inflateInternal(inflater, R.layout.activity_portfolio_photo_edit_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPortfolioPhotoEditBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioPhotoEditBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root RelativeLayout takes no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<ActivityPortfolioPhotoEditBaseBinding>inflateInternal(inflater, R.layout.activity_portfolio_photo_edit_base, null, false, component);
  }

  public static ActivityPortfolioPhotoEditBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortfolioPhotoEditBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the top view of an inflated activity_portfolio_photo_edit_base
    // layout; the cast depends on the binder for that layout id being this type.
    return (ActivityPortfolioPhotoEditBaseBinding)bind(component, view, R.layout.activity_portfolio_photo_edit_base);
  }
}
