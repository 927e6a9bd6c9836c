/*
 * Lets the user choose which customers a message blast template goes to. When the view is created
 * it reads the template type and current Recipients from the arguments. It tags each filter row
 * with a filter key, checks the row whose key matches the current filter, and posts a count
 * request whose response appends a customer count to each row. Tapping a row either closes at once
 * with a Recipients for that filter or asks the view manager to open an editor. The editor's
 * result returns through onActivityResult, which copies the edited values into mCurrentRecipients
 * and closes. Every close goes through closeWithOkResult.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.CountCustomersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.blast.CountCustomersParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.RecipientsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.FilterItemView;
import net.quamera.business.views.header.TextHeaderView;

public class MessageBlastTemplateDetailsCustomersFilterFragment extends BaseFragment {

	private TextHeaderView mHeaderView;
	/**
	 * Rows in the order findViews adds them. Each row's tag is its filter key, compared with
	 * Recipients.getFilter() in confViews, updateViews and navigateToEditFragment.
	 */
	private ArrayList<FilterItemView> mFilterItemViews;

	private String mTemplateType;
	/**
	 * Starts as the argument given to newInstance and may be null. navigateToEditFragment replaces
	 * it with a fresh instance when a different filter is tapped.
	 */
	private Recipients mCurrentRecipients;
	/**
	 * Set in initData before findViews reads it, so it decides the all-customers row's help icon
	 * and sub-name. It stays false when no config is loaded.
	 */
	private boolean mIsGDPR;

	/**
	 * The left header button acts as cancel: it closes with RESULT_OK but a null recipients extra,
	 * the same as the back button.
	 */
	private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			closeWithOkResult(null);
		}

		@Override
		public void onRightObjClicked() {}
	};

	/**
	 * The network callback's work is posted to the UI thread because it touches views and dialogs.
	 * A null response only hides the progress dialog.
	 */
	private RequestResultListener mCountCustomersRequestResultListener = new RequestResultListener() {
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
							// The cast holds because this listener is passed only to the count
							// request in requestCountCustomers.
							CountCustomersResponse countCustomersResponse = (CountCustomersResponse) response;
							updateViews(countCustomersResponse);
						}
					}
				}
			});
		}
	};

	public static MessageBlastTemplateDetailsCustomersFilterFragment newInstance(String templateType, Recipients recipients) {
		MessageBlastTemplateDetailsCustomersFilterFragment fragment = new MessageBlastTemplateDetailsCustomersFilterFragment();
		fragment.setTargetFragment(null, 201);
		// The keys must match the ones initData reads back from the arguments.
		Bundle args = new Bundle();
		args.putString("template_type", templateType);
		args.putSerializable("recipients", recipients);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Asks the view manager to hide its down menu while this screen is built.
		getViewManager().onSetDownMenuVisibility(View.GONE);
		View view = inflater.inflate(R.layout.fragment_message_blast_template_details_customers_filter, container, false);

		init(view);

		return view;
	}

	/**
	 * Order matters: initData sets mIsGDPR and mCurrentRecipients before findViews and confViews
	 * read them, and the count request needs mTemplateType and mCurrentRecipients.
	 */
	private void init(View view) {
		initData();
		findViews(view);
		confViews();

		requestCountCustomers(true);
	}

	private void initData() {
		// Needs the bundle set by newInstance; without it getArguments() returns null and this
		// line throws.
		mTemplateType = this.getArguments().getString("template_type");
		mCurrentRecipients = (Recipients) this.getArguments().getSerializable("recipients");

		Config config = QuameraApplication.getConfig();
		if(config != null) {
			mIsGDPR = config.isGDPR();
		}
	}

	private void findViews(View view) {
		mHeaderView = (TextHeaderView) view.findViewById(R.id.templateDetailsCustomersFilterHeader);

		mFilterItemViews = new ArrayList<>();

		FilterItemView customersFilterAll = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewAll);
		// Only under GDPR does the all-customers row get a help icon and an explanatory sub-name.
		// The help tap itself is wired in confViews.
		if (mIsGDPR) {
			customersFilterAll.showHelp();
			customersFilterAll.setSubName(getContextString(R.string.customers_filter_all_subname));
		}
		// Each tag is a filter key. It is matched against Recipients.getFilter() and passed to
		// RecipientsUtils to build recipients and to look up counts.
		customersFilterAll.setTag("all-customers");
		mFilterItemViews.add(customersFilterAll);

		FilterItemView customersFilterNew = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewNew);
		customersFilterNew.setTag("new-customers");
		mFilterItemViews.add(customersFilterNew);

		FilterItemView customersFilterBirthday = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewBirthday);
		customersFilterBirthday.setTag("customers-with-birthday");
		mFilterItemViews.add(customersFilterBirthday);

		FilterItemView customersFilterMostLoyal = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewMostLoyal);
		customersFilterMostLoyal.setTag("most-loyal-customers");
		mFilterItemViews.add(customersFilterMostLoyal);

		FilterItemView customersFilterSlippingAway = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewSlippingAway);
		customersFilterSlippingAway.setTag("slipping-away-customers");
		mFilterItemViews.add(customersFilterSlippingAway);

		FilterItemView customersFilterBookings = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewBookings);
		customersFilterBookings.setTag("customers-by-bookings");
		mFilterItemViews.add(customersFilterBookings);

		FilterItemView customersFilterToday = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewToday);
		customersFilterToday.setTag("today-appointment");
		mFilterItemViews.add(customersFilterToday);

		FilterItemView customersFilterActiveGiftCards = (FilterItemView) view.findViewById(R.id.customersFilterViewActiveGiftCards);
		customersFilterActiveGiftCards.setTag("active-gift-cards");
		mFilterItemViews.add(customersFilterActiveGiftCards);

		FilterItemView customersFilterSelected = (FilterItemView) view.findViewById(R.id.templateDetailsCustomersFilterViewSelected);
		customersFilterSelected.setTag("selected-customers");
		mFilterItemViews.add(customersFilterSelected);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);

		for (FilterItemView item : mFilterItemViews) {
			// Only the row whose tag equals the current filter is checked. For example, a filter
			// of "customers-with-birthday" checks just that row, and null recipients leave every
			// row unchecked.
			item.setCheckedWithoutNotify(mCurrentRecipients != null && item.getTag().equals(mCurrentRecipients.getFilter()));
			item.setOnCustomersFilterItemListener(new FilterItemView.OnCustomersFilterItemListener() {
				@Override
				public void itemClicked(FilterItemView item) {
					navigateToEditFragment(item);
				}

				@Override
				public void onArrowClicked(FilterItemView item) {
					navigateToEditFragment(item);
				}

				@Override
				public void onHelpClicked(FilterItemView item) {
					// A help tap on any row shows the same GDPR hint text.
					onHintDialogRequested(getContextString(R.string.message_blast_customers_gdpr_hint));
				}
			});

			// Gives the bookings row a sub-name for a default range from
			// CalendarUtils.getDayWeekBefore() to the current calendar. The range is built from a
			// throwaway Recipients, so mCurrentRecipients is not touched. updateViews overwrites
			// this sub-name when bookings is the current filter.
			if ("customers-by-bookings".equals(item.getTag())) {
				item.setSubName(RecipientsUtils.getCustomerSubNameByFilter(
						Recipients.createDefaultCustomersByBookings(CalendarUtils.getDayWeekBefore(), CalendarUtils.getCalendarInstance()),
						getContextActivity(), mIsGDPR));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Editor results only update an existing Recipients. With none, the result is dropped and
		// an error toast is shown.
		if (mCurrentRecipients == null) {
			logRecipientsIsNull();
			return;
		}
		// A non-OK result leaves this screen open with the recipients unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// Each request code reads only the extras for its own fields, by key. A code not
			// listed changes nothing but still reaches the close below.
			switch (requestCode) {
				case 196: {
					mCurrentRecipients.setNewRegisteredDaysCount((Integer) data.getSerializableExtra("registered_days_count"));
					break;
				}
				case 198: {
					mCurrentRecipients.setBirthdayPeriod((Integer) data.getSerializableExtra("birthday_period"));
					mCurrentRecipients.setBirthdayUnit((Integer) data.getSerializableExtra("birthday_unit"));
					break;
				}
				case 197: {
					mCurrentRecipients.setMostLoyalVisitsCount((Integer) data.getSerializableExtra("visits_count"));
					mCurrentRecipients.setMostLoyalVisitsPeriod((Integer) data.getSerializableExtra("visits_period"));
					break;
				}
				case 184: {
					mCurrentRecipients.setSlippingAwayUnit((Integer) data.getSerializableExtra("slipping_away_period_type"));
					mCurrentRecipients.setSlippingAwayFor((Integer) data.getSerializableExtra("slipping_away_for"));
					break;
				}
				case 138: {
					mCurrentRecipients.setBookingsStatus((BookingStatus) data.getSerializableExtra("booking_status"));
					mCurrentRecipients.setBookingsServiceId((Integer) data.getSerializableExtra("service_id"));
					mCurrentRecipients.setBookingsCalendarFrom((Calendar) data.getSerializableExtra("from"));
					mCurrentRecipients.setBookingsCalendarTo((Calendar) data.getSerializableExtra("to"));
					break;
				}
				case 194: {
					mCurrentRecipients.setSelectedCustomersList(data.getIntegerArrayListExtra("selected_customers_list"));
					break;
				}
			}
			// Any OK result, whether its code matched or not, closes this screen with the current
			// recipients.
			closeWithOkResult(mCurrentRecipients);
		}
	}

	/**
	 * Every exit passes through here with RESULT_OK. Callers tell a cancel from a choice by
	 * whether the recipients extra is null.
	 */
	private void closeWithOkResult(Recipients recipients) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("recipients", recipients);
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, resultIntent);
	}

	private void navigateToEditFragment(View view) {
		// Re-tapping the current filter keeps its existing values, so the editor opens with the
		// earlier settings. Any other tap starts from RecipientsUtils' object for the tapped tag.
		// For example, with the filter "most-loyal-customers", tapping the birthday row replaces
		// the recipients.
		if (mCurrentRecipients == null || !view.getTag().equals(mCurrentRecipients.getFilter())) {
			mCurrentRecipients = RecipientsUtils.createRecipientsByFilter((String) view.getTag());
		}

		// The all, today and active gift card rows have nothing to configure and close
		// immediately. The other rows open an editor seeded from mCurrentRecipients, and its
		// result arrives in onActivityResult.
		switch (view.getId()) {
			case R.id.templateDetailsCustomersFilterViewAll:
			case R.id.templateDetailsCustomersFilterViewToday:
			case R.id.customersFilterViewActiveGiftCards:{
				closeWithOkResult(mCurrentRecipients);
				break;
			}
			case R.id.templateDetailsCustomersFilterViewNew: {
				getViewManager().onCustomersFilterNewCustomersRequested(mCurrentRecipients.getNewRegisteredDaysCount());
				break;
			}
			case R.id.templateDetailsCustomersFilterViewBirthday: {
				getViewManager().onCustomersFilterBirthdayRequested(mCurrentRecipients.getBirthdayPeriod(),
						mCurrentRecipients.getBirthdayCalendarPeriodUnit());
				break;
			}
			case R.id.templateDetailsCustomersFilterViewMostLoyal: {
				getViewManager().onCustomersFilterMostLoyalRequested(mCurrentRecipients.getMostLoyalVisitsCount(), mCurrentRecipients.getMostLoyalVisitsPeriod());
				break;
			}
			case R.id.templateDetailsCustomersFilterViewSlippingAway: {
				getViewManager().onCustomersFilterSlippingAwayRequested(mCurrentRecipients.getSlippingAwayFor(), mCurrentRecipients.getSlippingAwayCalendarPeriodUnit());
				break;
			}
			case R.id.templateDetailsCustomersFilterViewBookings: {
				getViewManager().onCustomersFilterBookingsRequested(mCurrentRecipients.getBookingsCalendarFrom(), mCurrentRecipients.getBookingsCalendarTo(),
						mCurrentRecipients.getBookingsServiceId(), mCurrentRecipients.getBookingsStatus());
				break;
			}
			case R.id.templateDetailsCustomersFilterViewSelected: {
				getViewManager().onCustomersFilterSelectCustomersRequested(mCurrentRecipients.getSelectedCustomersList(), mTemplateType);
				break;
			}
		}
	}

	/**
	 * The body pairs the template type with recipients derived from the current selection. The
	 * response is handled by mCountCustomersRequestResultListener.
	 */
	private void requestCountCustomers(boolean showProgressDialog) {
		Log.d(TAG, "requestCountCustomers()");
		if (showProgressDialog) {
			showProgressDialog();
		}

		CountCustomersRequest countCustomersRequest = QuameraApplication.getRetrofit().create(CountCustomersRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				countCustomersRequest.post(QuameraApplication.getBusinessId(), new CountCustomersParams(mTemplateType,
						RecipientsUtils.createRecipientsToCount(mCurrentRecipients))),
				mCountCustomersRequestResultListener);
	}

	/**
	 * Appends each filter's count to the row's current name, so "New customers" with 12 becomes
	 * "New customers (12)". The selected row's sub-name is rebuilt from mCurrentRecipients,
	 * replacing any default set in confViews.
	 */
	private void updateViews(CountCustomersResponse response) {
		for (FilterItemView item : mFilterItemViews) {
			int customerCountByFilter = RecipientsUtils.getCustomerCountByFilter((String) item.getTag(), response);
			String oldName = item.getName();
			item.setName(String.format(Locale.getDefault(), "%s (%d)", oldName, customerCountByFilter));

			if (mCurrentRecipients != null && item.getTag().equals(mCurrentRecipients.getFilter())) {
				item.setSubName(RecipientsUtils.getCustomerSubNameByFilter(mCurrentRecipients, getContextActivity(), mIsGDPR));
			}
		}
	}

	private void logRecipientsIsNull() {
		Log.e(TAG, "Recipients is null");
		UiUtils.showErrorToast(getContextActivity(), "Recipients is null");
	}

	@Override
	public boolean onBackRequested() {
		// Back is handled like the header's left button, closing with null recipients.
		closeWithOkResult(null);
		return false;
	}
}
