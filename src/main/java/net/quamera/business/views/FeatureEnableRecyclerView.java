/*
 * Shows a horizontally paged set of feature pages, each an image with a title and description,
 * with a tab row below acting as the page indicator. assign fills three parallel lists for the
 * chosen Type, rebuilds one tab per adapter item, applies card styling unless dialogStyle is set,
 * and animates the tabs in. A scroll listener and a tab listener keep the snapped page and the
 * selected tab in step. A layout listener sets the list's minimum height to the tallest page at
 * the current width, so pages with longer text do not change the view's height while swiping.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewFeatureEnableRecyclerViewBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.OnTabSelectedListener;
import net.quamera.business.utils.WideLinearLayoutManager;

public class FeatureEnableRecyclerView extends LinearLayout {

	/**
	 * Data binding for the inflated layout; holds the recycler view, tab layout and content
	 * container used throughout.
	 */
	private ViewFeatureEnableRecyclerViewBinding binding;

	private SwipeAdapter swipeAdapter;
	/**
	 * Replaced with a new set on every assign, so animations from earlier calls are not stacked
	 * into one set.
	 */
	private AnimationSet tabLayoutAnimationSet = new AnimationSet(true);
	/**
	 * Read by the adapter at bind and measure time, so it must be set before the adapter is
	 * notified.
	 */
	private boolean dialogStyle;
	/**
	 * Last recycler width seen by the layout listener; the height recalculation runs only when
	 * this changes.
	 */
	private int recyclerWidth;
	/**
	 * Lambda installed by assign that reacts to changes in the recycler's width.
	 */
	private View.OnLayoutChangeListener recyclerLayoutChangeListener;

	/**
	 * The three lists are parallel: index i of each describes page i, and the adapter shows only
	 * as many pages as the shortest list.
	 */
	private ArrayList<Integer> images = new ArrayList<>();
	private ArrayList<String> titles = new ArrayList<>();
	private ArrayList<String> descriptions = new ArrayList<>();

	public FeatureEnableRecyclerView(Context context) {
		super(context);
		init();
	}

	public FeatureEnableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeatureEnableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.view_feature_enable_recycler_view,
				this, true);
		binding.recyclerView.setLayoutManager(
				new WideLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// Goes through the overridable getAdapter so a subclass can supply its own SwipeAdapter;
		// this runs during construction.
		swipeAdapter = getAdapter();
		binding.recyclerView.setAdapter(swipeAdapter);
		binding.recyclerView.setHasFixedSize(true);
		// PagerSnapHelper makes each fling settle on one whole page.
		final PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(binding.recyclerView);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A page counts only once it is fully visible; mid-swipe this is -1 and the tab is
				// left as it is.
				int visibleCenterPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
				if (visibleCenterPosition >= 0) {
					// Relies on assign having created one tab per adapter item, so each visible
					// position has a tab.
					FeatureEnableRecyclerView.this.binding.tabLayout.getTabAt(visibleCenterPosition).select();
				}
			}
		});
		binding.tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				try {
					// Position of the page the snap helper would settle on, compared below with
					// the tapped tab.
					int visibleCenterPosition =
							FeatureEnableRecyclerView.this.binding.recyclerView.getLayoutManager().getPosition(
									snapHelper.findSnapView(FeatureEnableRecyclerView.this.binding.recyclerView.getLayoutManager()));
					int tabSelectedPosition = tab.getPosition();
					// Scrolling only on a mismatch stops tab selections made by the scroll
					// listener from starting another scroll to the page already shown.
					if (visibleCenterPosition != tabSelectedPosition) {
						FeatureEnableRecyclerView.this.binding.recyclerView.smoothScrollToPosition(tabSelectedPosition);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		});
	}

	protected SwipeAdapter getAdapter() {
		return new SwipeAdapter();
	}

	public void assign(
			@NonNull Type type,
			boolean dialogStyle) {
		// Lists are refilled before notifying the adapter so the rebind reads the new pages.
		confType(type);
		this.dialogStyle = dialogStyle;
		swipeAdapter.notifyDataSetChanged();

		// Tabs are rebuilt from the adapter count, e.g. three for BOOST, so tab index i matches
		// page i.
		binding.tabLayout.removeAllTabs();
		for (int i = 0; i < swipeAdapter.getItemCount(); i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab());
		}

		// Card look for non-dialog use: 16dp margins, rounded background, elevation and a 20dp gap
		// below the tabs; in dialog style the inflated layout parameters are not touched.
		if (!dialogStyle) {
			((MarginLayoutParams) binding.content.getLayoutParams()).setMargins(
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp),
					getResources().getDimensionPixelSize(R.dimen.offset_16dp));
			ContextUtils.setBackgroundResource(binding.content, R.drawable.rounded_background_8dp);
			ViewCompat.setElevation(binding.content, getResources().getDimensionPixelSize(R.dimen.elevation));
			((MarginLayoutParams) binding.tabLayout.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_20dp);
		}

		// Passing true shares one interpolator, so fade and scale both overshoot together; the 700
		// ms start offset delays the tabs after the pages appear.
		tabLayoutAnimationSet = new AnimationSet(true);
		tabLayoutAnimationSet.setStartOffset(700);
		tabLayoutAnimationSet.setInterpolator(new OvershootInterpolator());
		tabLayoutAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The tabs become visible only when the delayed animation actually starts.
				binding.tabLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		tabLayoutAnimationSet.addAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
		tabLayoutAnimationSet.addAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_up));
		binding.tabLayout.startAnimation(tabLayoutAnimationSet);

		// Removing the previous listener first keeps repeated assign calls from attaching one
		// listener per call.
		binding.recyclerView.removeOnLayoutChangeListener(recyclerLayoutChangeListener);
		recyclerLayoutChangeListener =
				(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
					int newRecyclerWidth = right - left;
					// Comparing with the cached width skips re-measuring on layouts where only
					// height or position changed, including the layout that follows
					// setMinimumHeight itself; e.g. a first layout at 1080 px measures all pages,
					// a later one still at 1080 px does nothing.
					if (recyclerWidth != newRecyclerWidth) {
						recyclerWidth = newRecyclerWidth;
						binding.recyclerView.setMinimumHeight(
								swipeAdapter.getItemsDependentRecyclerHeight(recyclerWidth));
					}
				};
		binding.recyclerView.addOnLayoutChangeListener(recyclerLayoutChangeListener);
	}

	/**
	 * Clears and refills the three lists with three pages for the given type; a null type matches
	 * neither branch and leaves them empty, so the adapter shows nothing.
	 */
	private void confType(Type type) {
		images.clear();
		titles.clear();
		descriptions.clear();
		if (Type.BOOST.equals(type)) {
			images.add(R.drawable.boost_enable_pager_1);
			titles.add(getResources().getString(R.string.boost_enable_pager_1_title));
			descriptions.add(getResources().getString(R.string.boost_enable_pager_1_description));
			images.add(R.drawable.boost_enable_pager_2);
			titles.add(getResources().getString(R.string.boost_enable_pager_2_title));
			descriptions.add(getResources().getString(R.string.boost_enable_pager_2_description));
			images.add(R.drawable.boost_enable_pager_3);
			titles.add(getResources().getString(R.string.boost_enable_pager_3_title));
			descriptions.add(getResources().getString(R.string.boost_enable_pager_3_description));
		} else if (Type.MOBILE_PAYMENTS.equals(type)) {
			images.clear();
			titles.clear();
			descriptions.clear();
			images.add(R.drawable.smooth_payments_yellow);
			titles.add(getResources().getString(R.string.pos_mobile_payments_first_value));
			descriptions.add(getResources().getString(R.string.pos_mobile_payments_first_value_dsc));
			images.add(R.drawable.no_shows_yellow);
			titles.add(getResources().getString(R.string.pos_mobile_payments_second_value));
			descriptions.add(getResources().getString(R.string.pos_mobile_payments_second_value_dsc));
			images.add(R.drawable.prepayments_yellow);
			titles.add(getResources().getString(R.string.pos_mobile_payments_third_value));
			descriptions.add(getResources().getString(R.string.pos_mobile_payments_third_value_dsc));
		}
	}

	/**
	 * Binds pages straight from the outer view's lists and holds no data of its own, so it must be
	 * notified after confType changes them.
	 */
	protected class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.SwipeViewHolder> {

		@NonNull
		@Override
		public SwipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Each page is a fresh FeatureEnableSwipeView; there is only one view type.
			return new SwipeViewHolder(new FeatureEnableSwipeView(getContext()));
		}

		@Override
		public void onBindViewHolder(@NonNull SwipeViewHolder holder, int position) {
			// Passes the outer dialogStyle so every page follows the current style.
			holder.view.assign(
					images.get(position),
					titles.get(position),
					descriptions.get(position),
					dialogStyle);
		}

		@Override
		public int getItemCount() {
			return getImagesTitlesAndDescriptionsSize();
		}

		/**
		 * Example: sizes 3, 3 and 2 give 2 pages, so a shorter list never causes an out-of-range
		 * read.
		 */
		private int getImagesTitlesAndDescriptionsSize() {
			return
					Math.min(
							Math.min(images.size(), titles.size()), descriptions.size());
		}

		// Measures the first child with every item's content to find the tallest page, then restores the item it shows.
		protected int getItemsDependentRecyclerHeight(int recyclerWidth) {
			// Returns 0 when no page is laid out yet; the caller has already cached the width, so
			// the height is recomputed only on the next width change.
			if (binding.recyclerView.getChildAt(0) instanceof FeatureEnableSwipeView) {
				FeatureEnableSwipeView firstRowSearchFieldFrameLayout = (FeatureEnableSwipeView) binding.recyclerView.getChildAt(0);
				// Remembers which item this recycled child is bound to so it can be restored after
				// measuring.
				int shownPosition = binding.recyclerView.getChildLayoutPosition(firstRowSearchFieldFrameLayout);
				int maxHeight = 0;
				for (int i = 0; i < swipeAdapter.getImagesTitlesAndDescriptionsSize(); i++) {
					firstRowSearchFieldFrameLayout.assign(
							images.get(i),
							titles.get(i),
							descriptions.get(i),
							dialogStyle);
					// Exact width with unspecified height lets each page report its full natural
					// height; e.g. page heights 600, 720 and 650 px give 720.
					firstRowSearchFieldFrameLayout.measure(
							View.MeasureSpec.makeMeasureSpec(recyclerWidth, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					maxHeight = Math.max(maxHeight, firstRowSearchFieldFrameLayout.getMeasuredHeight());
				}
				// Rebinds the original content so the reused child does not keep showing the last
				// page measured.
				firstRowSearchFieldFrameLayout.assign(
						images.get(shownPosition),
						titles.get(shownPosition),
						descriptions.get(shownPosition),
						dialogStyle);
				return maxHeight;
			}
			return 0;
		}

		protected class SwipeViewHolder extends RecyclerView.ViewHolder {

			/**
			 * Typed reference so onBindViewHolder can call assign without a cast.
			 */
			protected FeatureEnableSwipeView view;

			protected SwipeViewHolder(FeatureEnableSwipeView view) {
				super(view);
				this.view = view;
			}
		}
	}

	/**
	 * Selects which three-page set confType loads.
	 */
	public enum Type {
		BOOST,
		MOBILE_PAYMENTS
	}
}
