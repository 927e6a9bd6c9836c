/*
 * Shows one customer's profile as a single three-column grid RecyclerView driven by
 * CustomerAdapter, with two section views, a files section and a custom-forms row built here and
 * handed to the adapter to place among its rows. Callers feed data through assignCustomer,
 * assignTransactions and assignBookings. Each stores parts of a server response in fields and,
 * where asked, calls updateViewState, which recomputes the "more" rows, the contact, address and
 * birthday rows, and pushes every list to the adapter. User actions from the adapter's item views
 * come back through the inner listeners and are forwarded to the one CustomerProfileListener.
 * updateViewState reads mCustomerDetailed without a null check, so assignCustomer must run before
 * either of the other assign methods.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CustomerAdapter;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersBookingsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.RegionDetailed;
import net.quamera.business.lib.data.business.UnlockCustomerFieldType;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;

public class CustomerProfileView extends LinearLayout {
	private final static String TAG = CustomerProfileView.class.getSimpleName();

	// Year marking a birthday that was saved without a year
	public static final int NO_YEAR = 1917;

	/**
	 * Callbacks the host screen implements. Most forwarding in this view checks that a listener is
	 * set and silently drops the event if not.
	 */
	public interface CustomerProfileListener {
		void onNewAppointmentClicked(CustomerDetailed customer);
		void onBookingRedoClicked(Booking booking);
		void onBookingDetailsClicked(MultiBooking booking);
		void onBookingReceiptClicked(int bookingId);

		void onContactWithCustomerByPhoneRequested(String phone);

		void onContactWithCustomerBySmsRequested(String phone);

		void onContactWithCustomerByMailRequested(String email);

		void onMessageBlastRequested();

		/**
		 * Receives the customer's id and the atoZ value from the merged customer data, the same
		 * pair passed to onMorePaymentsClicked.
		 */
		void onMoreAppointmentsClicked(int customerId, String atoZ);

		void onMorePaymentsClicked(int customerId, String atoZ);

		void onBookingFromTransactionClicked(int bookingId);

		void onShowTransactionReceiptClicked(final PosTransaction posTransaction);

		void onPhysioTherapyFilesRequested(int customerId);

		void onCustomerFilesRequested();

		void onPhotoClickedToShowInSwipeDialog(int photoId, String photoUrl, String[] photoUrlList, int position);

		void onCustomFormsClicked();
	}

	private RecyclerView mMobileRecyclerView;
	private ProximaView mMoreBookingsTextView;

	private ProximaView mMorePaymentsTextView;

	private LockableCustomerDataProximaView mPhoneTextView;
	private LockableCustomerDataProximaView mEmailTextView;

	private ProximaView mBirthDateView;

	private ProximaView mAddressTextView;

	private ProximaView mPhysicalTherapyPatientFileView;

	private ProximaView mCustomerCustomFormsView;

	private CustomerFilesSectionView mCustomerFilesView;

	private View mAddressLayout;

	private View mBirthDateLayout;
	private View mBirthDateDivider;

	private View mEmailLayout;
	private View mEmailDivider;

	private View mPhoneLayout;

	private View mMorePaymentsView;

	private View mMoreBookingsView;

	private LinearLayout mPhysicalTherapyLayout;

	private CustomerAdapter mCustomerAdapter;

	private CustomerDetailed mCustomerDetailed;
	private List<PosTransaction> mTransactions;
	private List<MultiBooking> mMultibookings;
	private CustomerProfileListener mCustomerProfileListener;

	/**
	 * These section views are created in code rather than found in this view's layout, and are
	 * passed to the adapter, which shows them among its rows. Their child views are looked up in
	 * findViews.
	 */
	private CustomerProfileBetweenBookingsAndPaymentsView mBetweenBookingsAndPaymentsView;
	private CustomerProfileBetweenPaymentsAndPhotosView mBetweenPaymentsAndPhotosView;

	/**
	 * Totals reported by the server. updateViewState compares them with the sizes of the loaded
	 * lists to decide whether a "more" row is shown and what count it displays.
	 */
	private int mAllBookingsCount;
	private int mAllTransactionsCount;

	/**
	 * Once set by a tap, the matching "more" row stays hidden on every redraw, even if later
	 * responses still report more items, until resetState clears the flag.
	 */
	private boolean mMoreBookingsAlreadyClicked;
	private boolean mMorePaymentsAlreadyClicked;


	/**
	 * Phone and message both forward the merged cell phone, and mail forwards the email. Each of
	 * these does nothing when the value is null or empty, so a tap on an empty field is dropped.
	 */
	private CustomerProfileHeaderView.CustomerProfileHeaderListener mCustomerProfileHeaderListener =
			new CustomerProfileHeaderView.CustomerProfileHeaderListener() {
				@Override
				public void onNewAppointmentClicked() {
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onNewAppointmentClicked(mCustomerDetailed);
					}
				}

				@Override
				public void onPhoneClicked() {
					if (mCustomerProfileListener != null) {
						if (!StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getCellPhone())) {
							mCustomerProfileListener.onContactWithCustomerByPhoneRequested(mCustomerDetailed.getCustomerMergedData().getCellPhone());
						}
					}
				}

				@Override
				public void onMailClicked() {
					if (mCustomerProfileListener != null) {
						if (!StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getEmail())) {
							mCustomerProfileListener.onContactWithCustomerByMailRequested(mCustomerDetailed.getCustomerMergedData().getEmail());
						}
					}
				}

				@Override
				public void onMessageClicked() {
					if (mCustomerProfileListener != null) {
						if (!StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getCellPhone())) {
							mCustomerProfileListener.onContactWithCustomerBySmsRequested(mCustomerDetailed.getCustomerMergedData().getCellPhone());
						}
					}
				}

				@Override
				public void onSpannableBlastClicked() {
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onMessageBlastRequested();
					}
				}
			};


	/**
	 * Keeps the adapter's phone and mail lock flags in step with the lockable text views. Both
	 * textNormal and onUnlocked clear the flag, and field types other than cell phone and email
	 * are ignored.
	 */
	private LockableCustomerDataProximaView.LockableListener mLockableListener = new LockableCustomerDataProximaView.LockableListener() {
		@Override
		public void textLocked(UnlockCustomerFieldType lockedType) {
			switch (lockedType) {
				case CELL_PHONE:
					mCustomerAdapter.setPhoneLocked(true);
					break;
				case EMAIL:
					mCustomerAdapter.setMailLocked(true);
					break;
			}
		}

		@Override
		public void textNormal(UnlockCustomerFieldType unlockedType) {
			switch (unlockedType) {
				case CELL_PHONE:
					mCustomerAdapter.setPhoneLocked(false);
					break;
				case EMAIL:
					mCustomerAdapter.setMailLocked(false);
					break;
			}
		}

		@Override
		public void onUnlocked(UnlockCustomerFieldType unlockedType) {
			switch (unlockedType) {
				case CELL_PHONE:
					mCustomerAdapter.setPhoneLocked(false);
					break;
				case EMAIL:
					mCustomerAdapter.setMailLocked(false);
					break;
			}
		}
	};

	/**
	 * Forwards booking row actions unchanged to the profile listener.
	 */
	private CustomerBookingItemView.CustomerBookingItemListener mCustomerBookingItemListener =
			new CustomerBookingItemView.CustomerBookingItemListener() {
				@Override
				public void redoClicked(Booking booking) {
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onBookingRedoClicked(booking);
					}
				}

				@Override
				public void itemClicked(MultiBooking booking) {
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onBookingDetailsClicked(booking);
					}
				}

				@Override
				public void transactionStatusClicked(int bookingId) {
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onBookingReceiptClicked(bookingId);
					}
				}
			};

	/**
	 * Forwards payment row actions. A tapped row with a null transaction is dropped, and
	 * showCustomerCardClicked does nothing here.
	 */
	private CustomerPaymentItemView.CustomerPaymentItemListener mCustomerPaymentItemListener =
			new CustomerPaymentItemView.CustomerPaymentItemListener() {
				@Override
				public void itemClicked(PosTransaction posTransaction, Integer customerId, int position) {
					if (mCustomerProfileListener != null) {
						if (posTransaction != null) {
							mCustomerProfileListener.onShowTransactionReceiptClicked(posTransaction);
						}
					}
				}

				@Override
				public void showCustomerCardClicked(int transactionId) {
				}

				@Override
				public void showBookingClicked(int transactionId) {
					// The transactionId argument is passed as is to
					// onBookingFromTransactionClicked.
					if (mCustomerProfileListener != null) {
						mCustomerProfileListener.onBookingFromTransactionClicked(transactionId);
					}
				}
			};

	/**
	 * One handler serves both "more" rows. Any view whose id is not the bookings row's id is
	 * treated as the payments row. The row is hidden and its flag set before the listener is
	 * called, so a redraw during the request will not show it again.
	 */
	private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mCustomerProfileListener != null) {
				if (view.getId() == mMoreBookingsView.getId()) {
					mMoreBookingsAlreadyClicked = true;
					UiUtils.setViewVisibility(mMoreBookingsView, GONE);
					mCustomerProfileListener.onMoreAppointmentsClicked(mCustomerDetailed.getCustomerMergedData().getId(), mCustomerDetailed.getCustomerMergedData().getAtoZ());
				} else {
					mMorePaymentsAlreadyClicked = true;
					UiUtils.setViewVisibility(mMorePaymentsView, GONE);
					mCustomerProfileListener.onMorePaymentsClicked(mCustomerDetailed.getCustomerMergedData().getId(), mCustomerDetailed.getCustomerMergedData().getAtoZ());
				}
			}
		}
	};

	/**
	 * The position argument is matched against photo ids, not list indexes. For example, with
	 * photos whose ids are 7, 9 and 12 and a position of 9, photoUrl becomes the second URL and
	 * positionOfClickedPhoto becomes 1. If no id matches, the URL stays empty and the index stays
	 * 0.
	 */
	private RoundedCornersPhotoView.OnRoundedCornersPhotoListener mOnRoundedCornersPhotoListener = new RoundedCornersPhotoView.OnRoundedCornersPhotoListener() {
		@Override
		public void onPhotoClicked(int position) {
			if (mCustomerProfileListener != null) {
				// The array holds every photo's URL in list order and is passed to the swipe
				// dialog together with the index of the tapped photo.
				String[] fullPhotosUrls = new String[mCustomerDetailed.getCustomerMergedData().getMorePhotos().size()];
				String photoUrl = "";
				int positionOfClickedPhoto = 0;
				for (int i = 0; i < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size(); i++) {
					fullPhotosUrls[i] = mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).getUrl();
					if (mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i) != null) {
						if (position == mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).getId()) {
							photoUrl = fullPhotosUrls[i];
							positionOfClickedPhoto = i;
						}
					}
				}
				mCustomerProfileListener.onPhotoClickedToShowInSwipeDialog(position, photoUrl, fullPhotosUrls, positionOfClickedPhoto);
			}
		}

		@Override
		public void onPhotoRemoveRequested(int position) {
		}

	};


	public CustomerProfileView(Context context) {
		super(context);
		init();
	}

	public CustomerProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomerProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The layout must be inflated before findViews can find customerRecyclerView. findViews must
	 * run before confViews, which hands the section views to the adapter and attaches listeners to
	 * them.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_customer_profile, this, true);

		initData();
		findViews();
		confViews();
	}

	private void initData() {

	}

	/**
	 * Views inside the section views are looked up on those section views, not on this view,
	 * because those views are not part of this view's inflated hierarchy.
	 */
	private void findViews() {
		mMobileRecyclerView = (RecyclerView) findViewById(R.id.customerRecyclerView);

		mBetweenBookingsAndPaymentsView = new CustomerProfileBetweenBookingsAndPaymentsView(getContext());
		mMoreBookingsTextView = (ProximaView) mBetweenBookingsAndPaymentsView.findViewById(R.id.moreBookingsTextView);
		mMoreBookingsView = mBetweenBookingsAndPaymentsView.findViewById(R.id.moreBookingsLayout);

		mBetweenPaymentsAndPhotosView = new CustomerProfileBetweenPaymentsAndPhotosView(getContext());
		mMorePaymentsTextView = (ProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.morePaymentsTextView);
		mMorePaymentsView = mBetweenPaymentsAndPhotosView.findViewById(R.id.morePaymentsLayout);

		mPhoneTextView = (LockableCustomerDataProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.phoneTextView);
		mEmailTextView = (LockableCustomerDataProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.emailTextView);
		mAddressTextView = (ProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.addressTextView);

		mPhoneLayout = mBetweenPaymentsAndPhotosView.findViewById(R.id.phoneLayout);
		mEmailDivider = mBetweenPaymentsAndPhotosView.findViewById(R.id.mailDivider);
		mEmailLayout = mBetweenPaymentsAndPhotosView.findViewById(R.id.mailLayout);
		mAddressLayout = mBetweenPaymentsAndPhotosView.findViewById(R.id.addressLayout);
		mBirthDateLayout = mBetweenPaymentsAndPhotosView.findViewById(R.id.birthDateLayout);
		mBirthDateDivider = mBetweenPaymentsAndPhotosView.findViewById(R.id.birthDateDivider);
		mBirthDateView = (ProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.birthDateTextView);

		mPhysicalTherapyLayout = (LinearLayout) mBetweenPaymentsAndPhotosView.findViewById(R.id.physioLayout);
		mPhysicalTherapyPatientFileView = (ProximaView) mBetweenPaymentsAndPhotosView.findViewById(R.id.physicalTherapy);

		// The listener is called without a null check, so setCustomerProfileListener must be
		// called before the files section can be tapped. The same applies to the custom-forms and
		// physiotherapy lambdas.
		mCustomerFilesView = new CustomerFilesSectionView(getContext(), () -> mCustomerProfileListener.onCustomerFilesRequested());

		// Inflated with no parent because the adapter, not this view, attaches this row.
		mCustomerCustomFormsView = (ProximaView) LayoutInflater.from(getContext()).inflate(R.layout.view_option, null);
		mCustomerCustomFormsView.setText(getResources().getString(R.string.custom_forms));
		mCustomerCustomFormsView.setOnClickListener(view -> mCustomerProfileListener.onCustomFormsClicked());
	}

	/**
	 * The adapter's span lookup decides how many of the grid's three columns each row takes.
	 */
	private void confViews() {
		mCustomerAdapter = new CustomerAdapter(getContext(), mCustomerBookingItemListener, mCustomerPaymentItemListener,
				mCustomerProfileHeaderListener, mBetweenBookingsAndPaymentsView, mBetweenPaymentsAndPhotosView, mOnRoundedCornersPhotoListener,
				mCustomerFilesView, mCustomerCustomFormsView);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		gridLayoutManager.setSpanSizeLookup(mCustomerAdapter.getSpanSizeLookup());

		mMobileRecyclerView.setLayoutManager(gridLayoutManager);
		// Keeps up to 30 off-screen rows bound, so the section views are not rebound on every
		// scroll.
		mMobileRecyclerView.setItemViewCacheSize(30);
		mMobileRecyclerView.setAdapter(mCustomerAdapter);

		// Physiotherapy visibility is read from the business details once, at construction, and is
		// not updated by later redraws.
		mPhysicalTherapyLayout.setVisibility(QuameraApplication.getBusinessDetails(getContext()).isPhysiotherapyEnabled() ? VISIBLE : GONE);
		mPhysicalTherapyPatientFileView.setOnClickListener(v -> mCustomerProfileListener.onPhysioTherapyFilesRequested(
				mCustomerDetailed.getCustomerMergedData().getId()));

		mMoreBookingsView.setOnClickListener(mOnMoreClickListener);
		mMorePaymentsView.setOnClickListener(mOnMoreClickListener);
	}

	/**
	 * Rebuilds everything derived from the stored fields and is safe to call repeatedly. For
	 * example, with mAllBookingsCount 25 and 10 loaded bookings and no tap yet, the bookings row
	 * is shown with the count 15. A null list hides the row.
	 */
	private void updateViewState() {
		if (mMultibookings == null) {
			UiUtils.setViewVisibility(mMoreBookingsView, GONE);
		} else {
			if (mMoreBookingsAlreadyClicked) {
				UiUtils.setViewVisibility(mMoreBookingsView, GONE);
			} else {
				if (mAllBookingsCount > mMultibookings.size()) {
					UiUtils.setViewVisibility(mMoreBookingsView, VISIBLE);
					mMoreBookingsTextView.setText(String.format(getContext().getString(R.string.customer_profile_appointments_more),
							mAllBookingsCount - mMultibookings.size()));
				} else {
					UiUtils.setViewVisibility(mMoreBookingsView, GONE);
				}
			}
		}

		if (mTransactions == null) {
			UiUtils.setViewVisibility(mMorePaymentsView, GONE);
		} else {
			if (mMorePaymentsAlreadyClicked) {
				UiUtils.setViewVisibility(mMorePaymentsView, GONE);
			} else {
				if (mAllTransactionsCount > mTransactions.size()) {
					UiUtils.setViewVisibility(mMorePaymentsView, VISIBLE);
					mMorePaymentsTextView.setText(String.format(getContext().getString(R.string.customer_profile_payments_more),
							mAllTransactionsCount - mTransactions.size()));
				} else {
					UiUtils.setViewVisibility(mMorePaymentsView, GONE);
				}
			}
		}

		// The phone row is set first because the email and birthday dividers below depend on its
		// visibility.
		if (StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getCellPhone())) {
			mPhoneLayout.setVisibility(GONE);
		} else {
			mPhoneLayout.setVisibility(VISIBLE);
			mPhoneTextView.setLockableText(mCustomerDetailed.getCustomerMergedData().getCellPhone(), UnlockCustomerFieldType.CELL_PHONE,
					mCustomerDetailed.getCustomerMergedData().getId(), mLockableListener);
		}

		if (StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getEmail())) {
			mEmailLayout.setVisibility(GONE);
		} else {
			mEmailDivider.setVisibility(mPhoneLayout.getVisibility() == VISIBLE ? VISIBLE : GONE);
			mEmailLayout.setVisibility(VISIBLE);
			mEmailTextView.setLockableText(mCustomerDetailed.getCustomerMergedData().getEmail(), UnlockCustomerFieldType.EMAIL,
					mCustomerDetailed.getCustomerMergedData().getId(), mLockableListener);
		}

		String address = "";
		if (!StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getAddressLine1())) {
			address = mCustomerDetailed.getCustomerMergedData().getAddressLine1();
			if (!StringUtils.isNullOrEmpty(mCustomerDetailed.getCustomerMergedData().getAddressLine2())) {
				address += "\n" + mCustomerDetailed.getCustomerMergedData().getAddressLine2();
			}
			if (mCustomerDetailed.getCustomerMergedData().getRegion() != null) {
				address += "\n";
			}
		}
		if (mCustomerDetailed.getCustomerMergedData().getRegion() != null) {
			RegionDetailed region = mCustomerDetailed.getCustomerMergedData().getRegion();
			if (region.getType() != null) {
				switch (region.getType()) {
					case CITY:
						address += region.getFullName();
						break;
					case ZIP:
						if (StringUtils.isNullOrEmpty(region.getCityFullName())) {
							address += region.getName();
						} else {
							address += region.getCityFullName();
							if (!StringUtils.isNullOrEmpty(region.getName())) {
								address += "\n" + region.getName();
							}
						}
						break;
				}
			}
		}

		if (mCustomerDetailed.getCustomerMergedData().getBirthdayAsDate() == null) {
			mBirthDateLayout.setVisibility(GONE);
		} else {
			mBirthDateLayout.setVisibility(VISIBLE);
			mBirthDateDivider.setVisibility(mPhoneLayout.getVisibility() == VISIBLE || mEmailLayout.getVisibility() == VISIBLE ? VISIBLE : GONE);
			// The birthday is loaded into a Calendar from CalendarUtils only so its year can be
			// compared with NO_YEAR. A match uses the format without a year, and any other year
			// uses the medium date format.
			Calendar calendar = CalendarUtils.getCalendarInstance();
			calendar.setTime(mCustomerDetailed.getCustomerMergedData().getBirthdayAsDate());

			if (calendar.get(Calendar.YEAR) == NO_YEAR) {
				mBirthDateView.setText(LocalizationHelper.formatDateWithoutYear(mCustomerDetailed.getCustomerMergedData().getBirthdayAsDate(), getContext()));
			} else {
				mBirthDateView.setText(LocalizationHelper.formatMediumDate(mCustomerDetailed.getCustomerMergedData().getBirthdayAsDate()));
			}
		}

		// An empty address hides its row and also clears the text, so a previous customer's
		// address does not remain in the hidden view.
		if (StringUtils.isNullOrEmpty(address)) {
			mAddressLayout.setVisibility(GONE);
			mAddressTextView.setText("");
		} else {
			mAddressLayout.setVisibility(VISIBLE);
			mAddressTextView.setText(address);
		}

		// The section views and the adapter receive the same lists stored here. updateData is
		// called last so the adapter redraws once, after all four setters have run.
		mBetweenBookingsAndPaymentsView.assign(mTransactions);
		mBetweenPaymentsAndPhotosView.assign(mCustomerDetailed, mTransactions);

		mCustomerAdapter.setCustomer(mCustomerDetailed);
		mCustomerAdapter.setCustomerBookingList(mMultibookings);
		mCustomerAdapter.setTransactionList(mTransactions);
		mCustomerAdapter.setPhotosList(mCustomerDetailed.getCustomerMergedData().getMorePhotos());
		mCustomerAdapter.updateData();
	}

	/**
	 * Clears only the list data, counts and "more" flags. The stored customer is left as is and
	 * nothing is redrawn, so the next assign call repopulates the view.
	 */
	public void resetState() {
		mMoreBookingsAlreadyClicked = false;
		mMorePaymentsAlreadyClicked = false;

		mTransactions = null;
		mMultibookings = null;
		mAllBookingsCount = 0;
		mAllTransactionsCount = 0;
	}

	/**
	 * Turns off the booking placeholders before storing the customer, its first page of bookings
	 * and the booking total. Passing false for updateView stores the data without redrawing,
	 * leaving the redraw to a later assign call.
	 */
	public void assignCustomer(final GetBusinessCustomerDetailsResponse customerDetailsResponse, boolean updateView) {
		mCustomerAdapter.showBookingsPlaceholders(false);

		mCustomerDetailed = customerDetailsResponse.getCustomer();
		mMultibookings = customerDetailsResponse.getBookings();
		mAllBookingsCount = customerDetailsResponse.getAllBookingsCount();

		if (updateView) {
			updateViewState();
		}
	}

	/**
	 * Stores the payment total and list and always redraws. The response is used without a null
	 * check.
	 */
	public void assignTransactions(PosTransactionsResponse posTransactionsResponse) {
		mAllTransactionsCount = posTransactionsResponse.getCount();
		mTransactions = posTransactionsResponse.getPosTransactionList();
		updateViewState();
	}

	/**
	 * A null response keeps the previously stored bookings and total but still redraws, so the
	 * "more" rows and the adapter are refreshed.
	 */
	public void assignBookings(GetBusinessCustomersBookingsResponse businessCustomersBookingsResponse) {
		if (businessCustomersBookingsResponse != null) {
			mAllBookingsCount = businessCustomersBookingsResponse.getCount();
			mMultibookings = businessCustomersBookingsResponse.getCustomerBookings();
		}
		updateViewState();
	}

	public void setCustomerProfileListener(CustomerProfileListener listener) {
		mCustomerProfileListener = listener;
	}
}
