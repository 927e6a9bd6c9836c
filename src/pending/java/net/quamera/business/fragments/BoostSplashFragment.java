/*
 * Shows two splash pages in a snapping carousel, with tabs kept in step, and reports progress both
 * to the backend and to Firebase. Creation posts the "value_1_seen" stage and starts the page-1
 * timer. The first time the second page is fully visible, it posts "value_2_seen", reports the
 * page-1 time once and sets the page-2 timer. Closing, whether through back, the Next button on
 * the last page or a page's close button, reports any timings still pending.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostSplashBinding;
import net.quamera.business.lib.connection.request.business.MarketplaceStagePostRequest;
import net.quamera.business.lib.data.business.MarketplaceStage;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BoostSplashPageView;

public class BoostSplashFragment extends BaseFragment {

	private FragmentBoostSplashBinding binding;

	private String image1;
	private String image2;

	/**
	 * Times are in milliseconds. page2StartTimestamp stays 0 until the second page is seen, and
	 * onBackRequested checks for that.
	 */
	private long page1StartTimestamp;
	private long page2StartTimestamp;
	/**
	 * Ensures that the page-1 time and the "value_2_seen" stage are sent at most once, from the
	 * scroll listener or from onBackRequested.
	 */
	private boolean page1EventSent;

	public static BoostSplashFragment newInstance(String image1, String image2) {
		BoostSplashFragment fragment = new BoostSplashFragment();
		fragment.setTargetFragment(null, 334);
		Bundle args = new Bundle();
		args.putString("image_1", image1);
		args.putString("image_2", image2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_splash, container, false);
		init();
		sendMarketplaceStageToBackend("value_1_seen");
		return binding.getRoot();
	}

	@Override
	public boolean onBackRequested() {
		getViewManager().onCloseWithResult(this, 0, null);
		// If the second page was never reached, the page-1 time runs from creation to closing.
		if (!page1EventSent) {
			FirebaseUtils.reportBoostValue1Seen((int)(System.currentTimeMillis() - page1StartTimestamp));
		}
		// Reports page 2 only if it was reached. The time runs from the last scroll callback that
		// set the timestamp.
		if (page2StartTimestamp > 0) {
			FirebaseUtils.reportBoostValue2Seen((int)(System.currentTimeMillis() - page2StartTimestamp));
		}
		return false;
	}

//-------------------------------------------------------------------------------------------------------------------

	private void init() {
		initData();
		confViews();
	}

	private void initData() {
		image1 = getArguments().getString("image_1");
		image2 = getArguments().getString("image_2");
		// The page-1 timer starts when the view is created.
		page1StartTimestamp = System.currentTimeMillis();
	}

	private void confViews() {
		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity(), RecyclerView.HORIZONTAL, false));
		binding.recyclerView.setAdapter(new SplashAdapter());
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(binding.recyclerView);

		for (int i = 0; i < 2; i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab());
		}
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int position = manager.findFirstCompletelyVisibleItemPosition();
				// With two pages, positions 0 and 1 map to tabs 0 and 1; -1, returned mid-swipe
				// when no page is fully visible, stays -1 and is skipped.
				int index = position % 2;
				if (index >= 0) {
					binding.tabLayout.getTabAt(index).select();
					if (index == 1) {
						if (!page1EventSent) {
							sendMarketplaceStageToBackend("value_2_seen");
							FirebaseUtils.reportBoostValue1Seen((int)(System.currentTimeMillis() - page1StartTimestamp));
							page1EventSent = true;
						}
						// Runs on every scroll callback while the second page is fully visible, so
						// the page-2 timer restarts with each of these callbacks.
						BoostSplashFragment.this.page2StartTimestamp = System.currentTimeMillis();
					}
				}
			}
		});
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Scrolls only when the tab differs from the snapped page, so tab changes made by
				// the scroll listener do not start another scroll.
				int currentPosition = binding.recyclerView.getLayoutManager().getPosition(snapHelper.findSnapView(binding.recyclerView.getLayoutManager()));
				int selectedPosition = tab.getPosition();
				if (currentPosition != selectedPosition) {
					binding.recyclerView.smoothScrollToPosition(selectedPosition);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		binding.next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the first page Next moves to the second; on any other page it closes through
				// the back path, which sends the timings.
				int position = binding.recyclerView.getLayoutManager().getPosition(snapHelper.findSnapView(binding.recyclerView.getLayoutManager()));
				if (position == 0) {
					binding.recyclerView.smoothScrollToPosition(1);
				} else {
					onBackRequested();
				}
			}
		});
	}

	private void sendMarketplaceStageToBackend(String stage) {
		MarketplaceStagePostRequest marketplaceStageRequest = QuameraApplication.getRetrofit().create(MarketplaceStagePostRequest.class);
		// The callback is null, so the result of the stage post is never read.
		QuameraApplication.getConnectionHandlerAsync().addRequest(marketplaceStageRequest.post(QuameraApplication.getBusinessId(), new MarketplaceStage(stage)), null);
	}

	private class SplashAdapter extends RecyclerView.Adapter<SplashViewHolder> {

		@NonNull
		@Override
		public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			BoostSplashPageView view = new BoostSplashPageView(getContextActivity());
			view.setListener(new BoostSplashPageView.Listener() {
				@Override
				public void onCloseClicked() {
					// A page's close button takes the same back path, so the timings are reported
					// here too.
					onBackRequested();
				}
			});
			return new SplashViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull SplashViewHolder holder, int position) {
			// Position 0 uses the two-title assign overload with image1; position 1 uses title,
			// description and image2.
			if (position == 0) {
				holder.view.assign(R.string.boost_splash_2_title, R.string.boost_splash_2_title_2, R.string.boost_splash_2_description, image1);
			} else {
				holder.view.assign(R.string.boost_splash_1_title, R.string.boost_splash_1_description, image2);
			}
		}

		@Override
		public int getItemCount() {
			return 2;
		}
	}

	private class SplashViewHolder extends RecyclerView.ViewHolder {
		private BoostSplashPageView view;

		public SplashViewHolder(BoostSplashPageView view) {
			super(view);
			this.view = view;
		}
	}

}
