/*
 * Holds the six views of the activity_reviews layout: a header, text views named reviewsRank,
 * reviewsCount and ordering, a ReviewNumPerRankView and a SimpleUpdateOnScrollRecyclerView.
 * ActivityReviewsBindingImpl looks the views up and passes them to the protected constructor. The
 * inflate overloads hand R.layout.activity_reviews to ViewDataBinding.inflateInternal; those
 * without a component supply DataBindingUtil.getDefaultComponent(). The bind overloads wrap an
 * existing view tree and cast the result.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.review.ReviewNumPerRankView;

public abstract class ActivityReviewsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView ordering;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView reviewsCount;

  @NonNull
  public final ReviewNumPerRankView reviewsNumPerRank;

  @NonNull
  public final AppCompatTextView reviewsRank;

  /**
   * Parameter order is alphabetical by field and must match the casts the subclass passes; the
   * subclass gives 0 for _localFieldCount.
   */
  protected ActivityReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleTextHeaderView header, AppCompatTextView ordering,
      SimpleUpdateOnScrollRecyclerView recyclerView, AppCompatTextView reviewsCount,
      ReviewNumPerRankView reviewsNumPerRank, AppCompatTextView reviewsRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ordering = ordering;
    this.recyclerView = recyclerView;
    this.reviewsCount = reviewsCount;
    this.reviewsNumPerRank = reviewsNumPerRank;
    this.reviewsRank = reviewsRank;
  }

  /**
   * root lends layout parameters, and it receives the tree only when attachToRoot is true.
   */
  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, R.layout.activity_reviews, root, attachToRoot, component);
  }

  /**
   * Inflates detached, using the default component.
   */
  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, R.layout.activity_reviews, null, false, component);
  }

  public static ActivityReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the cast expects a view from activity_reviews.
   */
  @Deprecated
  public static ActivityReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewsBinding)bind(component, view, R.layout.activity_reviews);
  }
}
