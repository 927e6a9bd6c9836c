/*
 * Holds typed references to the views of the activity_portfolio_photo layout, exposing its eleven
 * named views as public final fields. These include the app bar, toolbar, photo, comment header,
 * comment list and buttons. An instance comes from an inflate overload, which inflates and binds
 * in one step, or from bind on a view that already holds this layout. In both cases
 * ViewDataBinding creates the concrete subclass, which finds the views and passes them to the
 * protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.SquareImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPortfolioPhotoBinding extends ViewDataBinding {
  
  @NonNull
  public final AppBarLayout appBarLayout;
  
  @NonNull
  public final ImageView backIconWhite;
  
  @NonNull
  public final SimpleTextHeaderView commentsHeaderLayout;
  
  @NonNull
  public final SimpleUpdateOnScrollRecyclerView commentsRecyclerView;
  
  @NonNull
  public final AppCompatTextView newCommentButton;
  
  @NonNull
  public final SquareImageView photoView;
  
  @NonNull
  public final View portfolioPhotoTopShadow;
  
  /**
   * This rootLayout is a named RelativeLayout inside the tree, not the layout's top view. The
   * subclass keeps the top FrameLayout in a separate private field.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final ActionButtonWithImage sharePhoto;
  
  @NonNull
  public final View statusBarEmptyView;
  
  @NonNull
  public final Toolbar toolbar;
  

  /**
   * Parameters follow the field order, not the slot order of the subclass's bindings array. The
   * subclass maps each slot to its parameter, so adding or removing a view means changing this
   * list and that mapping together.
   */
  protected ActivityPortfolioPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBarLayout, ImageView backIconWhite,
      SimpleTextHeaderView commentsHeaderLayout,
      SimpleUpdateOnScrollRecyclerView commentsRecyclerView, AppCompatTextView newCommentButton,
      SquareImageView photoView, View portfolioPhotoTopShadow, RelativeLayout rootLayout,
      ActionButtonWithImage sharePhoto, View statusBarEmptyView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIconWhite = backIconWhite;
    this.commentsHeaderLayout = commentsHeaderLayout;
    this.commentsRecyclerView = commentsRecyclerView;
    this.newCommentButton = newCommentButton;
    this.photoView = photoView;
    this.portfolioPhotoTopShadow = portfolioPhotoTopShadow;
    this.rootLayout = rootLayout;
    this.sharePhoto = sharePhoto;
    this.statusBarEmptyView = statusBarEmptyView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters and the caller adds the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPortfolioPhotoBinding>inflateInternal(inflater, R.layout.activity_portfolio_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument deprecated overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top FrameLayout takes no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<ActivityPortfolioPhotoBinding>inflateInternal(inflater, R.layout.activity_portfolio_photo, null, false, component);
  }

  public static ActivityPortfolioPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortfolioPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top view of an inflated activity_portfolio_photo layout; the
    // cast depends on the binder found for that layout id being this type.
    return (ActivityPortfolioPhotoBinding)bind(component, view, R.layout.activity_portfolio_photo);
  }
}
