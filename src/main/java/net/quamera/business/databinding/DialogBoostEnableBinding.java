/*
 * Declares references to the sixteen views of the dialog_boost_enable layout, plus the static
 * methods that inflate or bind that layout. The views fall into two name groups, enable* and
 * enabled*, each with its own layout, footer and content views, next to two close-button images
 * and the shared content and root views. Nothing here changes visibility or content; the class
 * only holds the views. All inflate paths reach inflateInternal with R.layout.dialog_boost_enable,
 * and all bind paths reach ViewDataBinding.bind with that id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.FeatureEnableBoostIntroRecyclerView;
import net.quamera.business.views.FeatureEnableSwipeView;
import net.quamera.business.views.ImageWithTwoTextsView;

public abstract class DialogBoostEnableBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final LinearLayout content;

  /**
   * This is a second ImageView next to closeButton, with its own id in the layout.
   */
  public final ImageView dummyCloseButton;

  /**
   * A ComposeView, so this part of the layout is drawn by Compose content set by callers.
   */
  public final ComposeView enableBottomLayout;

  public final LinearLayout enableCommissionTextsLayout;

  public final AppCompatTextView enableCommissionView;

  public final LinearLayout enableFooter;

  /**
   * Custom view types such as this one must match the layout exactly, because the subclass casts
   * without checks.
   */
  public final ImageWithTwoTextsView enableImageWithTwoTextsView;

  public final LinearLayout enableLayout;

  /**
   * This field is typed as the custom FeatureEnableBoostIntroRecyclerView, not a plain
   * RecyclerView.
   */
  public final FeatureEnableBoostIntroRecyclerView enableRecyclerView;

  public final ActionButton enabledFirstButton;

  public final LinearLayout enabledFooter;

  public final LinearLayout enabledLayout;

  public final ActionButton enabledSecondButton;

  public final FeatureEnableSwipeView enabledView;

  public final RelativeLayout root;

  /**
   * The sixteen view parameters follow alphabetical field order: closeButton, content,
   * dummyCloseButton, then the enable* group, then the enabled* group, then root.
   */
  protected DialogBoostEnableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, LinearLayout content, ImageView dummyCloseButton,
      ComposeView enableBottomLayout, LinearLayout enableCommissionTextsLayout,
      AppCompatTextView enableCommissionView, LinearLayout enableFooter,
      ImageWithTwoTextsView enableImageWithTwoTextsView, LinearLayout enableLayout,
      FeatureEnableBoostIntroRecyclerView enableRecyclerView, ActionButton enabledFirstButton,
      LinearLayout enabledFooter, LinearLayout enabledLayout, ActionButton enabledSecondButton,
      FeatureEnableSwipeView enabledView, RelativeLayout root) {
    // The local field count is passed through unchanged. The subclass passes 0, so the superclass
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.content = content;
    this.dummyCloseButton = dummyCloseButton;
    this.enableBottomLayout = enableBottomLayout;
    this.enableCommissionTextsLayout = enableCommissionTextsLayout;
    this.enableCommissionView = enableCommissionView;
    this.enableFooter = enableFooter;
    this.enableImageWithTwoTextsView = enableImageWithTwoTextsView;
    this.enableLayout = enableLayout;
    this.enableRecyclerView = enableRecyclerView;
    this.enabledFirstButton = enabledFirstButton;
    this.enabledFooter = enabledFooter;
    this.enabledLayout = enabledLayout;
    this.enabledSecondButton = enabledSecondButton;
    this.enabledView = enabledView;
    this.root = root;
  }

  @NonNull
  public static DialogBoostEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the layout is added to root. Otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_boost_enable and returns the binding mapped to that
    // layout id, cast to this type.
    return ViewDataBinding.<DialogBoostEnableBinding>inflateInternal(inflater, R.layout.dialog_boost_enable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBoostEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<DialogBoostEnableBinding>inflateInternal(inflater, R.layout.dialog_boost_enable, null, false, component);
  }

  @NonNull
  public static DialogBoostEnableBinding bind(@NonNull View view) {
    // The view must be the root of dialog_boost_enable. A view from any other layout cannot be
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostEnableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class.
    return (DialogBoostEnableBinding)bind(component, view, R.layout.dialog_boost_enable);
  }
}
