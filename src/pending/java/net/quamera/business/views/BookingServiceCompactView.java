/*
 * Shows one subbooking as a compact row in a booking list. assignBookingData fills in the service
 * name, price, times, duration, staffer and resource text, and chooses which controls are visible
 * from the fragment state. setWaitTime fills the waiting or gap banner as a separate step. The
 * layout holds two parallel sets of views, a main block and a "gap hole" block. When the
 * subbooking has both gap hole dates, the booked span is split around the gap and shown as parts
 * (1/2) and (2/2); otherwise the second block is hidden. assignBookingData stores the position and
 * state, and the click listeners wired in confViews read them later, so every callback reports the
 * last assigned position.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.BookingFragment;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceAvailabilityType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.WaitType;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

/**
 * Compound view that inflates its own layout into itself. All three constructors go through init,
 * so the currency lookup and click wiring happen whichever constructor the layout inflater uses.
 */
public class BookingServiceCompactView extends RelativeLayout {

	/**
	 * Row action callbacks. Each receives the position stored by the last assignBookingData call,
	 * not a position looked up at click time.
	 */
	public interface BookingServiceCompactListener {
		void onServiceClicked(int position);
		void onRemoveClicked(int position);
		void onRedoClicked(int position);
	}

	/**
	 * Currency passed to the variant price formatter. It stays null if the application config is
	 * not yet available when the view is constructed.
	 */
	private Currency mDefaultCurrency;
	/**
	 * Row index reported by every click callback. It is 0 until assignBookingData sets it.
	 */
	private int mPosition;
	/**
	 * Fragment mode. VIEW_BOOKING blocks the row click and swaps the remove control for the redo
	 * and auto-assign views.
	 */
	private BookingFragment.State mState;
	private View mWaitTimeLayout;
	private ProximaView mWaitTimeView;
	private View mErrorTimeView;
	private ProximaView mErrorsView;
	private View mStafferLayout;
	private RoundImageView mStaffImageView;
	private ProximaView mServiceView;
	private ProximaView mDurationView;
	private ProximaView mCostView;
	private ProximaView mResourcesView;
	private ProximaView mStartTimeView;
	private ProximaView mEndTimeView;
	private View mRemoveView;
	private ProximaView mAutoassignView;
	private View mRedoView;
	private DateTileView mDateTileView;
	private View mContentLayout;

	/**
	 * Second set of views for the part of a split service after the gap hole. It mirrors the main
	 * block and is made visible only when both gap hole dates are present.
	 */
	private DateTileView mGapHoleDateTileView;
	private View mGapHoleContentLayout;
	private ProximaView mGapHoleServiceView;
	private ProximaView mGapHoleStartTimeView;
	private ProximaView mGapHoleEndTimeView;
	private ProximaView mGapHoleDurationView;
	private View mGapHoleStafferLayout;
	private RoundImageView mGapHoleStaffImageView;
	private ProximaView mGapHoleResourcesView;
	private ProximaView mGapHoleAutoassignView;
	private View mGapHoleWaitTimeLayout;
	private ProximaView mGapHoleWaitTimeView;
	private View mGapHoleErrorTimeView;
	private ProximaView mGapHoleErrorsView;

	/**
	 * May be null; each click handler checks it before calling.
	 */
	private BookingServiceCompactListener mBookingServiceCompactListener;


	public BookingServiceCompactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public BookingServiceCompactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BookingServiceCompactView(Context context) {
		super(context);
		init(null);
	}

	/**
	 * The attributes are not read. findViews must run before confViews, because confViews attaches
	 * listeners to views that findViews looks up.
	 */
	private void init(AttributeSet attrs) {
		if (QuameraApplication.getConfig() != null) {
			mDefaultCurrency = QuameraApplication.getConfig().getDefaultCurrency();
		}
		findViews();
		confViews();
	}

	private void findViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// attachToRoot true adds the inflated children directly to this RelativeLayout, so the
		// findViewById calls below search this view's own subtree.
		inflater.inflate(R.layout.view_booking_service_compact, this, true);


