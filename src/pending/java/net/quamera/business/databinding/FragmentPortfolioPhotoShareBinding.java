/*
 * Exposes typed references to eleven views of the fragment_portfolio_photo_share layout and static
 * factories to inflate or bind it. These views include a Material AppBarLayout, a
 * WatermarkedPhotoView and a ShareRadioButtonsView. Factory calls without a component forward
 * DataBindingUtil.getDefaultComponent(), and each path reaches ViewDataBinding with
 * R.layout.fragment_portfolio_photo_share. The subclass returned there assigns the final fields
 * once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ShareRadioButtonsView;
import net.quamera.business.views.WatermarkedPhotoView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPortfolioPhotoShareBinding extends ViewDataBinding {
  /**
   * The AppBarLayout comes from the Material components library, so that library must be on the
   * classpath for this binding to load.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIconWhite;

  @NonNull
  public final ImageView blankView;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView headerTitleWhiteView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final WatermarkedPhotoView photoImageView;

  /**
   * Typed only as View, so no widget-specific methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View shareLayoutTopLine;

  @NonNull
  public final ShareRadioButtonsView shareRadioButtonsView;

  /**
   * Also a plain View; only View-level properties such as visibility and alpha can be reached
   * through it.
   */
  @NonNull
  public final View topShadow;

  /**
   * View parameters follow alphabetical field order (appBarLayout through topShadow), and the
   * subclass must cast its slots in that same order.
   */
  protected FragmentPortfolioPhotoShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backIconWhite, ImageView blankView,
      ProximaView continueButton, TextHeaderView header, ProximaView headerTitleWhiteView,
      RelativeLayout mainLayout, WatermarkedPhotoView photoImageView, View shareLayoutTopLine,
      ShareRadioButtonsView shareRadioButtonsView, View topShadow) {
    // ViewDataBinding receives the component, root and observed-field count before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIconWhite = backIconWhite;
    this.blankView = blankView;
    this.continueButton = continueButton;
    this.header = header;
    this.headerTitleWhiteView = headerTitleWhiteView;
    this.mainLayout = mainLayout;
    this.photoImageView = photoImageView;
    this.shareLayoutTopLine = shareLayoutTopLine;
    this.shareRadioButtonsView = shareRadioButtonsView;
    this.topShadow = topShadow;
  }

  @NonNull
  public static FragmentPortfolioPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; with attachToRoot false, the parent only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the component given to inflateInternal instead of the default one.
    return ViewDataBinding.<FragmentPortfolioPhotoShareBinding>inflateInternal(inflater, R.layout.fragment_portfolio_photo_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPortfolioPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed, leaving the caller to place the root in a
    // hierarchy.
    return ViewDataBinding.<FragmentPortfolioPhotoShareBinding>inflateInternal(inflater, R.layout.fragment_portfolio_photo_share, null, false, component);
  }

  public static FragmentPortfolioPhotoShareBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPortfolioPhotoShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view from fragment_portfolio_photo_share, because the layout id keys the
    // lookup behind the cast.
    return (FragmentPortfolioPhotoShareBinding)bind(component, view, R.layout.fragment_portfolio_photo_share);
  }
}
