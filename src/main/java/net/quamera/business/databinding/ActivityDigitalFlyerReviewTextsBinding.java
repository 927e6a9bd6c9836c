/*
 * Exposes the four views of the review-texts layout: a header, a NoResultsView, a
 * SimpleUpdateOnScrollRecyclerView and the RelativeLayout root. Instances come only from the
 * static factories. Those factories delegate to ViewDataBinding.inflateInternal or to the base
 * bind, always with R.layout.activity_digital_flyer_review_texts. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Any change to the view
 * set must keep the constructor parameters in step with the subclass that calls it.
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
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityDigitalFlyerReviewTextsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final NoResultsView noResultsView;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses pass views already resolved from the tree; the base constructor receives the
   * component, root and local field count before any field is set.
   */
  protected ActivityDigitalFlyerReviewTextsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, NoResultsView noResultsView,
      SimpleUpdateOnScrollRecyclerView recyclerView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDigitalFlyerReviewTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerReviewTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root; with false, root only lends
    // layout parameters, and null gives none.
    return ViewDataBinding.<ActivityDigitalFlyerReviewTextsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_review_texts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerReviewTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same forwarding for the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerReviewTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityDigitalFlyerReviewTextsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_review_texts, null, false, component);
  }

  public static ActivityDigitalFlyerReviewTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalFlyerReviewTextsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or builds the binding for a view that is the root of this layout and casts the
    // result to this type.
    return (ActivityDigitalFlyerReviewTextsBinding)bind(component, view, R.layout.activity_digital_flyer_review_texts);
  }
}
