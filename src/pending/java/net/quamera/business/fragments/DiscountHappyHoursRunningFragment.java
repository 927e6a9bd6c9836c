/*
 * Lists the seven days of the business's running happy hours, with a closing "add" row.
 * onCreateView flattens the passed categories into a variant-by-id map, wires the header, the
 * stop-all button and the day list, then fetches the current happy hours from the server. A
 * successful fetch fills mHappyHours and refreshes the list. A null list closes the screen with
 * code 2, the same code used after stop-all succeeds. Days with at least one discounted variant
 * open a per-day editor. That editor's result, request code 320, rewrites or removes the day.
 * Removing the last day triggers stop-all.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentHappyHoursRunningBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.discounts.GetDiscountHappyHoursRequest;
import net.quamera.business.lib.connection.request.business.discounts.StopHappyHoursRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursVariant;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.header.TextHeaderView;

public class DiscountHappyHoursRunningFragment extends BaseFragment {

	private final static String SERVICES = "services";

	private FragmentHappyHoursRunningBinding mBinding;

	private ArrayList<DiscountCategory> mServices;
	/**
	 * Keyed by service variant id across all categories. If an id appears in more than one
	 * category, the later variant overwrites the earlier one.
	 */
	private HashMap<Integer, DiscountVariant> mServicesWithoutCategory;

	/**
	 * Null until the fetch succeeds. The adapter treats null as no running days, so every day row
	 * stays disabled.
	 */
	private List<DiscountHappyHoursPerDay> mHappyHours;
	private DaysAdapter mDaysAdapter;

	public static DiscountHappyHoursRunningFragment newInstance(ArrayList<DiscountCategory> list) {
		DiscountHappyHoursRunningFragment fragment = new DiscountHappyHoursRunningFragment();
		fragment.setTargetFragment(null, 318);
		Bundle arguments = new Bundle();
		arguments.putSerializable(SERVICES, list);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_happy_hours_running, container, false);
		initData();
		confViews();
		// The fetch is started after confViews, because its callback calls notifyDataSetChanged on
		// mDaysAdapter.
		getHappyHours();
		return mBinding.getRoot();
	}

	@Override
	public boolean onBackRequested() {
		// Back behaves like the left header button: close with code 0 and no data. Returning false
		// reports the request as not handled here.
		getViewManager().onCloseWithResult(DiscountHappyHoursRunningFragment.this, 0, null);
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// The result is expected to carry the edited day under "day" and its remaining
			// discounts under "discounts".
			case 320:
				// noinspection unchecked
				updateDiscounts((Day) data.getSerializableExtra("day"),
						(List<DiscountHappyHoursVariant>) data.getSerializableExtra("discounts"));
				break;
		}
	}

	private void initData() {
		mServices = (ArrayList<DiscountCategory>) getArguments().getSerializable(SERVICES);
		mServicesWithoutCategory = new HashMap<>();
		for (DiscountCategory category : mServices) {
			for (DiscountVariant variant : category.getServiceVariants()) {
				mServicesWithoutCategory.put(variant.getServiceVariantId(), variant);
			}
		}
	}

	private void confViews() {
		mBinding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onLeftObjClicked() {
				getViewManager().onCloseWithResult(DiscountHappyHoursRunningFragment.this, 0,
						null);
			}

			@Override
			public void onRightObjClicked() {
				onHintDialogRequested(getResources().getString(R.string.happy_hours),
						getResources().getString(R.string.happy_hours_hint));
			}
		});
		// Deletes every happy hour for the current business id. On success it shows a toast and
		// closes with code 2. An error response shows the error as a toast. A null response only
		// hides the progress dialog.
		mBinding.stopAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				StopHappyHoursRequest stopRequest = QuameraApplication.getRetrofit().create(StopHappyHoursRequest.class);
				QuameraApplication.getConnectionHandlerAsync().addRequest(stopRequest.delete(
						QuameraApplication.getBusinessId()),
						new RequestResultListener() {

							@Override
							public void onRequestResultReady(final BaseResponse response) {
								// The result listener may run off the main thread, so all view and
								// dialog work is posted to the UI thread.
								getContextActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideProgressDialog();
										if (response != null) {
											if (response.hasException()) {
												UiUtils.showToastFromException(getContextActivity(), response);
											} else {
												UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string
														.happy_hours_stopped));
												getViewManager().onCloseWithResult(DiscountHappyHoursRunningFragment.this,
													2, null);
											}
										}
									}
								});
							}
						});
			}
		});
		mDaysAdapter = new DaysAdapter();
		mBinding.days.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		mBinding.days.setAdapter(mDaysAdapter);
	}

	private void getHappyHours() {
		showProgressDialog();
		GetDiscountHappyHoursRequest discountHappyHoursRequest = QuameraApplication.getRetrofit().create(GetDiscountHappyHoursRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(discountHappyHoursRequest.get(
				QuameraApplication.getBusinessId()), new RequestResultListener() {

			@Override
			public void onRequestResultReady(final BaseResponse response) {
				getContextActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						hideProgressDialog();
						if (response != null) {
							if (response.hasException()) {
								UiUtils.showToastFromException(getContextActivity(), response);
							} else {
								GetDiscountHappyHoursResponse happyHoursResponse = (GetDiscountHappyHoursResponse) response;
								// No list from the server means nothing is running, so the screen
								// closes instead of showing seven disabled days.
								if (happyHoursResponse.getHappyHours() == null) {
									getViewManager().onCloseWithResult(DiscountHappyHoursRunningFragment.this,
											2, null);
								} else {
									mHappyHours = happyHoursResponse.getHappyHours();
									mDaysAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Only the first entry for the given day is handled, and the method returns right after, so
	 * removing from the list mid-loop is fine. An empty discount list removes the day. If that was
	 * the last day, clicking stopAll sends the stop request for the whole business. A day with no
	 * entry leaves everything unchanged.
	 */
	private void updateDiscounts(Day day, List<DiscountHappyHoursVariant> discounts) {
		for (int i = 0; i < mHappyHours.size(); i++) {
			if (mHappyHours.get(i).getDayOfWeek() == day) {
				if (discounts.isEmpty()) {
					mHappyHours.remove(i);
					if (mHappyHours.isEmpty()) {
						mBinding.stopAll.performClick();
					}
				} else {
					mHappyHours.get(i).setServiceVariant(discounts);
				}
				mDaysAdapter.notifyDataSetChanged();
				return;
			}
		}
	}

	private class DayViewHolder extends RecyclerView.ViewHolder {

		private ProximaView mView;

		DayViewHolder(ProximaView view) {
			super(view);
			mView = view;
		}

		public ProximaView getView() {
			return mView;
		}
	}

	private class DaysAdapter extends RecyclerView.Adapter<DayViewHolder> {

		/**
		 * Positions 0 to 6 are day rows and position 7 is the footer. The literal 7 here and in
		 * onBindViewHolder matches getItemCount only while Day has seven values.
		 */
		private final int VIEW_TYPE_DAY = 0;
		private final int VIEW_TYPE_FOOTER = 1;

		/**
		 * Rows follow Day's declaration order, so position n shows days[n].
		 */
		Day[] days = Day.values();

		@Override
		public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ProximaView view;
			// Day rows get a plain style with a bottom-line background. The footer is built once
			// as the "add" row, which opens days setup with the full category list.
			if (viewType == VIEW_TYPE_DAY) {
				view = new ProximaView(getContextActivity());
				view.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_large),
						getResources().getDimensionPixelSize(R.dimen.offset_large),
						getResources().getDimensionPixelSize(R.dimen.offset_large),
						getResources().getDimensionPixelSize(R.dimen.offset_large));
				view.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
				ContextUtils.setBackground(view, ContextCompat.getDrawable(getContextActivity(),
						R.drawable.bottom_line_background_with_left_margin));
			} else {
				view = new ProximaView(getContextActivity());
				view.setText(getContextString(R.string.add));
				view.setTextSize(getContextResources().getDimensionPixelOffset(R.dimen.font_reg));
				view.setTextColor(getContextResources().getColor(R.color.font_green_light));
				view.setCompoundDrawablesWithIntrinsicBounds(getContextResources().getDrawable(R.drawable.icon_add),
						null, null, null);
				view.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large),
						getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge), 0, 0);
				view.setCompoundDrawablePadding(getContextResources().getDimensionPixelSize(R.dimen.offset_medium));

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getViewManager().onHappyHoursDaysSetupWhenRunningRequested(mServices);
					}
				});
			}
			return new DayViewHolder(view);
		}

		@Override
		public void onBindViewHolder(DayViewHolder holder, final int position) {
			// the last row is the "add" footer
			if (position == 7) {
				return;
			}
			// Each bind first resets the row to disabled, light grey and without an arrow. Holders
			// are recycled, so a row that was active for another day must not keep that look.
			// Disabling also keeps a stale click listener from firing.
			ProximaView view = holder.getView();
			view.setText(TextUtils.translateEnum(getContextActivity(), days[position]));
			final Day tmpDay = days[position];
			view.setEnabled(false);
			view.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_medium_very_light));
			view.setCompoundDrawables(null, null, null, null);
			if (mHappyHours == null) {
				return;
			}
			// A day becomes active only if its entry has a non-empty variant list. For example, if
			// Monday has two discounted variants, its row turns dark, shows an arrow and becomes
			// clickable. The loop stops at the first match.
			for (final DiscountHappyHoursPerDay tmpHH : mHappyHours) {
				if (tmpHH.getDayOfWeek() == tmpDay && !tmpHH.getDiscountedServiceVariant().isEmpty()) {
					view.setEnabled(true);
					view.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.gray_very_dark));
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_big_grey, 0);
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The day's discounts are copied, and each is matched to its full
							// variant through the id map. Ids with no match are skipped, so
							// discountVariants can be shorter than chosenDiscounts.
							ArrayList<DiscountVariant> discountVariants = new ArrayList<>();
							ArrayList<DiscountHappyHoursVariant> chosenDiscounts = new ArrayList<>(tmpHH.
									getDiscountedServiceVariant());
							for (DiscountHappyHoursVariant variant : chosenDiscounts) {
								if (mServicesWithoutCategory.get(variant.getServiceVariantId()) != null) {
									discountVariants.add(mServicesWithoutCategory.get(variant.getServiceVariantId()));
								}
							}
							getViewManager().onHappyHoursRunningDayRequested(tmpDay, discountVariants, chosenDiscounts);
						}
					});
					break;
				}
			}
		}

		@Override
		public int getItemCount() {
			// One row per day plus the footer, so 8 rows with seven days.
			return Day.values().length + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < 7) {
				return VIEW_TYPE_DAY;
			} else {
				return VIEW_TYPE_FOOTER;
			}
		}
	}
}
