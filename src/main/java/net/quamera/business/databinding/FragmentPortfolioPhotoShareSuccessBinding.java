/*
 * Exposes typed references to the views of the fragment_portfolio_photo_share_success layout, plus
 * static factories that inflate that layout or bind an existing view of it. Each factory ends in a
 * ViewDataBinding call keyed on R.layout.fragment_portfolio_photo_share_success. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one. The subclass returned by ViewDataBinding stores the views through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;

/**
 * Abstract, so instances come only from the inflate and bind factories below, which hand back a
 * subclass that has already filled every view field.
 */
public abstract class FragmentPortfolioPhotoShareSuccessBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it points at the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final ProximaView instagramHandleAddButton;

  @NonNull
  public final LinearLayout instagramHandleBottomLayout;

  /**
   * The handle input is a project view type rather than a plain EditText, so text access goes
   * through InputWithLabelView's own API.
   */
  @NonNull
  public final InputWithLabelView instagramHandleInput;

  @NonNull
  public final RelativeLayout instagramHandleLayout;

  @NonNull
  public final ScrollView instagramHandleScrollView;

  @NonNull
  public final ProximaView instagramHandleSkipButton;

  @NonNull
  public final LinearLayout instagramHandleSuccessBottomLayout;

  @NonNull
  public final ProximaView instagramHandleSuccessButton;

  @NonNull
  public final RelativeLayout instagramHandleSuccessLayout;

  @NonNull
  public final LinearLayout instagramHandleSuccessTextsLayout;

  @NonNull
  public final ProximaView instagramHandleSuccessTipTextView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * The view parameters come in a fixed order, and the subclass must pass its casts in that same
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPortfolioPhotoShareSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, ProximaView continueButton,
      ProximaView instagramHandleAddButton, LinearLayout instagramHandleBottomLayout,
      InputWithLabelView instagramHandleInput, RelativeLayout instagramHandleLayout,
      ScrollView instagramHandleScrollView, ProximaView instagramHandleSkipButton,
      LinearLayout instagramHandleSuccessBottomLayout, ProximaView instagramHandleSuccessButton,
      RelativeLayout instagramHandleSuccessLayout, LinearLayout instagramHandleSuccessTextsLayout,
      ProximaView instagramHandleSuccessTipTextView, RelativeLayout mainLayout) {
    // The component, root and observed-field count must reach ViewDataBinding before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.instagramHandleAddButton = instagramHandleAddButton;
    this.instagramHandleBottomLayout = instagramHandleBottomLayout;
    this.instagramHandleInput = instagramHandleInput;
    this.instagramHandleLayout = instagramHandleLayout;
    this.instagramHandleScrollView = instagramHandleScrollView;
    this.instagramHandleSkipButton = instagramHandleSkipButton;
    this.instagramHandleSuccessBottomLayout = instagramHandleSuccessBottomLayout;
    this.instagramHandleSuccessButton = instagramHandleSuccessButton;
    this.instagramHandleSuccessLayout = instagramHandleSuccessLayout;
    this.instagramHandleSuccessTextsLayout = instagramHandleSuccessTextsLayout;
    this.instagramHandleSuccessTipTextView = instagramHandleSuccessTipTextView;
    this.mainLayout = mainLayout;
  }

  /**
   * Inflates into the given parent using the default component; when attachToRoot is false, the
   * parent only supplies layout parameters and the caller adds the root itself.
   */
  @NonNull
  public static FragmentPortfolioPhotoShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the component passed to inflateInternal instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentPortfolioPhotoShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPortfolioPhotoShareSuccessBinding>inflateInternal(inflater, R.layout.fragment_portfolio_photo_share_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static FragmentPortfolioPhotoShareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortfolioPhotoShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, so the returned root is always
    // detached.
    return ViewDataBinding.<FragmentPortfolioPhotoShareSuccessBinding>inflateInternal(inflater, R.layout.fragment_portfolio_photo_share_success, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPortfolioPhotoShareSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPortfolioPhotoShareSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, because the layout id is
    // the key that ViewDataBinding.bind works from.
    return (FragmentPortfolioPhotoShareSuccessBinding)bind(component, view, R.layout.fragment_portfolio_photo_share_success);
  }
}