		mDateTileView = (DateTileView) findViewById(R.id.dateTile);
		mContentLayout = findViewById(R.id.contentLayout);
		mCostView = (ProximaView) findViewById(R.id.cost);
		mServiceView = (ProximaView) findViewById(R.id.service);
		mStartTimeView = (ProximaView) findViewById(R.id.startTime);
		mEndTimeView = (ProximaView) findViewById(R.id.endTime);
		mDurationView = (ProximaView) findViewById(R.id.duration);
		mStafferLayout = findViewById(R.id.stafferLayout);
		mStaffImageView = (RoundImageView) findViewById(R.id.staffImage);
		mResourcesView = (ProximaView) findViewById(R.id.resources);
		mAutoassignView = (ProximaView) findViewById(R.id.autoassignView);
		mRemoveView = findViewById(R.id.remove);

		mWaitTimeLayout = findViewById(R.id.waitTimeLayout);
		mWaitTimeView = (ProximaView) findViewById(R.id.waitTime);
		mErrorTimeView = findViewById(R.id.errorTime);
		mRedoView = findViewById(R.id.appointmentRedo);
		mErrorsView = (ProximaView) findViewById(R.id.errorsView);


		mGapHoleDateTileView = (DateTileView) findViewById(R.id.gapHoleDateTile);
		mGapHoleContentLayout = findViewById(R.id.gapHoleContentLayout);
		mGapHoleServiceView = (ProximaView) findViewById(R.id.gapHoleService);
		mGapHoleStartTimeView = (ProximaView) findViewById(R.id.gapHoleStartTime);
		mGapHoleEndTimeView = (ProximaView) findViewById(R.id.gapHoleEndTime);
		mGapHoleDurationView = (ProximaView) findViewById(R.id.gapHoleDuration);
		mGapHoleStafferLayout = findViewById(R.id.gapHoleStafferLayout);
		mGapHoleStaffImageView = (RoundImageView) findViewById(R.id.gapHoleStaffImage);
		mGapHoleResourcesView = (ProximaView) findViewById(R.id.gapHoleResources);
		mGapHoleAutoassignView = (ProximaView) findViewById(R.id.gapHoleAutoassignView);

