/*
 * Shows four value pages in a horizontally snapping carousel, with a tab strip that stays in step
 * with it both ways, and offers two buttons that record a boost choice on the server. Selecting a
 * tab scrolls the list to that page, and each scroll selects the tab of the first fully visible
 * page. Each button first checks the cached business details; if its choice is already recorded,
 * it opens the success screen at once. Otherwise it sends a PUT, stores the returned details and
 * staffer in QuameraApplication, and then opens the success screen. The bottom menu hidden here is
 * shown again in onBackRequested.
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
import net.quamera.business.databinding.FragmentBoostEnableAfterTrialBinding;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BoostAfterTrialValueView;
import net.quamera.business.views.header.TextHeaderView;

public class BoostOnTrialFragment extends BaseFragment {

	/**
	 * Sets the adapter's item count, the number of tabs and the modulo in the scroll listener, so
	 * changing it keeps all three in step.
	 */
	private static final int VALUES_COUNT = 4;

	private FragmentBoostEnableAfterTrialBinding binding;

	public static BoostOnTrialFragment newInstance() {
		BoostOnTrialFragment fragment = new BoostOnTrialFragment();
		fragment.setTargetFragment(null, 360);
		fragment.setArguments(new Bundle());
		return fragment;
	}

//-------------------------------------------------------------------------------------------------------------------
// FRAGMENT

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_enable_after_trial, container, false);
		confViews();
		return binding.getRoot();
	}

//-------------------------------------------------------------------------------------------------------------------

	private void confViews() {
		getViewManager().onSetDownMenuVisibility(View.GONE);
		// Horizontal layout plus PagerSnapHelper makes the list page one item at a time.
		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity(), RecyclerView.HORIZONTAL, false));
		binding.recyclerView.setAdapter(new ValuesAdapter());
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(binding.recyclerView);

		for (int i = 0; i < VALUES_COUNT; i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab());
		}
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Reads the adapter position of the snapped view. When the scroll listener selects
				// a tab, this position already equals the tab's, so no second scroll starts and
				// the two listeners do not feed each other.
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
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// Mid-swipe no item is fully visible, and this returns -1; in Java -1 % 4 is -1,
				// so the check below skips it instead of asking for tab -1.
				int position = manager.findFirstCompletelyVisibleItemPosition();
				int index = position % VALUES_COUNT;
				if (index >= 0) {
					TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
					if (tab != null) {
						tab.select();
					}
				}
			}
		});
		binding.header.setOnHeaderStatusListener(headerStatusListener);
		binding.iWantBoostNow.setOnClickListener((v) -> {
			// The contact-now flag is already set, so no request is sent and the "we got you"
			// texts are shown instead.
			if (QuameraApplication.getBusinessDetails(getContextActivity()).isBoostContactNow()) {
				getViewManager().onBoostOnTrailSuccessRequested(getContextString(R.string.boost_on_we_got_you),
						getContextString(R.string.boost_on_we_got_you_dsc));
				return;
			}

			// The dialog is hidden in the response callback on every path, including a null
			// response.
			showProgressDialog();
			UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(UpdateBusinessDetailsRequest.class);
			// Sets contact-now and clears remind-later, so the server does not keep both flags set
			// after this choice.
			BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder().boostContactNow(true).boostRemindLater(false);
			// The response is handled inside runOnUiThread because it touches the dialog, views
			// and navigation.
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), builder.build()), (response) -> getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(getContextActivity(), response);
					} else {
						// On success the response is cast to GetBusinessDetailsResponse, and its
						// details replace the cached ones, so a second tap takes the early-return
						// path above.
						GetBusinessDetailsResponse newResponse = (GetBusinessDetailsResponse) response;
						QuameraApplication.setBusinessDetails(newResponse.getBusinessDetails());
						QuameraApplication.setCurrentStaffer(newResponse.getCurrentStaffer());
						getViewManager().onBoostOnTrailSuccessRequested(getContextString(R.string.boost_were_on_it),
								getContextString(R.string.boost_on_trial_success_dsc));
					}
				}
			}));
		});
		binding.remindMeLater.setOnClickListener((v) -> {
			// Returns early if either flag is set, so remind-later is never sent once contact-now
			// has been recorded.
			if (QuameraApplication.getBusinessDetails(getContextActivity()).isBoostRemindLater() || QuameraApplication.getBusinessDetails(getContextActivity()).isBoostContactNow()) {
				getViewManager().onBoostOnTrailSuccessRequested(getContextString(R.string.boost_on_we_got_you),
						getContextString(R.string.boost_on_we_got_you_dsc));
				return;
			}

			showProgressDialog();
			UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(UpdateBusinessDetailsRequest.class);
			// Only remind-later is set here; contact-now is left as the server has it.
			BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder().boostRemindLater(true);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), builder.build()), (response) -> getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(getContextActivity(), response);
					} else {
						GetBusinessDetailsResponse newResponse = (GetBusinessDetailsResponse) response;
						QuameraApplication.setBusinessDetails(newResponse.getBusinessDetails());
						QuameraApplication.setCurrentStaffer(newResponse.getCurrentStaffer());
						getViewManager().onBoostOnTrailSuccessRequested(getContextString(R.string.boost_on_we_got_you),
								getContextString(R.string.boost_on_trial_later_dsc));
					}
				}
			}));
		});
	}

	@Override
	public boolean onBackRequested() {
		super.onBackRequested();
		// Shows the bottom menu again that confViews hid, before the fragment closes with result 0
		// and no data.
		getViewManager().onSetDownMenuVisibility(View.VISIBLE);
		getViewManager().onCloseWithResult(this, 0, null);
		return false;
	}

//-------------------------------------------------------------------------------------------------------------------
// LISTENERS

	private TextHeaderView.OnHeaderStatusListener headerStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			// A tap on the header's left item goes through the same back path as the system back.
			onBackRequested();
		}

		@Override
		public void onRightObjClicked() {
		}
	};

//-------------------------------------------------------------------------------------------------------------------
//RECYCLER VIEW

	private class ValuesAdapter extends RecyclerView.Adapter<ValueViewHolder> {
		public ValuesAdapter() {
		}

		@NonNull
		@Override
		public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			BoostAfterTrialValueView view = new BoostAfterTrialValueView(getContextActivity());
			return new ValueViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
			// Pages are numbered from 1, so adapter positions 0 to 3 give values 1 to 4.
			holder.view.assignValue(position + 1);
		}

		@Override
		public int getItemCount() {
			return VALUES_COUNT;
		}
	}

	private class ValueViewHolder extends RecyclerView.ViewHolder {
		private BoostAfterTrialValueView view;

		public ValueViewHolder(BoostAfterTrialValueView view) {
			super(view);
			this.view = view;
		}
	}

}
