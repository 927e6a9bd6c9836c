/*
 * Exposes the ten views of view_review_num_per_rank_old as final public fields: five ProgressBars
 * and five AppCompatTextViews. Static factories either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component parameter fills in DataBindingUtil's
 * default component and forwards to the deprecated overload. That overload hands the layout id to
 * ViewDataBinding and returns the result as this abstract type. The constructor only stores views
 * that a subclass has already located.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewReviewNumPerRankOldBinding extends ViewDataBinding {
    /**
     * Bars and text views share the rank numbers 1 to 5. Rank N of one kind pairs by name with
     * rank N of the other.
     */
    @NonNull
    public final ProgressBar progressBarRank1;
    @NonNull
    public final ProgressBar progressBarRank2;
    @NonNull
    public final ProgressBar progressBarRank3;
    @NonNull
    public final ProgressBar progressBarRank4;
    @NonNull
    public final ProgressBar progressBarRank5;
    @NonNull
    public final AppCompatTextView reviewCountRank1;
    @NonNull
    public final AppCompatTextView reviewCountRank2;
    @NonNull
    public final AppCompatTextView reviewCountRank3;
    @NonNull
    public final AppCompatTextView reviewCountRank4;
    @NonNull
    public final AppCompatTextView reviewCountRank5;
    /**
     * ViewDataBinding uses _localFieldCount to size its table of field observers. The bars arrive
     * before the text views, in rank order within each group.
     */
    protected ViewReviewNumPerRankOldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBarRank1
        , ProgressBar progressBarRank2
        , ProgressBar progressBarRank3
        , ProgressBar progressBarRank4
        , ProgressBar progressBarRank5
        , AppCompatTextView reviewCountRank1
        , AppCompatTextView reviewCountRank2
        , AppCompatTextView reviewCountRank3
        , AppCompatTextView reviewCountRank4
        , AppCompatTextView reviewCountRank5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBarRank1 = progressBarRank1;
        this.progressBarRank2 = progressBarRank2;
        this.progressBarRank3 = progressBarRank3;
        this.progressBarRank4 = progressBarRank4;
        this.progressBarRank5 = progressBarRank5;
        this.reviewCountRank1 = reviewCountRank1;
        this.reviewCountRank2 = reviewCountRank2;
        this.reviewCountRank3 = reviewCountRank3;
        this.reviewCountRank4 = reviewCountRank4;
        this.reviewCountRank5 = reviewCountRank5;
    }

    /**
     * Follows LayoutInflater rules. When attachToRoot is true the new view is added to root; when
     * it is false, root only supplies layout params.
     */
    @NonNull
    public static ViewReviewNumPerRankOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component passes through unchanged. R.layout.view_review_num_per_rank_old decides which
     * layout is inflated.
     */
    @NonNull
    @Deprecated
    public static ViewReviewNumPerRankOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewNumPerRankOldBinding>inflateInternal(inflater, R.layout.view_review_num_per_rank_old, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root is detached and has no layout params taken
     * from a parent.
     */
    @NonNull
    public static ViewReviewNumPerRankOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ViewReviewNumPerRankOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewNumPerRankOldBinding>inflateInternal(inflater, R.layout.view_review_num_per_rank_old, null, false, component);
    }
    /**
     * For a view that was already inflated from view_review_num_per_rank_old; a view from any
     * other layout cannot yield this binding.
     */
    public static ViewReviewNumPerRankOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds through ViewDataBinding using this layout id and casts the result to this type.
     */
    @Deprecated
    public static ViewReviewNumPerRankOldBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewReviewNumPerRankOldBinding)bind(component, view, R.layout.view_review_num_per_rank_old);
    }
}