		mGapHoleWaitTimeLayout = findViewById(R.id.gapHoleWaitTimeLayout);
		mGapHoleWaitTimeView = (ProximaView) findViewById(R.id.gapHoleWaitTime);
		mGapHoleErrorTimeView = findViewById(R.id.gapHoleErrorTime);
		mGapHoleErrorsView = (ProximaView) findViewById(R.id.gapHoleErrorsView);
	}

	private void confViews() {
		mRemoveView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingServiceCompactListener != null) {
					mBookingServiceCompactListener.onRemoveClicked(mPosition);
				}
			}
		});
		// The whole row opens the service for editing, but the click is ignored in VIEW_BOOKING.
		// Remove and redo have no state check here; they depend on the visibility that
		// assignBookingData sets for each mode.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingServiceCompactListener != null && mState != BookingFragment.State.VIEW_BOOKING) {
					mBookingServiceCompactListener.onServiceClicked(mPosition);
				}
			}
		});
		mRedoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingServiceCompactListener != null) {
					mBookingServiceCompactListener.onRedoClicked(mPosition);
				}
			}
		});
	}

	/**
	 * Fills the main wait banner. A null timeDelta hides the banner entirely, and overlapTimeDelta
	 * is used only when type is also non-null. The error marker is hidden first, and only
	 * GAP_ERROR shows it again. A negative value in whichever delta a case reports replaces the
	 * text with the overlapping services message.
	 */
	public void setWaitTime(TimeDelta timeDelta, TimeDelta overlapTimeDelta, WaitType type) {
		mErrorTimeView.setVisibility(View.GONE);
		if (timeDelta == null) {
			mWaitTimeLayout.setVisibility(View.GONE);
			return;
		}

		String waitingTimeFormat = getResources().getString(R.string.notifications_waiting_time);
		String gapTimeFormat = getResources().getString(R.string.notifications_gap_time);
		String waitingAndGapFormat = getResources().getString(R.string.notifications_waiting_and_gap_time);

		if (overlapTimeDelta != null && type != null) {

			// GAP reports only the overlap delta. GAP_INCLUDED reports both deltas, and either one
			// being negative counts as overlap. GAP_ERROR and every other type report only
			// timeDelta.
			switch (type) {
				case GAP:
					if (overlapTimeDelta.isLessThanZero()) {
						mWaitTimeView.setText(R.string.notifications_overlapping_services);
					} else {
						mWaitTimeView.setText(String.format(gapTimeFormat, getTimeDeltaString(overlapTimeDelta)));
					}
					break;
				case GAP_INCLUDED:
					// For example, a 10 minute wait with a -5 minute gap shows the overlap message
					// instead of both durations.
					if (overlapTimeDelta.isLessThanZero() || timeDelta.isLessThanZero()) {
						mWaitTimeView.setText(R.string.notifications_overlapping_services);
					} else {
						mWaitTimeView.setText(String.format(waitingAndGapFormat, getTimeDeltaString(timeDelta), getTimeDeltaString(overlapTimeDelta)));
					}
					break;
				case GAP_ERROR:
					mErrorTimeView.setVisibility(View.VISIBLE);
					if (timeDelta.isLessThanZero()) {
						mWaitTimeView.setText(R.string.notifications_overlapping_services);
					} else {
						mWaitTimeView.setText(String.format(waitingTimeFormat, getTimeDeltaString(timeDelta)));
					}
					break;
				default:
					if (timeDelta.isLessThanZero()) {
						mWaitTimeView.setText(R.string.notifications_overlapping_services);
					} else {
						mWaitTimeView.setText(String.format(waitingTimeFormat, getTimeDeltaString(timeDelta)));
					}
			}
		} else {
			if (timeDelta.isLessThanZero()) {
				mWaitTimeView.setText(R.string.notifications_overlapping_services);
			} else {
				mWaitTimeView.setText(String.format(waitingTimeFormat, getTimeDeltaString(timeDelta)));
			}
		}
		mWaitTimeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the text from the day, hour and minute plural resources, separated by single spaces.
	 * Days and hours are left out when they are not positive, but minutes are appended
	 * unconditionally. A delta of 0 days, 2 hours and 0 minutes therefore gives the two-hour
	 * plural followed by the zero-minute plural.
	 */
	public String getTimeDeltaString(TimeDelta delta) {
		String result = "";
		if (delta.getDays() > 0) {
			result += getResources().getQuantityString(R.plurals.plural_day, delta.getDays(), delta.getDays());
		}
		if (delta.getHours() > 0) {
			if (delta.getDays() > 0) {
				result += " ";
			}
			result += getResources().getQuantityString(R.plurals.plural_hour, delta.getHours(), delta.getHours());
		}
		// The space before minutes is needed whenever any larger unit was written: days, hours or
		// both.
		if (delta.getDays() > 0 || delta.getHours() > 0) {
			result += " ";
		}
		result += getResources().getQuantityString(R.plurals.plural_minute, delta.getMinutes(), delta.getMinutes());
		return result;
	}

	/**
	 * Same format as getTimeDeltaString without days. The hour part appears only when positive,
	 * and the minute part is appended unconditionally.
	 */
	public String getHourString(Hour hour) {
		String result = "";
		if (hour.getHour() > 0) {
			result += getResources().getQuantityString(R.plurals.plural_hour, hour.getHour(), hour.getHour());
		}
		if (hour.getHour() > 0) {
			result += " ";
		}
		result += getResources().getQuantityString(R.plurals.plural_minute, hour.getMinute(), hour.getMinute());
		return result;
	}

	/**
	 * Binds one subbooking to the row and stores the position and state that the click handlers
	 * read. isMulti blanks the staffer name and hides the photos. isMulti together with
	 * isMultidurationService hides the staffer areas entirely.
	 */
	public void assignBookingData(int position, final SubbookingDetails subbookingDetails,
								  BookingStatus bookingStatus, BookingFragment.State state, boolean isMulti, boolean isMultidurationService) {
		mPosition = position;
		mState = state;


		// Only the row at position 0 passes true as the second date tile flag.
		mDateTileView.assignDate(subbookingDetails.getBookedFromAsDate(), position == 0, true);
		mDateTileView.setEnabledByBookingStatus(bookingStatus);

		// Without a booking service the color falls back to 0, which still goes through the stripe
		// color helper.
		int backgroundColor = subbookingDetails.getBookingService() != null ? subbookingDetails.getBookingService().getColor() : 0;
		mDateTileView.assignColor(ServiceColorsUtils.getLeftStripeColor(getContext(), backgroundColor));

		// A price is shown only in VARIANT mode. Starts-at and fixed-price variants show the
		// discount price if there is one, otherwise the formatted variant price. Other variant
		// types show the price label followed by the formatted price.
		if (subbookingDetails.getServiceVariantMultiMode() != null && ServiceVariantMode.VARIANT.equals(subbookingDetails.getServiceVariantMultiMode().getMode())) {
			Variant variant = subbookingDetails.getBookingService().getVariant();
			if (variant != null && (variant.getType() == VariantType.STARTS_AT || variant.getType() == VariantType.FIXED_PRICE)) {
				if (subbookingDetails.getDiscount() != null) {
					mCostView.setText(subbookingDetails.getDiscount().getPrice());
				} else {
					mCostView.setText(TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
				}
				mCostView.setVisibility(View.VISIBLE);
			} else {
				mCostView.setText(getResources().getString(R.string.booking_price_label) + " " + TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
				mCostView.setVisibility(View.VISIBLE);
			}
			mServiceView.setText(subbookingDetails.getBookingService().getName());
		} else {
			// Outside VARIANT mode the name comes from the multi mode object, or is blank when
			// that object is null.
			mCostView.setVisibility(View.GONE);
			if (subbookingDetails.getServiceVariantMultiMode() != null) {
				mServiceView.setText(subbookingDetails.getServiceVariantMultiMode().getServiceName());
			} else {
				mServiceView.setText("");
			}
		}
		// These three values cover the full booked span. The gap hole branch near the end replaces
		// them so they cover only the first part.
		mDurationView.setText(TextUtils.getDurationFormatted(getContext(),
				subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()));
		mStartTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getBookedFromAsDate(), getContext()));
		mEndTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getBookedTillAsDate(), getContext()));

		// The staffer areas of both blocks are hidden only when both flags are true.
		if (isMulti && isMultidurationService) {
			mStafferLayout.setVisibility(View.GONE);
			mGapHoleStafferLayout.setVisibility(View.GONE);
		} else {
			mStafferLayout.setVisibility(View.VISIBLE);
			mGapHoleStafferLayout.setVisibility(View.VISIBLE);

			String staffer = "";
			if (subbookingDetails.getStaffer() != null) {
				staffer = subbookingDetails.getStaffer().getName();
				if (!StringUtils.isNullOrEmpty(subbookingDetails.getStaffer().getPhotoUrl())) {
					mStaffImageView.setImage(subbookingDetails.getStaffer().getPhotoUrl());
					mGapHoleStaffImageView.setImage(subbookingDetails.getStaffer().getPhotoUrl());
				} else {
					mStaffImageView.setImageResource(R.drawable.photo_default);
					mGapHoleStaffImageView.setImageResource(R.drawable.photo_default);
				}
			} else if (subbookingDetails.getStafferId() != null && subbookingDetails.getStafferId() == -1) {
				// an id of -1 means "any staffer"
				staffer = getResources().getString(R.string.booking_any_staffer);
				mStaffImageView.setImageResource(R.drawable.photo_default);
				mGapHoleStaffImageView.setImageResource(R.drawable.photo_default);
			}
			String appliance = "";
			if (subbookingDetails.getAppliance() != null) {
				appliance = subbookingDetails.getAppliance().getName();
			} else if (subbookingDetails.getApplianceId() != null && subbookingDetails.getApplianceId() == -1) {
				// an id of -1 means "any resource"
				appliance = getResources().getString(R.string.booking_any_resource);
			}
			// In multi mode the staffer name is dropped from the resource text and both photos are
			// hidden, after they were set above.
			if (isMulti) {
				staffer = "";
				mStaffImageView.setVisibility(View.GONE);
				mGapHoleStaffImageView.setVisibility(View.GONE);
			} else {
				mStaffImageView.setVisibility(View.VISIBLE);
				mGapHoleStaffImageView.setVisibility(View.VISIBLE);
			}
			// With a multi-duration service, or when no appliance text is known, the line shows
			// only the staffer text. Otherwise it shows "staffer, appliance", or just the
			// appliance when the staffer text is empty. For example, staffer X and appliance Y
			// give "X, Y"; with isMulti the staffer is blanked, so the line shows just "Y".
			if (isMultidurationService || StringUtils.isNullOrEmpty(appliance)) {
				appliance = staffer;
			} else if (!StringUtils.isNullOrEmpty(staffer)) {
				appliance = staffer + ", " + appliance;
			}
			mResourcesView.setText(appliance);
			mGapHoleResourcesView.setText(appliance);
		}


		// View mode hides remove and shows redo plus the note saying whether the system or a
		// person picked the staffer. Editing mode does the reverse.
		if (mState == BookingFragment.State.VIEW_BOOKING) {
			mRemoveView.setVisibility(View.GONE);
			if (subbookingDetails.isAutoassign()) {
				mAutoassignView.setText(R.string.booking_staffer_chosen_by_system);
				mGapHoleAutoassignView.setText(R.string.booking_staffer_chosen_by_system);
			} else {
				mAutoassignView.setText(R.string.booking_staffer_chosen_manually);
				mGapHoleAutoassignView.setText(R.string.booking_staffer_chosen_manually);
			}
			mAutoassignView.setVisibility(View.VISIBLE);
			mGapHoleAutoassignView.setVisibility(View.VISIBLE);
			mRedoView.setVisibility(View.VISIBLE);

			// On mobile the error lines are hidden in view mode, and the right padding of both
			// blocks becomes offset_medium. The left and bottom padding are kept.
			if (UiUtils.isMobile(getContext())) {
				mErrorsView.setVisibility(View.GONE);
				mGapHoleErrorsView.setVisibility(View.GONE);
				mContentLayout.setPadding(mContentLayout.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_medium),
						getResources().getDimensionPixelSize(R.dimen.offset_medium), mContentLayout.getPaddingBottom());
				mGapHoleContentLayout.setPadding(mGapHoleContentLayout.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_medium),
						getResources().getDimensionPixelSize(R.dimen.offset_medium), mGapHoleContentLayout.getPaddingBottom());
			}
		} else {
			mRemoveView.setVisibility(View.VISIBLE);
			mAutoassignView.setVisibility(View.GONE);
			mGapHoleAutoassignView.setVisibility(View.GONE);
			mRedoView.setVisibility(View.GONE);

			if (UiUtils.isMobile(getContext())) {

				// Errors are looked up in the availability maps by staffer id and appliance id.
				// Only entries of type ERROR contribute, and when both contribute they are joined
				// with a comma.
				if (subbookingDetails.getSubbookingAvailability() != null) {
					String errors = "";
					if (subbookingDetails.getStafferId() != null) {
						ResourceAvailability availability = subbookingDetails.getSubbookingAvailability().getStaffersAvailability().get(subbookingDetails.getStafferId());
						if (availability != null && availability.getType() == ResourceAvailabilityType.ERROR) {
							errors = availability.getMessage();
						}
					}
					if (subbookingDetails.getApplianceId() != null) {
						ResourceAvailability availability = subbookingDetails.getSubbookingAvailability().getAppliancesAvailability().get(subbookingDetails.getApplianceId());
						if (availability != null && availability.getType() == ResourceAvailabilityType.ERROR) {
							errors = !StringUtils.isNullOrEmpty(errors) ? errors + ", " + availability.getMessage() : availability.getMessage();
						}
					}
					if (!StringUtils.isNullOrEmpty(errors)) {
						mErrorsView.setText(errors);
						mErrorsView.setVisibility(View.VISIBLE);
						mGapHoleErrorsView.setText(errors);
						mGapHoleErrorsView.setVisibility(View.VISIBLE);
					} else {
						mErrorsView.setVisibility(View.GONE);
						mGapHoleErrorsView.setVisibility(View.GONE);
					}
				} else {
					mErrorsView.setVisibility(View.GONE);
					mGapHoleErrorsView.setVisibility(View.GONE);
				}

				// In editing mode on mobile the right padding is 0, in contrast to offset_medium
				// in view mode. The top padding is the same in both modes.
				mContentLayout.setPadding(mContentLayout.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_medium),
						0, mContentLayout.getPaddingBottom());
				mGapHoleContentLayout.setPadding(mGapHoleContentLayout.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_medium),
						0, mGapHoleContentLayout.getPaddingBottom());
			}
		}

		// The service is split only when both gap hole dates exist. The main block then runs from
		// booked-from to the gap start, and the second block runs from the gap end to booked-till.
		if (subbookingDetails.getGapHoleStartAsDate() != null && subbookingDetails.getGapHoleEndAsDate() != null) {
			mGapHoleWaitTimeLayout.setVisibility(View.VISIBLE);
			mGapHoleErrorTimeView.setVisibility(View.GONE);
			String gapHoleFormat = getResources().getString(R.string.notifications_gap_hole);
			// The minutes between the gap dates are cast to int and wrapped in an Hour. For
			// example, a 90 minute gap is passed as 90 and then formatted from the Hour's hour and
			// minute parts by getHourString.
			Hour gapHoleHour = new Hour((int) DateUtils.minutesBetween(subbookingDetails.getGapHoleStartAsDate(), subbookingDetails.getGapHoleEndAsDate()));
			mGapHoleWaitTimeView.setText(String.format(gapHoleFormat, getHourString(gapHoleHour)));

			mGapHoleContentLayout.setVisibility(View.VISIBLE);

			// The second tile shows the gap end date and always passes false for the first-row
			// flag.
			mGapHoleDateTileView.assignDate(subbookingDetails.getGapHoleEndAsDate(), false, true);
			mGapHoleDateTileView.setEnabledByBookingStatus(bookingStatus);
			mGapHoleDateTileView.assignColor(ServiceColorsUtils.getLeftStripeColor(getContext(), backgroundColor));

			if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT) {
				mGapHoleServiceView.setText(subbookingDetails.getBookingService().getName());
			} else {
				mGapHoleServiceView.setText(subbookingDetails.getServiceVariantMultiMode().getServiceName());
			}
			// Overwrites the full-span values set earlier, so the main block ends where the gap
			// begins.
			mDurationView.setText(TextUtils.getDurationFormatted(getContext(),
					subbookingDetails.getBookedFromAsDate(), subbookingDetails.getGapHoleStartAsDate()));
			mStartTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getBookedFromAsDate(), getContext()));
			mEndTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getGapHoleStartAsDate(), getContext()));

			mGapHoleDurationView.setText(TextUtils.getDurationFormatted(getContext(),
					subbookingDetails.getGapHoleEndAsDate(), subbookingDetails.getBookedTillAsDate()));
			mGapHoleStartTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getGapHoleEndAsDate(), getContext()));
			mGapHoleEndTimeView.setText(LocalizationHelper.formatShortTime(subbookingDetails.getBookedTillAsDate(), getContext()));

			// Both blocks get the same base name with a part suffix, for example "N (1/2)" and "N
			// (2/2)". The base name comes from the booking service in VARIANT mode and from the
			// multi mode object otherwise.
			if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT) {
				mServiceView.setText(subbookingDetails.getBookingService().getName() + " (1/2)");
				mGapHoleServiceView.setText(subbookingDetails.getBookingService().getName() + " (2/2)");
			} else {
				mServiceView.setText(subbookingDetails.getServiceVariantMultiMode().getServiceName() + " (1/2)");
				mGapHoleServiceView.setText(subbookingDetails.getServiceVariantMultiMode().getServiceName() + " (2/2)");
			}
		} else {
			// Without both gap dates the second block and its banner are hidden, and the main
			// block keeps the full span set earlier.
			mGapHoleContentLayout.setVisibility(View.GONE);
			mGapHoleWaitTimeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Passing null stops callbacks, because each click handler checks for null before calling.
	 */
	public void setBookingServiceCompactListener(BookingServiceCompactListener bookingServiceCompactListener) {
		this.mBookingServiceCompactListener = bookingServiceCompactListener;
	}
}
