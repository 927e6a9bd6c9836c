/*
 * Compact summary row for one sub-booking: it inflates its layout, caches its child views, then
 * fills them from a SubbookingDetails in assignBookingData. That method stores the details so the
 * remove and edit click handlers can hand the same object to the registered listener. Callers
 * adjust the row separately through setWaitTime, setDragViewsVisibility and
 * setEditViewsVisibility. The default currency is read once from the application config at
 * construction and used when pricing a variant. The BookingFragment state decides whether the
 * remove button and availability errors are shown.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.BookingFragment;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceAvailabilityType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;

public class BookingServiceEditCompactView extends RelativeLayout {
    /**
     * Stays null if the application config is unavailable when the view is built, and is then
     * passed as null to price formatting.
     */
    private Currency mDefaultCurrency;

    private View mRootLayout;
    private ProximaView mCostView;
    private ProximaView mServiceView;
    private ProximaView mServiceDurationView;
    private ProximaView mDateAndResourcesView;
    private View mRemoveView;
    private View mWaitTimeLayout;
    private ProximaView mWaitTimeView;
    private View mEditView;
    private View mDragHint;
    private View mDragIconView;
    private ProximaView mErrorsView;

    /**
     * Last details given to assignBookingData; null until then, so a click before the first
     * assignment hands null to the listener.
     */
    private SubbookingDetails mSubbookingDetails;

    private BookingServiceEditCompactListener mBookingServiceEditCompactListener;

    public BookingServiceEditCompactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public BookingServiceEditCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BookingServiceEditCompactView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        intData();
        findViews();
        confViews();
    }

    private void intData() {
        if (QuameraApplication.getConfig() != null) {
            mDefaultCurrency = QuameraApplication.getConfig().getDefaultCurrency();
        }
    }

    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent and attach true places the layout inside this view, which
        // is what lets the findViewById calls below resolve.
        inflater.inflate(R.layout.view_booking_service_edit_compact, this, true);

        // The root layout id comes from the calendar library's resources
        mRootLayout = findViewById(pl.melraro.calendar.R.id.rootLayout);
        mCostView = (ProximaView) findViewById(R.id.cost);
        mServiceView = (ProximaView) findViewById(R.id.service);
        mServiceDurationView = (ProximaView) findViewById(R.id.serviceDuration);
        mDateAndResourcesView = (ProximaView) findViewById(R.id.dateAndResources);
        mRemoveView = findViewById(R.id.remove);
        mWaitTimeLayout = findViewById(R.id.waitTimeLayout);
        mWaitTimeView =  (ProximaView) findViewById(R.id.waitTime);
        mEditView = findViewById(R.id.edit);
        mDragHint = findViewById(R.id.dragHint);
        mDragIconView = findViewById(R.id.dragIcon);
        mErrorsView = (ProximaView) findViewById(R.id.errorsView);
    }

    private void confViews() {
        // Both handlers read mSubbookingDetails at click time rather than capturing it, so they
        // always report the most recently assigned details.
        mRemoveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBookingServiceEditCompactListener != null) {
                    mBookingServiceEditCompactListener.onRemoveClicked(mSubbookingDetails);
                }
            }
        });
        mEditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBookingServiceEditCompactListener != null) {
                    mBookingServiceEditCompactListener.onEditClicked(mSubbookingDetails);
                }
            }
        });
    }

    /**
     * Takes a View visibility constant; assignBookingData also sets the remove button, so a later
     * assignment overrides what this set for it.
     */
    public void setEditViewsVisibility(int visibility)
    {
        mEditView.setVisibility(visibility);
        mRemoveView.setVisibility(visibility);
    }

    /**
     * A null delta hides the whole wait-time row; otherwise the label is followed by days and
     * hours only when positive, then minutes always, so 0 days, 2 hours, 0 minutes gives the
     * label, the plural hour text and the plural minute text for zero.
     */
    public void setWaitTime(TimeDelta waitTime) {
        if (waitTime == null) {
            mWaitTimeLayout.setVisibility(GONE);
        } else {
            String resultedString = getResources().getString(R.string.multibooking_wait_time);
            if (waitTime.getDays() > 0) {
                String days = getResources().getQuantityString(R.plurals.plural_day, waitTime.getDays(), waitTime.getDays());
                resultedString = resultedString + " " + days;
            }
            if (waitTime.getHours() > 0) {
                String hours = getResources().getQuantityString(R.plurals.plural_hour, waitTime.getHours(), waitTime.getHours());
                resultedString = resultedString + " " + hours;
            }
            String minutes = getResources().getQuantityString(R.plurals.plural_minute, waitTime.getMinutes(), waitTime.getMinutes());
            resultedString = resultedString + " " + minutes;

            mWaitTimeView.setText(resultedString);
            mWaitTimeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * When the first flag is false the hint is hidden regardless and only the drag icon follows
     * the given visibility; padding is left untouched in that case.
     */
    public void setDragViewsVisibility(boolean visibilityChangesDragHint, int visibility) {
        if (visibilityChangesDragHint) {
            mDragHint.setVisibility(visibility);
            // With the hint GONE the root gets top padding of offset_xxlarge; any other value,
            // including INVISIBLE, resets all padding to zero.
            if (visibility == View.GONE) {
                mRootLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_xxlarge), 0, 0);
            } else {
                mRootLayout.setPadding(0, 0, 0, 0);
            }
        } else {
            mDragHint.setVisibility(View.GONE);
        }
        mDragIconView.setVisibility(visibility);
    }

    /**
     * Fills every child from the details; subbookingDetails must be non-null since its getters are
     * called unguarded. Date and duration stay empty unless both booked-from and booked-till dates
     * exist.
     */
    public void assignBookingData(SubbookingDetails subbookingDetails, BookingFragment.State state) {

        mSubbookingDetails = subbookingDetails;

        String dateText = "";
        String durationText = "";
        if (subbookingDetails.getBookedFromAsDate() != null && subbookingDetails.getBookedTillAsDate() != null) {
            dateText = LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate(), getContext());

            // The minute count is split into whole hours and leftover minutes: 95 minutes gives
            // hindex 1 and mindex 35, formatted as the hour unit, a space, then the minute unit;
            // 120 gives only the hour part, and 0 leaves the text empty.
            int durationInMinute = (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate());

            int hindex = durationInMinute / 60;
            int mindex = durationInMinute % 60;

            boolean hprint = false;
            if (hindex > 0) {
                durationText += String.format(getContext().getString(R.string.unit_hour), hindex);
                hprint = true;
            }

            if (mindex > 0) {
                if (hprint) {
                    durationText += " ";
                }
                durationText += String.format(getContext().getString(R.string.unit_minute), mindex);
            }
        }

        // Only VARIANT mode shows a price and takes the name from the booking service; any other
        // mode hides the price and uses the multi-mode's service name, and with no mode the
        // service text is cleared.
        if (subbookingDetails.getServiceVariantMultiMode() != null) {
            if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT) {
                Variant variant = subbookingDetails.getBookingService().getVariant();

                // STARTS_AT and FIXED_PRICE variants get the formatted price alone; every other
                // type, and a null variant, goes to the branch that prefixes the price label.
                if (variant != null && (variant.getType() == VariantType.STARTS_AT || variant.getType() == VariantType.FIXED_PRICE)) {
                    mCostView.setText(TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
                } else {
                    mCostView.setText(getResources().getString(R.string.booking_price_label) + " " + TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
                }

                mCostView.setVisibility(VISIBLE);
                mServiceView.setText(subbookingDetails.getBookingService().getName());
            } else {
                mCostView.setVisibility(GONE);
                mServiceView.setText(subbookingDetails.getServiceVariantMultiMode().getServiceName());
            }
        } else {
            mCostView.setVisibility(GONE);
            mServiceView.setText("");
        }

        // Parentheses are added even when durationText is empty, so missing dates show "()".
        String fullDurationString = "(" + durationText + ")";
        mServiceDurationView.setText(fullDurationString);

        // A loaded staffer object wins; with only an id, -1 is shown as the any-staffer text and
        // any other id leaves the name empty. Appliances follow the same rule below.
        String stafferString = "";
        if (subbookingDetails.getStaffer() != null) {
            stafferString = subbookingDetails.getStaffer().getName();
        } else if (subbookingDetails.getStafferId() != null) {
            if (subbookingDetails.getStafferId() == -1) {
                stafferString = getResources().getString(R.string.booking_any_staffer);
            }
        }

        String applianceString = "";
        if (subbookingDetails.getAppliance() != null) {
            applianceString = subbookingDetails.getAppliance().getName();
        } else if (subbookingDetails.getApplianceId() != null) {
            if (subbookingDetails.getApplianceId() == -1) {
                applianceString = getResources().getString(R.string.booking_any_resource);
            }
        }

        // Joins staffer and appliance names with a comma when both are present, or uses whichever
        // one is non-empty.
        if (!StringUtils.isNullOrEmpty(applianceString)) {
            if (!StringUtils.isNullOrEmpty(stafferString)) {
                stafferString += ", " + applianceString;
            } else {
                stafferString = applianceString;
            }
        }

        // The comma is always inserted, so an empty date or resource part still leaves a separator
        // in the text.
        mDateAndResourcesView.setText(dateText + ", " + stafferString);

        // In VIEW_BOOKING state removal and errors are hidden; the edit button's visibility is not
        // changed here.
        if (state == BookingFragment.State.VIEW_BOOKING) {
            mRemoveView.setVisibility(GONE);
            mErrorsView.setVisibility(GONE);
        } else {
            mRemoveView.setVisibility(VISIBLE);

            // Errors come from the availability entries looked up by the chosen staffer and
            // appliance ids; only entries of type ERROR contribute their messages, joined with a
            // comma when both exist.
            if (subbookingDetails.getSubbookingAvailability() != null) {
                String errorsText = "";
                
                if (subbookingDetails.getStafferId() != null) {
                    final ResourceAvailability resourceAvailability = subbookingDetails.getSubbookingAvailability().getStaffersAvailability().get(subbookingDetails.getStafferId());
                    if (resourceAvailability != null) {
                        if (resourceAvailability.getType() == ResourceAvailabilityType.ERROR) {
                            errorsText = resourceAvailability.getMessage();
                        }
                    }
                }

                if (subbookingDetails.getApplianceId() != null) {
                    final ResourceAvailability resourceAvailability = subbookingDetails.getSubbookingAvailability().getAppliancesAvailability().get(subbookingDetails.getApplianceId());
                    if (resourceAvailability != null) {
                        if (resourceAvailability.getType() == ResourceAvailabilityType.ERROR) {
                            if (!StringUtils.isNullOrEmpty(errorsText)) {
                                errorsText += ", " + resourceAvailability.getMessage();
                            } else {
                                errorsText = resourceAvailability.getMessage();
                            }
                        }
                    }
                }

                // With no availability data or no ERROR entries the errors row is hidden, so
                // errors from an earlier assignment do not remain.
                if (!StringUtils.isNullOrEmpty(errorsText)) {
                    mErrorsView.setText(errorsText);
                    mErrorsView.setVisibility(VISIBLE);
                } else {
                    mErrorsView.setVisibility(GONE);
                }
            } else {
                mErrorsView.setVisibility(GONE);
            }
        }
    }

    public void setBookingServiceEditCompactListener(BookingServiceEditCompactListener bookingServiceEditCompactListener) {
        mBookingServiceEditCompactListener = bookingServiceEditCompactListener;
    }

    /**
     * Implemented by the owner to react to the row's buttons; both methods receive the details
     * last passed to assignBookingData, possibly null.
     */
    public interface BookingServiceEditCompactListener {
        public void onRemoveClicked(SubbookingDetails subbookingDetails);
        public void onEditClicked(SubbookingDetails subbookingDetails);
    }
}
