/*
 * Shows and edits one subbooking: its service, start and end time, staffer and resource, all drawn
 * from a SubbookingDetails passed to assignSubbooking. Construction inflates the layout, finds the
 * child views and wires listeners once. The wiring depends on UiUtils.isMobile: when it is true,
 * taps go to the OnServiceClickListener host's pickers; otherwise inline autocomplete dropdowns
 * run through the filtering helpers. assignSubbooking then refreshes the service, dates, staffer,
 * resource and error rows, in that order, from the shared mSubbookingDetails. Most user actions do
 * not write into that object; they report through listener callbacks keyed by mPosition.
 */
package net.quamera.business.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceAvailabilityType;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.ServiceFilteringHelper;
import net.quamera.business.utils.SpecHelpers;
import net.quamera.business.utils.StaffersFilteringHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

public class BookingServiceView extends RelativeLayout {

    private final String TAG = BookingServiceView.class.getSimpleName();
    private EditTextInterface mSelectDate;
    private View mSelectDateLayout;
    private EditTextWithExtrasInterface mSelectService;
    private Currency mDefaultCurrency;
    private TextWithLabelView mStartDateView;
    private TextWithLabelView mEndDateView;
    private EditTextWithExtrasInterface mSelectStaffer;
    private EditTextWithExtrasInterface mSelectResource;
    private View mResourcesLayout;
    private ProximaView mStafferError;
    private ProximaView mResourceError;
    private View mErrorsLayout;
    private View mCalendarEditView;
    private View mButtonsLayout;

    private View mResourceDivider;
    private View mDatesDivider;
    /**
     * Working start and end of the booking. Both are null until refreshDates copies the booked
     * dates or setStartAndEndDates fills in defaults. The date click handlers hand these Calendar
     * objects to the host.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Variant whose duration setStartAndEndDates adds to the start when it builds a default end.
     * When it is null, 30 minutes is used instead.
     */
    private Variant mSelectedVariant;
    /**
     * Set by setStartAndEndDates and by refreshDates when both booked dates exist; refreshDates
     * clears it when either is missing. The select-date click reads it so it does not overwrite
     * dates that are already filled.
     */
    private boolean mDatesAssigned;

    private View mCancelView;
    private View mSaveView;
    private View mCloseView;

    /**
     * Read only for its measured width, which sizes the service dropdown in
     * mOnDummyViewGlobalLayoutListener.
     */
    private View mDummyView;
    /**
     * True after setFixedStartDate gets a non-null date. It makes refreshDates keep mStartDate
     * when the subbooking has no dates.
     */
    private boolean mFixedDay;
    /**
     * All three helpers are created only in the non-mobile branch of confViews, so they stay null
     * whenever isMobile is true. That is why the staffer and resource helpers are null-checked at
     * each use.
     */
    private ServiceFilteringHelper mServiceFilteringHelper;
    private StaffersFilteringHelper mStaffersFilteringHelper;
    private StaffersFilteringHelper mResourcesFilteringHelper;
    /**
     * Set by setStaffers and setResources. serviceNeedStaffer and serviceNeedAppliance loop over
     * these lists whenever the service is non-null, so they must be set before assignSubbooking
     * runs with a service.
     */
    private ArrayList<Resource> mStaffers;
    private ArrayList<Resource> mResources;
    /**
     * Availability keyed by resource id, copied from the subbooking in assignSubbooking. If a
     * later subbooking has no availability, the maps from the previous call are kept and passed on
     * to the host pickers.
     */
    private HashMap<Integer, ResourceAvailability> mStaffersAvailability;
    private HashMap<Integer, ResourceAvailability> mAppliancesAvailability;
    /**
     * Chooses which callback the cancel and close buttons send: onRemoveClicked when true,
     * onCancelClicked otherwise.
     */
    private boolean mNewAddedService;
    /**
     * Boxed here but unboxed into the int position of every callback, so it must be non-null
     * before any callback fires.
     */
    private Integer mPosition;
    /**
     * When true, refreshService always hides the calendar-edit button.
     */
    private boolean mIsMultibooking;
    private OnServiceClickListener mOnServiceClickListener;
    private boolean mHideStaffers;
    /**
     * mHideResources is read again later by shouldOpenStaffersList, after assignSubbooking has
     * stored it.
     */
    private boolean mHideResources;

    /**
     * Source of every refresh. It is null until assignSubbooking runs, and most click handlers
     * dereference it, so it must be assigned before the user can interact with the view.
     */
    private SubbookingDetails mSubbookingDetails;

    /**
     * All three constructors run the same init, so inflation and listener wiring happen however
     * the view is created, from code or from XML.
     */
    public BookingServiceView(final Context context) {
        super(context);
        init();
    }

    public BookingServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookingServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The order is required: findViews must fill the view fields before confViews attaches
     * listeners to them. initData only reads the app config.
     */
    private void init() {
        initData();
        findViews();
        confViews();
    }

    /**
     * If the config is absent, mDefaultCurrency stays null and is still passed to the price
     * formatting in TextUtils.
     */
    private void initData() {
        if (QuameraApplication.getConfig() != null) {
            mDefaultCurrency = QuameraApplication.getConfig().getDefaultCurrency();
        }
    }

    private void findViews() {
        // Inflates with attachToRoot true, so the findViewById calls below search the children
        // just added to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_booking_service, this, true);

        mSelectService = (EditTextWithExtrasInterface) findViewById(R.id.serviceSelect);
        mSelectDate = (EditTextInterface) findViewById(R.id.dateSelect);
        mSelectDateLayout = findViewById(R.id.dateSelectLayout);
        mStartDateView = (TextWithLabelView) findViewById(R.id.startDate);
        mEndDateView = (TextWithLabelView) findViewById(R.id.endDate);
        mSelectStaffer = (EditTextWithExtrasInterface) findViewById(R.id.staffSelect);
        mSelectResource = (EditTextWithExtrasInterface) findViewById(R.id.resourceSelect);
        mResourcesLayout = findViewById(R.id.resourcesLayout);
        mResourceDivider = findViewById(R.id.resourcesDivider);
        mDatesDivider = findViewById(R.id.datesDivider);
        mStafferError = (ProximaView) findViewById(R.id.stafferError);
        mResourceError = (ProximaView) findViewById(R.id.resourceError);
        mErrorsLayout = findViewById(R.id.errorsLayout);
        mCalendarEditView = findViewById(R.id.calendarEdit);
        mButtonsLayout = findViewById(R.id.buttonsLayout);
        // Save, cancel and close can be absent from the inflated layout. confViews and
        // setButtonsVisibility check each one for null before use.
        mSaveView = findViewById(R.id.save);
        mCancelView = findViewById(R.id.cancel);
        mCloseView = findViewById(R.id.close);
        mDummyView = findViewById(R.id.dummy);
    }

    private void confViews() {
        // The select-date and start-date handlers are fields, not anonymous classes, so
        // refreshDates can detach them for read-only data and attach them again when editable.
        mSelectDate.setOnClickListener(mOnSelectDateClickListener);
        mStartDateView.setOnClickListener(mOnStartDateClickListener);

        if (!UiUtils.isMobile(getContext())) {
            mStartDateView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mEndDateView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // Highlights the end view, then makes sure both dates exist before handing mEndDate to the
        // host. setStartAndEndDates leaves existing dates alone, so the host gets either the
        // current end or a default end derived from the start.
        mEndDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectEndDateView();
                setStartAndEndDates();

                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onEndDateRequested(mPosition, mEndDate, mEndDateView);
                }
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onHideKeyboardRequested();
                }
            }
        });
        mCalendarEditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onCalendarEditRequested();
                }
            }
        });

        // Here the service field takes no focus and is never typed into. Both a tap and the extra
        // image lead to the host's service picker, or to clearing the service.
        if (UiUtils.isMobile(getContext())) {
            mSelectService.setFocusable(false);
            mSelectService.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
                @Override
                public void onExtraImageClicked() {
                    if (mOnServiceClickListener != null) {


                        // Empty text means no service is chosen, so the image opens the host
                        // picker. Otherwise it clears the service locally and reports
                        // onServiceClear. In this branch both filtering helpers are null, so their
                        // reset calls are skipped.
                        if (StringUtils.isNullOrEmpty(mSelectService.getText())) {
                            String variantMultimode = null;
                            // A service name is forwarded only when the mode is NO_VARIANT. For a
                            // null mode object or any other mode, variantMultimode stays null.
                            if (mSubbookingDetails.getServiceVariantMultiMode() != null
                                    && ServiceVariantMode.NO_VARIANT.equals(mSubbookingDetails.getServiceVariantMultiMode().getMode())) {
                                variantMultimode = mSubbookingDetails.getServiceVariantMultiMode().getServiceName();
                            }
                            mOnServiceClickListener.onSelectServiceRequested(mSubbookingDetails.getStaffer(), mSubbookingDetails.getAppliance(), variantMultimode);
                        } else {
                            mSelectService.setText("");
                            mSelectService.setExtraLabel("");
                            if (mStaffersFilteringHelper != null) {
                                mStaffersFilteringHelper.setService(null);
                            }
                            if (mResourcesFilteringHelper != null) {
                                mResourcesFilteringHelper.setService(null);
                            }
                            mOnServiceClickListener.onServiceClear(mPosition);
                            mSelectService.setExtraImage(R.drawable.arrow_right_grey);
                            mSelectService.hideLabel();
                        }
                    }
                }
            });
            // A tap always opens the host's service picker, even when a service is already shown.
            // This handler uses both mOnServiceClickListener and mSubbookingDetails directly, so
            // both must be set before the first tap.
            mSelectService.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String variantMultimode = null;
                    if (mSubbookingDetails.getServiceVariantMultiMode() != null
                            && ServiceVariantMode.NO_VARIANT.equals(mSubbookingDetails.getServiceVariantMultiMode().getMode())) {
                        variantMultimode = mSubbookingDetails.getServiceVariantMultiMode().getServiceName();
                    }
                    mOnServiceClickListener.onSelectServiceRequested(mSubbookingDetails.getStaffer(), mSubbookingDetails.getAppliance(), variantMultimode);
                }
            });
        } else {
            // The dropdown width cannot be known yet. It is set once layout gives mDummyView a
            // width, in mOnDummyViewGlobalLayoutListener.
            mDummyView.getViewTreeObserver().addOnGlobalLayoutListener(mOnDummyViewGlobalLayoutListener);
            mSelectService.setDropDownAnchor(R.id.serviceSelect);
            mSelectService.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.offset_dropdown_vertical_neg));
            mSelectService.setDropDownHorizontalOffset(getResources().getDimensionPixelSize(R.dimen.offset_dropdown_neg));
            mSelectService.setDropDownBackgroundResource(R.drawable.dropdown_background);
            mSelectService.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
                @Override
                public void onExtraImageClicked() {
                    // With empty text the image opens the dropdown. With text it clears the field
                    // and makes it focusable again so a new name can be typed. Either way the host
                    // gets onServiceClear and both helpers drop their service filter.
                    if (StringUtils.isNullOrEmpty(mSelectService.getText())) {
                        mSelectService.showDropDown();
                        if (mOnServiceClickListener != null) {
                            mOnServiceClickListener.onHideKeyboardRequested();
                        }
                    } else {
                        mSelectService.setText("");
                        mSelectService.setExtraLabel("");
                        mSelectService.setFocusable(true);
                    }
                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onServiceClear(mPosition);
                    }
                    if (mStaffersFilteringHelper != null) {
                        mStaffersFilteringHelper.setService(null);
                    }
                    if (mResourcesFilteringHelper != null) {
                        mResourcesFilteringHelper.setService(null);
                    }
                }
            });
            // The extra image follows the text, an arrow when empty and an x when filled. The same
            // image therefore opens the list or clears it, matching the branch in
            // onExtraImageClicked.
            mSelectService.addTextChangedListener(new AfterTextChangedWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        mSelectService.setExtraImage(R.drawable.arrow_bottom_grey);
                    } else {
                        mSelectService.setExtraImage(R.drawable.x_gray);
                    }
                }
            });
            // The helper runs the autocomplete on mSelectService and reports a pick, or a request
            // to add typed text, through the listener set next.
            mServiceFilteringHelper = new ServiceFilteringHelper(getContext(), mSelectService);
            mServiceFilteringHelper.setServiceHintSelectionListener(new ServiceFilteringHelper.ServiceHintSelectionListener() {
                @Override
                public void onServiceHintSelected(Service service, Variant variant) {
                    // The text is booking_service_formatting filled with the service name and the
                    // duration in parentheses. For STARTS_AT and FIXED_PRICE variants the price
                    // shows bare; for any other type, or a null variant, booking_price_label is
                    // put before it.
                    mSelectService.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.booking_service_formatting),
                            service.getName(),
                            "(" + TextUtils.translateVariantForDuration(getContext(), variant) + ")")));
                    if (variant != null && (variant.getType() == VariantType.STARTS_AT || variant.getType() == VariantType.FIXED_PRICE)) {
                        mSelectService.setExtraLabel(TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
                    } else {
                        mSelectService.setExtraLabel(getResources().getString(R.string.booking_price_label) + " "
                                + TextUtils.translateVariantForPrice(getContext(), variant, mDefaultCurrency));
                    }
                    // Focus is locked once a service is picked. The extra-image clear makes the
                    // field focusable again.
                    mSelectService.setFocusable(false);
                    // Stored before the dates are derived, so a default start built by
                    // setStartAndEndDates already sees this variant's duration.
                    mSelectedVariant = variant;
                    if (mStaffersFilteringHelper != null) {
                        mStaffersFilteringHelper.setService(service);
                    }
                    if (mResourcesFilteringHelper != null) {
                        mResourcesFilteringHelper.setService(service);
                    }


                    // End time is start plus the variant duration, for example 10:00 plus 45
                    // minutes gives 10:45. This reads mStartDate, filled in first when missing,
                    // and the variant's duration, which must be present when a hint is picked.
                    if (mStartDate == null) {
                        setStartAndEndDates();
                    }
                    Calendar endDate = CalendarUtils.getCalendarInstance();
                    endDate.setTime(mStartDate.getTime());
                    endDate.add(Calendar.MINUTE, variant.getDurationAsHour().getDurationInMinutes());
                    mEndDate = endDate;


                    // The separate label is set only off mobile, matching the label handling in
                    // setStartAndEndDates and refreshDates.
                    if (!UiUtils.isMobile(getContext())) {
                        mEndDateView.setLabel(getResources().getString(R.string.booking_end_time_label));
                    }
                    mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContext()));
                    mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(), getContext()));
                    // Runs after the new service is known, so the host can clear a staffer or
                    // appliance the service has no use for, or switch it to any.
                    checkResourcesForServiceAvailability(service);

                    if (mOnServiceClickListener != null) {
                        // Reports the variant id with a null name. onAddNewClicked reports the
                        // reverse, a null id with the typed text.
                        mOnServiceClickListener.onServiceWithStartAndEndDateChanged(mPosition, variant.getId(), null, mStartDate.getTime(), mEndDate.getTime());
                        mOnServiceClickListener.onHideKeyboardRequested();
                    }
                }

                @Override
                public void onAddNewClicked() {
                    mSelectService.setFocusable(false);
                    mSelectedVariant = null;
                    if (mStaffersFilteringHelper != null) {
                        mStaffersFilteringHelper.setService(null);
                    }
                    if (mResourcesFilteringHelper != null) {
                        mResourcesFilteringHelper.setService(null);
                    }
                    checkResourcesForServiceAvailability(null);

                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onServiceWithStartAndEndDateChanged(mPosition, null, mSelectService.getText(), mStartDate.getTime(), mEndDate.getTime());
                        mOnServiceClickListener.onHideKeyboardRequested();
                    }
                }
            });
        }

        if (!UiUtils.isMobile(getContext())) {
            // Off mobile, the staffer and resource fields swap between an arrow and an x in the
            // same way as the service field.
            mSelectStaffer.addTextChangedListener(new AfterTextChangedWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        mSelectStaffer.setExtraImage(R.drawable.arrow_bottom_grey);
                    } else {
                        mSelectStaffer.setExtraImage(R.drawable.x_gray);
                    }
                }
            });
            mSelectResource.addTextChangedListener(new AfterTextChangedWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        mSelectResource.setExtraImage(R.drawable.arrow_bottom_grey);
                    } else {
                        mSelectResource.setExtraImage(R.drawable.x_gray);
                    }
                }
            });
        }

        if (UiUtils.isMobile(getContext())) {
            mSelectStaffer.setFocusable(false);
        } else {
            // As with the service field, the dropdown width waits for a measured width, here from
            // the staffer field itself.
            mSelectStaffer.getViewTreeObserver().addOnGlobalLayoutListener(mOnSelectStafferGlobalLayoutListener);
            mSelectStaffer.setDropDownAnchor(R.id.staffSelect);
            mSelectStaffer.setDropDownBackgroundResource(R.drawable.dropdown_background);
            mSelectStaffer.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.offset_dropdown_vertical_neg));
            mSelectStaffer.setDropDownHorizontalOffset(getResources().getDimensionPixelSize(R.dimen.offset_dropdown_neg));
            mStaffersFilteringHelper = new StaffersFilteringHelper(getContext(), mSelectStaffer, null, ResourceType.STAFF_MEMBER, true);
            mStaffersFilteringHelper.setStafferHintSelectionListener(new StaffersFilteringHelper.StafferHintSelectionListener() {
                @Override
                public void onStafferHintSelected(Resource resource) {
                    mSelectStaffer.setText(resource.getName());
                    mSelectStaffer.setFocusable(false);
                    clearStafferAndResourceSelection();

                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onHideKeyboardRequested();
                        mOnServiceClickListener.onStafferSelected(mPosition, resource);
                    }

                    refreshStafferAndResourceError(false, false);
                }
            });
            // The dismiss listener needs API 17. On older devices the highlight set when the
            // dropdown opens is cleared only by a pick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mSelectStaffer.getEditText().setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        clearStafferAndResourceSelection();
                    }
                });
            }
        }
        // On mobile, shouldOpenStaffersList chooses between opening the host's list and clearing
        // the staffer, which also resets the image to the arrow. Off mobile, empty text opens the
        // dropdown and highlights the field, and filled text clears it and reports onStafferClear.
        mSelectStaffer.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
            @Override
            public void onExtraImageClicked() {
                if (UiUtils.isMobile(getContext())) {
                    if (mOnServiceClickListener != null) {
                        if (!shouldOpenStaffersList()) {
                            mSelectStaffer.setText("");
                            mSelectStaffer.setExtraLabel("");
                            if (mOnServiceClickListener != null) {
                                mOnServiceClickListener.onStafferClear(mPosition);
                            }
                            mSelectStaffer.setExtraImage(R.drawable.arrow_right_grey);
                        } else {
                            mOnServiceClickListener.onSelectStafferRequested(mStaffers, mStaffersAvailability, getServiceFromSubbooking(mSubbookingDetails));
                        }
                    }
                } else {
                    if (StringUtils.isNullOrEmpty(mSelectStaffer.getText())) {
                        mSelectStaffer.showDropDown();
                        selectStafferView();
                    } else {
                        mSelectStaffer.setText("");
                        if (mOnServiceClickListener != null) {
                            mOnServiceClickListener.onStafferClear(mPosition);
                        }
                    }
                }
            }
        });

        if (UiUtils.isMobile(getContext())) {
            mSelectResource.setFocusable(false);
        } else {
            mSelectResource.getViewTreeObserver().addOnGlobalLayoutListener(mOnSelectResourceGlobalLayoutListener);
            mSelectResource.setDropDownAnchor(R.id.resourceSelect);
            mSelectResource.setDropDownBackgroundResource(R.drawable.dropdown_background);
            mSelectResource.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.offset_dropdown_vertical_neg));
            mSelectResource.setDropDownHorizontalOffset(getResources().getDimensionPixelSize(R.dimen.offset_dropdown_neg));
            // The resource field reuses StaffersFilteringHelper with ResourceType.RESOURCE. Picks
            // come back through the same listener type and are reported as appliances.
            mResourcesFilteringHelper = new StaffersFilteringHelper(getContext(), mSelectResource, null, ResourceType.RESOURCE, true);
            mResourcesFilteringHelper.setStafferHintSelectionListener(new StaffersFilteringHelper.StafferHintSelectionListener() {
                @Override
                public void onStafferHintSelected(Resource resource) {
                    mSelectResource.setText(resource.getName());
                    mSelectResource.setFocusable(false);
                    clearStafferAndResourceSelection();

                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onHideKeyboardRequested();
                        mOnServiceClickListener.onApplianceSelected(mPosition, resource);
                    }

                    refreshStafferAndResourceError(false, false);
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mSelectResource.getEditText().setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {


                    @Override
                    public void onDismiss() {
                        clearStafferAndResourceSelection();
                    }
                });
            }
        }
        mSelectResource.setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
            @Override
            public void onExtraImageClicked() {
                if (UiUtils.isMobile(getContext())) {
                    if (mOnServiceClickListener != null) {
                        // On mobile, empty text opens the host list. With text, a non-null
                        // applianceId is cleared through onApplianceClear. A null id, as with the
                        // placeholder text refreshResource shows when no appliance is set, opens
                        // the list instead.
                        if (StringUtils.isNullOrEmpty(mSelectResource.getText())) {
                            mOnServiceClickListener.onSelectResourceRequested(mResources, mAppliancesAvailability, getServiceFromSubbooking(mSubbookingDetails));
                        } else {
                            if (mSubbookingDetails.getApplianceId() != null) {
                                mOnServiceClickListener.onApplianceClear(mPosition);
                            } else {
                                mOnServiceClickListener.onSelectResourceRequested(mResources, mAppliancesAvailability, getServiceFromSubbooking(mSubbookingDetails));
                            }
                        }
                    }
                } else {
                    if (StringUtils.isNullOrEmpty(mSelectResource.getText())) {
                        mSelectResource.showDropDown();
                        selectResourceView();
                    } else {
                        mSelectResource.setText("");
                        if (mOnServiceClickListener != null) {
                            mOnServiceClickListener.onApplianceClear(mPosition);
                        }
                    }
                }
            }
        });
        // Sends the current details with null SubbookingParams.
        if (mSaveView != null) {
            mSaveView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnServiceClickListener != null) {
                        mOnServiceClickListener.onSaveClicked(mSubbookingDetails, null);
                    }
                }
            });
        }
        // When assignSubbooking was called with newAddedService true, the host gets
        // onRemoveClicked; otherwise it gets onCancelClicked. Both receive the same details
        // object.
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnServiceClickListener != null) {
                        if (mNewAddedService) {
                            mOnServiceClickListener.onRemoveClicked(mSubbookingDetails);
                        } else {
                            mOnServiceClickListener.onCancelClicked(mSubbookingDetails);
                        }
                    }
                }
            });
        }
        // Makes the same remove-or-cancel choice as the cancel button, but calls the listener
        // directly, so one must be set before close can be tapped.
        if (mCloseView != null) {
            mCloseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNewAddedService) {
                        mOnServiceClickListener.onRemoveClicked(mSubbookingDetails);
                    } else {
                        mOnServiceClickListener.onCancelClicked(mSubbookingDetails);
                    }
                }
            });
        }
    }

    /**
     * Clears the selected state on both fields together. It runs after every staffer or resource
     * pick and on dropdown dismissal.
     */
    private void clearStafferAndResourceSelection() {
        mSelectStaffer.setSelected(false);
        mSelectResource.setSelected(false);
    }

    private void selectStafferView() {
        mSelectStaffer.setSelected(true);
    }

    private void selectResourceView() {
        mSelectResource.setSelected(true);
    }

    /**
     * Looks the service up by id through QuameraApplication. It returns null when the subbooking,
     * its booking service or the service id is missing, and a null result makes both need checks
     * below return false.
     */
    private Service getServiceFromSubbooking(SubbookingDetails subbookingDetails) {
        if (subbookingDetails != null && subbookingDetails.getBookingService() != null && subbookingDetails.getBookingService().getServiceId() != null) {
            return QuameraApplication.getService(subbookingDetails.getBookingService().getServiceId());
        }
        return null;
    }

    /**
     * True when any known staffer's id is in the service's resource id list. For example, staffers
     * with ids 3 and 7 and service resources [7, 12] give true; an empty mStaffers gives false.
     */
    private boolean serviceNeedStaffer(Service service) {
        Log.d(TAG, "serviceNeedStaffer");
        if (service == null) {
            return false;
        }
        for (Resource resource : mStaffers) {
            if (service.getResources().contains(resource.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same test against mResources, which decides whether the service uses any known
     * appliance.
     */
    private boolean serviceNeedAppliance(Service service) {
        Log.d(TAG, "serviceNeedAppliance");
        if (service == null) {
            return false;
        }
        for (Resource resource : mResources) {
            if (service.getResources().contains(resource.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles each slot on its own. If the service uses no known resource of that kind, the slot
     * is cleared. If it does, and the current id is missing or not in the service's list, the slot
     * is switched to any. A null service marks both as OK and neither as needed, so both are
     * cleared.
     */
    private void checkResourcesForServiceAvailability(Service service) {
        boolean serviceNeedStaffer = serviceNeedStaffer(service);
        boolean serviceNeedAppliance = serviceNeedAppliance(service);
        boolean isServiceStafferOk = false;
        boolean isServiceApplianceOk = false;
        if (service != null) {
            // Any negative id passes, so -1 for any always fits. For example, stafferId 5 with
            // service resources [5, 9] passes, while a null stafferId fails and, if a staffer is
            // needed, triggers onStafferChangeToAny.
            isServiceStafferOk = mSubbookingDetails.getStafferId() != null && (mSubbookingDetails.getStafferId().intValue() < 0 || service.getResources().contains(mSubbookingDetails.getStafferId()));
            isServiceApplianceOk = mSubbookingDetails.getApplianceId() != null && (mSubbookingDetails.getApplianceId().intValue() < 0 || service.getResources().contains(mSubbookingDetails.getApplianceId()));
        } else {
            isServiceStafferOk = true;
            isServiceApplianceOk = true;
        }

        if (!serviceNeedStaffer) {
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStafferClear(mPosition);
            }
        } else if (!isServiceStafferOk) {
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStafferChangeToAny(mPosition);
            }
        }
        if (!serviceNeedAppliance) {
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onApplianceClear(mPosition);
            }
        } else if (!isServiceApplianceOk) {
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onApplianceChangeToAny(mPosition);
            }
        }
    }

    /**
     * Fills in defaults only when at least one date is missing; with both present it just marks
     * the dates as assigned. An existing start is snapped by getStartTimeWithMinuteStep, otherwise
     * getDefaultStartTimeForNewEvent supplies one. The end is the start plus the variant duration
     * or 30 minutes, so a 14:00 start with no variant gives 14:30.
     */
    private void setStartAndEndDates() {
        mDatesAssigned = true;
        if (mStartDate != null && mEndDate != null) {
        } else {
            if (mStartDate != null) {
                mStartDate = SpecHelpers.getStartTimeWithMinuteStep(mStartDate);
            } else {
                mStartDate = CalendarUtils.getCalendarInstance();
                mStartDate.setTime(SpecHelpers.getDefaultStartTimeForNewEvent(getContext()));
            }

            // Cloned so that adding minutes to the end leaves mStartDate unchanged.
            Calendar endDate = (Calendar) mStartDate.clone();
            mEndDate = endDate;
            if (mSelectedVariant != null) {
                endDate.add(Calendar.MINUTE, mSelectedVariant.getDurationAsHour().getDurationInMinutes());
            } else {
                endDate.add(Calendar.MINUTE, 30);
            }


            // Updates both the combined date text and the separate start and end views, so
            // whichever layout is visible shows the new defaults.
            mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(), getContext()));
            if (!UiUtils.isMobile(getContext())) {
                mStartDateView.setLabel(getResources().getString(R.string.booking_start_time_label));
            }
            mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(), getContext()));
            if (!UiUtils.isMobile(getContext())) {
                mEndDateView.setLabel(getResources().getString(R.string.booking_end_time_label));
            }
            mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContext()));
        }
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<View> getPickers() {
        return new ArrayList<View>();
    }

    /**
     * Returns the start view, then the end view, in that order.
     */
    public List<View> getPickerLabels() {
        List<View> views = new ArrayList<View>();
        views.add(mStartDateView);
        views.add(mEndDateView);
        return views;
    }

    /**
     * A copy of the given start is stored and mFixedDay is set. refreshDates then keeps this start
     * when the subbooking has no dates, and setStartAndEndDates snaps it instead of using the
     * default. Null only clears the flag and leaves mStartDate as it was.
     */
    public void setFixedStartDate(Calendar startDate) {
        if (startDate != null) {
            mStartDate = (Calendar) startDate.clone();
            mFixedDay = true;
        } else {
            mFixedDay = false;
        }
    }

    public boolean isFixedDay() {
        return mFixedDay;
    }

    /**
     * Save follows the requested visibility only when isAllDataFilled passes; otherwise it is GONE
     * whatever visibility was asked for.
     */
    public void setButtonsVisibility(int visibility) {
        if (mButtonsLayout != null) {
            mButtonsLayout.setVisibility(visibility);
        }
        if (mCloseView != null) {
            mCloseView.setVisibility(visibility);
        }
        if (mSaveView != null) {
            if (isAllDataFilled()) {
                mSaveView.setVisibility(visibility);
            } else {
                mSaveView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On mobile the helper is null, so only the field is stored; the host receives that list
     * through onSelectStafferRequested.
     */
    public void setStaffers(ArrayList<Resource> staffers) {
        if (mStaffersFilteringHelper != null) {
            mStaffersFilteringHelper.setStaffers(staffers);
        }
        mStaffers = staffers;
    }

    public void setResources(ArrayList<Resource> resources) {
        if (mResourcesFilteringHelper != null) {
            mResourcesFilteringHelper.setStaffers(resources);
        }
        mResources = resources;
    }

    /**
     * Passing false does nothing. true removes both date highlights and resets the divider to the
     * unselected color.
     */
    public void setClearSelection(boolean clearSelection) {
        if (clearSelection) {
            mStartDateView.setSelected(false);
            mEndDateView.setSelected(false);
            if (mDatesDivider != null) {
                mDatesDivider.setBackgroundResource(R.color.input_border);
            }
        }
    }

    /**
     * Stores the details and flags, passes the availability maps to the helpers, then refreshes
     * the service, dates, staffer, resource and errors. A hidden field skips its refresh, so its
     * text and state stay from the previous assignment.
     */
    public void assignSubbooking(SubbookingDetails subbookingDetails, Integer position, boolean editable, boolean newAddedService, boolean forceNoResourceRequired, boolean isMultibooking, boolean hideStaffers, boolean hideResources, boolean hideResourceDivider) {
        mSubbookingDetails = subbookingDetails;
        mHideStaffers = hideStaffers;
        mHideResources = hideResources;
        // Each availability map is replaced only when the subbooking carries availability;
        // otherwise the earlier map stays.
        if (subbookingDetails.getSubbookingAvailability() != null) {
            mStaffersAvailability = subbookingDetails.getSubbookingAvailability().getStaffersAvailability();
        }
        if (subbookingDetails.getSubbookingAvailability() != null) {
            mAppliancesAvailability = subbookingDetails.getSubbookingAvailability().getAppliancesAvailability();
        }
        if (mStaffersFilteringHelper != null) {
            mStaffersFilteringHelper.setStaffAvailability(mStaffersAvailability);
        }
        if (mResourcesFilteringHelper != null) {
            mResourcesFilteringHelper.setStaffAvailability(mAppliancesAvailability);
        }
        mNewAddedService = newAddedService;
        mPosition = position;
        mIsMultibooking = isMultibooking;
        refreshService(editable);
        refreshDates(editable);
        if (hideStaffers) {
            mSelectStaffer.setVisibility(GONE);
        } else {
            mSelectStaffer.setVisibility(VISIBLE);
            refreshStaffer(editable, hideResources);
        }
        if (hideResources) {
            mSelectResource.setVisibility(GONE);
        } else {
            mSelectResource.setVisibility(VISIBLE);
            refreshResource(editable, forceNoResourceRequired);
        }
        // The resource layout and divider are hidden only when both fields are hidden.
        // refreshStafferAndResourceError can still turn the divider on when an error is shown.
        if (hideStaffers && hideResources) {
            mResourcesLayout.setVisibility(GONE);
            mResourceDivider.setVisibility(GONE);
        } else {
            mResourcesLayout.setVisibility(VISIBLE);
            if (!hideResourceDivider) {
                mResourceDivider.setVisibility(VISIBLE);
            } else {
                mResourceDivider.setVisibility(GONE);
            }
        }
        refreshStafferAndResourceError(hideStaffers, hideResources);
    }

    /**
     * Three cases come from ServiceVariantMultiMode. VARIANT mode shows the name with its duration
     * and price. Any other mode with a service name shows the name alone. Otherwise the field is
     * emptied for a new pick. The calendar-edit button appears only for a single booking whose
     * start view is GONE and that has a staffer or appliance.
     */
    private void refreshService(boolean editable) {
        if (mSubbookingDetails.getServiceVariantMultiMode() != null
                && mSubbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT) {
            if (!mIsMultibooking && mStartDateView.getVisibility() == GONE && (mSubbookingDetails.getStaffer() != null || mSubbookingDetails.getAppliance() != null)) {
                mCalendarEditView.setVisibility(VISIBLE);
            } else {
                mCalendarEditView.setVisibility(GONE);
            }
            mSelectService.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.booking_service_formatting),
                    mSubbookingDetails.getBookingService().getName(),
                    "(" + TextUtils.translateVariantForDuration(getContext(), mSubbookingDetails.getBookingService().getVariant()) + ")")));
            if (mSubbookingDetails.getBookingService().getVariant() != null && (mSubbookingDetails.getBookingService().getVariant().getType() == VariantType.STARTS_AT || mSubbookingDetails.getBookingService().getVariant().getType() == VariantType.FIXED_PRICE)) {
                // For STARTS_AT and FIXED_PRICE variants, a discount's price replaces the price
                // computed from the variant.
                if (mSubbookingDetails.getDiscount() != null) {
                    mSelectService.setExtraLabel(mSubbookingDetails.getDiscount().getPrice());
                } else {
                    mSelectService.setExtraLabel(TextUtils.translateVariantForPrice(getContext(), mSubbookingDetails.getBookingService().getVariant(), mDefaultCurrency));
                }
            } else {
                mSelectService.setExtraLabel(getResources().getString(R.string.booking_price_label) + " " + TextUtils.translateVariantForPrice(getContext(), mSubbookingDetails.getBookingService().getVariant(), mDefaultCurrency));
            }
            mSelectService.setFocusable(false);
            mSelectedVariant = mSubbookingDetails.getBookingService().getVariant();
            if (UiUtils.isMobile(getContext())) {
                mSelectService.setExtraImage(R.drawable.x_gray);
            } else {
                // When editable off mobile, tapping a filled field clears the helper's query and
                // opens the full dropdown rather than filtering by the shown text.
                if (editable) {
                    mSelectService.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mServiceFilteringHelper.clearQuery();
                            mSelectService.showDropDown();
                        }
                    });
                }
            }
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onHideKeyboardRequested();
            }
        } else {
            if (mSubbookingDetails.getServiceVariantMultiMode() != null && !StringUtils.isNullOrEmpty(mSubbookingDetails.getServiceVariantMultiMode().getServiceName())) {
                if (!mIsMultibooking && mStartDateView.getVisibility() == GONE && (mSubbookingDetails.getStaffer() != null || mSubbookingDetails.getAppliance() != null)) {
                    mCalendarEditView.setVisibility(VISIBLE);
                } else {
                    mCalendarEditView.setVisibility(GONE);
                }
                mSelectService.setText(mSubbookingDetails.getServiceVariantMultiMode().getServiceName());
                mSelectService.setFocusable(false);
                mSelectedVariant = null;
                if (UiUtils.isMobile(getContext())) {
                    mSelectService.setExtraImage(R.drawable.x_gray);
                } else {
                    if (editable) {
                        mSelectService.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mServiceFilteringHelper.clearQuery();
                                mSelectService.showDropDown();
                            }
                        });
                    }
                }
            } else {
                mCalendarEditView.setVisibility(GONE);
                mSelectService.setText("");
                // The empty field is focusable only off mobile, where the user types into it; on
                // mobile it stays a tap target.
                mSelectService.setFocusable(!UiUtils.isMobile(getContext()));
                if (UiUtils.isMobile(getContext())) {
                    mSelectService.setExtraImage(R.drawable.arrow_right_grey);
                } else {
                    if (editable) {
                        // Drops any tap handler attached for a filled field, so the empty field no
                        // longer forces the dropdown open.
                        mSelectService.setOnClickListener(null);
                    }
                }
            }
            // The price label is cleared in both non-VARIANT cases, since a price comes only from
            // a variant.
            mSelectService.setExtraLabel("");
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onHideKeyboardRequested();
            }
        }
        // The extra image, used for clearing and opening, is visible only when editable, whichever
        // case was taken above.
        if (editable) {
            mSelectService.showExtraImage();
        } else {
            mSelectService.hideExtraImage();
        }
    }

    private void refreshDates(boolean editable) {
        Log.d(TAG, "refreshDates");
        // Both booked dates must be present to show times. If either is missing, the fields are
        // emptied and mDatesAssigned is cleared.
        if (mSubbookingDetails.getBookedFromAsDate() != null && mSubbookingDetails.getBookedTillAsDate() != null) {
            mDatesAssigned = true;
            mStartDate = CalendarUtils.getCalendarInstance();
            mStartDate.setTime(mSubbookingDetails.getBookedFromAsDate());
            mEndDate = CalendarUtils.getCalendarInstance();
            mEndDate.setTime(mSubbookingDetails.getBookedTillAsDate());
            mSelectDate.setText(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(mStartDate.getTime(), mEndDate.getTime(), getContext()));
            if (!UiUtils.isMobile(getContext())) {
                mStartDateView.setLabel(getResources().getString(R.string.booking_start_time_label));
            }
            mStartDateView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mStartDate.getTime(), getContext()));
            if (!UiUtils.isMobile(getContext())) {
                mEndDateView.setLabel(getResources().getString(R.string.booking_end_time_label));
            }
            mEndDateView.setText(LocalizationHelper.formatShortTime(mEndDate.getTime(), getContext()));
            // Read-only data detaches both date click handlers; editable data restores the stored
            // ones.
            if (!editable) {
                mSelectDate.setOnClickListener(null);
                mStartDateView.setOnClickListener(null);
            } else {
                mSelectDate.setOnClickListener(mOnSelectDateClickListener);
                mStartDateView.setOnClickListener(mOnStartDateClickListener);
            }
        } else {
            // A start set through setFixedStartDate survives here, so later defaults build on it.
            if (!mFixedDay) {
                mStartDate = null;
            }
            mDatesAssigned = false;
            mEndDate = null;
            mSelectDate.setText("");
            if (!UiUtils.isMobile(getContext())) {
                mStartDateView.setLabel(getResources().getString(R.string.booking_start_time));
            }
            mStartDateView.setText("");
            if (!UiUtils.isMobile(getContext())) {
                mEndDateView.setLabel(getResources().getString(R.string.booking_end_time));
            }
            mEndDateView.setText("");
        }
    }

    // Sizes the service dropdown once the dummy view has a width
    private ViewTreeObserver.OnGlobalLayoutListener mOnDummyViewGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // Waits for a layout pass with a real width, then removes itself, so the dropdown
            // width is set only once. The width is the dummy view's width plus offset_dropdown.
            if (mDummyView.getWidth() > 0) {
                mSelectService.setDropDownWidth(mDummyView.getWidth() + getResources().getDimensionPixelSize(R.dimen.offset_dropdown));
                UiUtils.removeOnGlobalLayoutListener(mDummyView, this);
            }
        }
    };
    /**
     * The same one-time sizing for the staffer dropdown, using the staffer field's own width plus
     * offset_dropdown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnSelectStafferGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (mSelectStaffer.getWidth() > 0) {
                mSelectStaffer.setDropDownWidth(mSelectStaffer.getWidth() + getResources().getDimensionPixelSize(R.dimen.offset_dropdown));
                UiUtils.removeOnGlobalLayoutListener((View) mSelectStaffer, this);
            }
        }
    };
    /**
     * The same one-time sizing for the resource dropdown, based on the resource field's width.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnSelectResourceGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (mSelectResource.getWidth() > 0) {
                mSelectResource.setDropDownWidth(mSelectResource.getWidth() + getResources().getDimensionPixelSize(R.dimen.offset_dropdown));
                UiUtils.removeOnGlobalLayoutListener((View) mSelectResource, this);
            }
        }
    };

    /**
     * Makes sure both dates exist, highlights the start view, then asks the host to edit this
     * start through the shared Calendar.
     */
    private View.OnClickListener mOnStartDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setStartAndEndDates();
            selectStartDateView();
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStartDateRequested(mPosition, mStartDate, mStartDateView);
            }
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onHideKeyboardRequested();
            }
        }
    };

    /**
     * Switches from the combined date text to separate start and end views. It fills defaults if
     * needed, shows both views with the start highlighted, hides the calendar-edit button and the
     * combined layout, and asks the host for the start. showOnlyStartAndEndDateView reverses these
     * visibilities.
     */
    private View.OnClickListener mOnSelectDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mDatesAssigned) {
                setStartAndEndDates();
            }
            mStartDateView.setVisibility(VISIBLE);
            mEndDateView.setVisibility(VISIBLE);
            selectStartDateView();
            mEndDateView.setSelected(false);
            mCalendarEditView.setVisibility(GONE);
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStartOrEndDateEditStarted();
            }
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStartDateRequested(mPosition, mStartDate, mStartDateView);
            }
            mSelectDateLayout.setVisibility(GONE);
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onHideKeyboardRequested();
            }
        }
    };

    private View.OnClickListener mOnSelectDateOnlyEndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mDatesAssigned) {
                setStartAndEndDates();
            }
            mEndDateView.setVisibility(VISIBLE);
            if (mOnServiceClickListener != null) {
                mOnServiceClickListener.onStartOrEndDateEditStarted();
            }
        }
    };

    /**
     * On mobile, a tap sends the cached staffers, their availability and the subbooking's service
     * to the host. Off mobile, it opens the dropdown and highlights the field.
     */
    private View.OnClickListener mOnSelectStafferClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UiUtils.isMobile(getContext())) {
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onSelectStafferRequested(mStaffers, mStaffersAvailability, getServiceFromSubbooking(mSubbookingDetails));
                }
            } else {
                mSelectStaffer.showDropDown();
                selectStafferView();
            }
        }
    };

    /**
     * The resource version of the staffer tap, using mResources and mAppliancesAvailability.
     */
    private View.OnClickListener mOnSelectResourceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d(TAG, "mOnSelectResourceClickListener");
            if (UiUtils.isMobile(getContext())) {
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onSelectResourceRequested(mResources, mAppliancesAvailability, getServiceFromSubbooking(mSubbookingDetails));
                }
            } else {
                mSelectResource.showDropDown();
                selectResourceView();
            }
        }
    };

    private void refreshStaffer(boolean editable, boolean hideResources) {
        // The field is disabled with the no-staffer-required hint when the service uses no known
        // staffer and the mode is set but not NO_VARIANT. An assigned staffer, or id -1, shows the
        // name or booking_any_staffer.
        if (!serviceNeedStaffer(getServiceFromSubbooking(mSubbookingDetails)) && mSubbookingDetails.getServiceVariantMultiMode() != null && mSubbookingDetails.getServiceVariantMultiMode().getMode() != ServiceVariantMode.NO_VARIANT) {
            mSelectStaffer.setText("");
            mSelectStaffer.setFocusable(false);
            mSelectStaffer.setEnabled(false);
            mSelectStaffer.setText("");
            mSelectStaffer.setHint(getResources().getString(R.string.booking_no_staffer_required));
            mSelectStaffer.hideExtraImage();
            mSelectStaffer.setOnClickListener(null);
        } else {
            if (mSubbookingDetails.getStaffer() != null || (mSubbookingDetails.getStafferId() != null && mSubbookingDetails.getStafferId().intValue() == -1)) {
                if (mSubbookingDetails.getStaffer() != null) {
                    mSelectStaffer.setText(mSubbookingDetails.getStaffer().getName());
                } else {
                    mSelectStaffer.setText(getResources().getString(R.string.booking_any_staffer));
                }
                mSelectStaffer.setEnabled(true);
                mSelectStaffer.setHint(getResources().getString(R.string.booking_select_staffer));
                mSelectStaffer.setFocusable(false);
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onHideKeyboardRequested();
                }
                if (editable) {
                    mSelectStaffer.setOnClickListener(mOnSelectStafferClickListener);
                } else {
                    mSelectStaffer.setOnClickListener(null);
                }
                if (editable) {
                    mSelectStaffer.showExtraImage();
                } else {
                    mSelectStaffer.hideExtraImage();
                }
            } else {
                // No staffer is assigned, but the service uses one, so the field stays empty and
                // enabled with the select hint for a pick.
                if (serviceNeedStaffer(getServiceFromSubbooking(mSubbookingDetails))) {
                    mSelectStaffer.setFocusable(false);
                    mSelectStaffer.setEnabled(true);
                    mSelectStaffer.setHint(getResources().getString(R.string.booking_select_staffer));
                    if (editable) {
                        mSelectStaffer.showExtraImage();
                    } else {
                        mSelectStaffer.hideExtraImage();
                    }
                    if (editable) {
                        mSelectStaffer.setOnClickListener(mOnSelectStafferClickListener);
                    } else {
                        mSelectStaffer.setOnClickListener(null);
                    }
                } else {
                    if (mSubbookingDetails.getServiceVariantMultiMode() != null && !ServiceVariantMode.NO_VARIANT.equals(mSubbookingDetails.getServiceVariantMultiMode().getMode())) {
                        mSelectStaffer.setText("");
                        mSelectStaffer.setFocusable(false);
                        mSelectStaffer.setEnabled(false);
                        mSelectStaffer.setText("");
                        mSelectStaffer.setHint(getResources().getString(R.string.booking_no_staffer_required));
                        mSelectStaffer.hideExtraImage();
                        mSelectStaffer.setOnClickListener(null);
                    } else {
                        // Reached when the service uses no known staffer and the mode is
                        // NO_VARIANT or absent. It shows booking_no_staffer as text but stays
                        // enabled and tappable when editable.
                        mSelectStaffer.setText(getResources().getString(R.string.booking_no_staffer));
                        mSelectStaffer.setFocusable(false);
                        mSelectStaffer.setEnabled(true);
                        mSelectStaffer.setHint(getResources().getString(R.string.booking_select_staffer));
                        if (editable) {
                            mSelectStaffer.showExtraImage();
                        } else {
                            mSelectStaffer.hideExtraImage();
                        }
                        if (editable) {
                            mSelectStaffer.setOnClickListener(mOnSelectStafferClickListener);
                        } else {
                            mSelectStaffer.setOnClickListener(null);
                        }
                    }

                }
            }
        }
        // An x means a tap on the extra image clears the staffer; an arrow means it opens the
        // list. This keeps the image in step with the mobile branch of onExtraImageClicked.
        if (!shouldOpenStaffersList()) {
            mSelectStaffer.setExtraImage(R.drawable.x_gray);
        } else {
            mSelectStaffer.setExtraImage(R.drawable.arrow_right_grey);
        }
    }

    // Whether the staffer extra image opens the staffers list instead of clearing the selection
    private boolean shouldOpenStaffersList() {

        // A null id or id 0 opens the list. A negative id such as -1 opens it only when resources
        // are hidden, or when the service uses no known appliance and the mode is set but not
        // NO_VARIANT; otherwise it is cleared. A positive id such as 12 is always cleared.
        return mSubbookingDetails.getStafferId() == null
                || ((mSubbookingDetails.getStafferId().intValue() <= 0
                && (mSubbookingDetails.getStafferId().intValue() >= 0 || mHideResources
                || (!serviceNeedAppliance(getServiceFromSubbooking(mSubbookingDetails))
                && mSubbookingDetails.getServiceVariantMultiMode() != null
                && mSubbookingDetails.getServiceVariantMultiMode().getMode() != ServiceVariantMode.NO_VARIANT))));
    }

    private void refreshStafferAndResourceError(boolean hideStaffers, boolean hideResources) {
        // The errors layout is hidden first, so either of the two checks below can show it again.
        mErrorsLayout.setVisibility(GONE);
        if (mSubbookingDetails.getStafferId() != null && mSubbookingDetails.getSubbookingAvailability() != null) {
            // The lookup goes through the subbooking's own availability maps, not the cached
            // fields, and the staffers map must be non-null when availability is present. A null
            // entry, or any type other than ERROR, clears the message.
            ResourceAvailability availability = mSubbookingDetails.getSubbookingAvailability().getStaffersAvailability().get(mSubbookingDetails.getStafferId());
            if (availability != null && availability.getType() == ResourceAvailabilityType.ERROR) {
                mStafferError.setText(availability.getMessage());
                mErrorsLayout.setVisibility(VISIBLE);
            } else {
                mStafferError.setText(null);
            }
        } else {
            mStafferError.setText(null);
        }

        if (mSubbookingDetails.getApplianceId() != null && mSubbookingDetails.getSubbookingAvailability() != null) {
            // The appliance error follows the same rule, using the appliances map and the
            // applianceId.
            ResourceAvailability availability = mSubbookingDetails.getSubbookingAvailability().getAppliancesAvailability().get(mSubbookingDetails.getApplianceId());
            if (availability != null && availability.getType() == ResourceAvailabilityType.ERROR) {
                mResourceError.setText(availability.getMessage());
                mErrorsLayout.setVisibility(VISIBLE);
            } else {
                mResourceError.setText(null);
            }
        } else {
            mResourceError.setText(null);
        }

        // The bottom lines under the date rows are removed only when both resource fields are
        // hidden and no error is shown.
        if (hideStaffers && hideResources && mErrorsLayout.getVisibility() == GONE) {
            ContextUtils.setBackgroundResource(mSelectDateLayout, 0);
            ContextUtils.setBackgroundResource(mEndDateView, 0);
        } else {
            ContextUtils.setBackgroundResource(mSelectDateLayout, R.drawable.bottom_line_background);
            ContextUtils.setBackgroundResource(mEndDateView, R.drawable.bottom_line_background);
        }

        // A visible error with a visible resource layout forces the divider on, even when
        // assignSubbooking hid it through hideResourceDivider.
        if (mErrorsLayout.getVisibility() == VISIBLE && mResourcesLayout.getVisibility() == VISIBLE) {
            mResourceDivider.setVisibility(VISIBLE);
        }
    }

    private void refreshResource(boolean editable, boolean forceNoResourceRequired) {
        Log.d(TAG, "refreshResource editable = " + editable + " forceNoResourceRequired = " + forceNoResourceRequired);

        // forceNoResourceRequired disables the field whatever the service needs. Without it, the
        // same no-resource-required state applies when the service uses no known appliance and the
        // mode is set but not NO_VARIANT.
        if (forceNoResourceRequired || (!serviceNeedAppliance(getServiceFromSubbooking(mSubbookingDetails)) && mSubbookingDetails.getServiceVariantMultiMode() != null && mSubbookingDetails.getServiceVariantMultiMode().getMode() != ServiceVariantMode.NO_VARIANT)) {
            mSelectResource.setText("");
            mSelectResource.setFocusable(false);
            mSelectResource.setEnabled(false);
            mSelectResource.setText("");
            mSelectResource.setHint(getResources().getString(R.string.booking_no_resource_required));
            mSelectResource.hideExtraImage();
            mSelectResource.setOnClickListener(null);
        } else {
            // An assigned appliance, or applianceId -1, shows the name or booking_any_resource.
            if (mSubbookingDetails.getAppliance() != null || (mSubbookingDetails.getApplianceId() != null && mSubbookingDetails.getApplianceId().intValue() == -1)) {
                if (mSubbookingDetails.getAppliance() != null) {
                    mSelectResource.setText(mSubbookingDetails.getAppliance().getName());
                } else {
                    mSelectResource.setText(getResources().getString(R.string.booking_any_resource));
                }
                mSelectResource.setFocusable(false);
                mSelectResource.setEnabled(true);
                mSelectResource.setHint(getResources().getString(R.string.booking_select_resource));
                if (mOnServiceClickListener != null) {
                    mOnServiceClickListener.onHideKeyboardRequested();
                }
                if (editable) {
                    mSelectResource.setOnClickListener(mOnSelectResourceClickListener);
                } else {
                    mSelectResource.setOnClickListener(null);
                }
                // On mobile the x matches the clear path of the extra image, which clears any
                // non-null applianceId, including -1.
                if (UiUtils.isMobile(getContext())) {
                    mSelectResource.setExtraImage(R.drawable.x_gray);
                }
                if (editable) {
                    mSelectResource.showExtraImage();
                } else {
                    mSelectResource.hideExtraImage();
                }
            } else {
                Log.d(TAG, "appliance = null");
                // No appliance is assigned but the service uses one, so the field stays enabled
                // with the select hint, and on mobile the arrow leads to the host list.
                if (serviceNeedAppliance(getServiceFromSubbooking(mSubbookingDetails))) {
                    mSelectResource.setFocusable(false);
                    mSelectResource.setEnabled(true);
                    mSelectResource.setHint(getResources().getString(R.string.booking_select_resource));
                    if (UiUtils.isMobile(getContext())) {
                        mSelectResource.setExtraImage(R.drawable.arrow_right_grey);
                    }
                    if (editable) {
                        mSelectResource.showExtraImage();
                    } else {
                        mSelectResource.hideExtraImage();
                    }
                    if (editable) {
                        mSelectResource.setOnClickListener(mOnSelectResourceClickListener);
                    } else {
                        mSelectResource.setOnClickListener(null);
                    }
                } else {
                    if (mSubbookingDetails.getServiceVariantMultiMode() != null && !ServiceVariantMode.NO_VARIANT.equals(mSubbookingDetails.getServiceVariantMultiMode().getMode())) {
                        mSelectResource.setText("");
                        mSelectResource.setFocusable(false);
                        mSelectResource.setEnabled(false);
                        mSelectResource.setText("");
                        mSelectResource.setHint(getResources().getString(R.string.booking_no_resource_required));
                        mSelectResource.hideExtraImage();
                        mSelectResource.setOnClickListener(null);
                    } else {
                        Log.d(TAG, "no variant");
                        // booking_no_resource is shown as text while the appliance id can be null.
                        // On mobile the extra image then opens the list, because its clear path
                        // needs a non-null id.
                        mSelectResource.setText(getResources().getString(R.string.booking_no_resource));
                        mSelectResource.setFocusable(false);
                        mSelectResource.setEnabled(true);
                        mSelectResource.setHint(getResources().getString(R.string.booking_select_resource));
                        if (UiUtils.isMobile(getContext())) {
                            mSelectResource.setExtraImage(R.drawable.arrow_right_grey);
                        }
                        if (editable) {
                            mSelectResource.showExtraImage();
                        } else {
                            mSelectResource.hideExtraImage();
                        }
                        if (editable) {
                            mSelectResource.setOnClickListener(mOnSelectResourceClickListener);
                        } else {
                            mSelectResource.setOnClickListener(null);
                        }
                    }

                }
            }
        }
    }

    /**
     * Highlights the start view and colors the divider as selected. setClearSelection(true) undoes
     * both.
     */
    private void selectStartDateView() {
        mStartDateView.setSelected(true);
        if (mDatesDivider != null) {
            mDatesDivider.setBackgroundResource(R.color.input_border_selected);
        }
    }

    private void selectEndDateView() {
        mEndDateView.setSelected(true);
        if (mDatesDivider != null) {
            mDatesDivider.setBackgroundResource(R.color.input_border_selected);
        }
    }

    /**
     * Collapses back to the combined date text and reports the current dates. Both mStartDate and
     * mEndDate must be set, which the date click handlers ensure through setStartAndEndDates.
     */
    public void showOnlyStartAndEndDateView() {
        mStartDateView.setVisibility(GONE);
        mEndDateView.setVisibility(GONE);
        mSelectDateLayout.setVisibility(VISIBLE);
        setClearSelection(true);

        if (mOnServiceClickListener != null) {
            mOnServiceClickListener.onStartAndEndDateChanged(mPosition, mStartDate.getTime(), mEndDate.getTime());
        }
    }

    /**
     * Requires a mode object. NO_VARIANT needs a service name and VARIANT needs an id. Both booked
     * dates must be present, and at least one of stafferId or applianceId. For example, VARIANT
     * with id 4, both dates, applianceId -1 and no staffer passes.
     */
    private boolean isAllDataFilled() {
        if (mSubbookingDetails == null) {
            return false;
        }
        if (mSubbookingDetails.getServiceVariantMultiMode() == null) {
            return false;
        }
        if (mSubbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT && StringUtils.isNullOrEmpty(mSubbookingDetails.getServiceVariantMultiMode().getServiceName())) {
            return false;
        }
        if (mSubbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT && mSubbookingDetails.getServiceVariantMultiMode().getId() == null) {
            return false;
        }
        if ((mSubbookingDetails.getBookedFromAsDate() == null || mSubbookingDetails.getBookedTillAsDate() == null)) {
            return false;
        }
        if (mSubbookingDetails.getStafferId() == null && mSubbookingDetails.getApplianceId() == null) {
            return false;
        }
        return true;
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setServiceListener(OnServiceClickListener listener) {
        mOnServiceClickListener = listener;
    }

    /**
     * Callbacks to the host. Each position argument is the mPosition given to assignSubbooking.
     */
    public interface OnServiceClickListener {
        public void onStartDateRequested(int position, Calendar startDate, View dateView);

        public void onEndDateRequested(int position, Calendar endDate, View dateView);

        public void onCalendarEditRequested();

        public void onHideKeyboardRequested();

        /**
         * This view always passes null for subbookingParams.
         */
        public void onSaveClicked(SubbookingDetails subbookingDetails, SubbookingParams subbookingParams);

        public void onCancelClicked(SubbookingDetails subbookingDetails);

        public void onRemoveClicked(SubbookingDetails subbookingDetails);

        public void onStafferSelected(int position, Resource staffer);

        public void onApplianceSelected(int position, Resource appliance);

        public void onStafferClear(int position);

        public void onApplianceClear(int position);

        /**
         * Sent when the service uses a known staffer but the current id is missing or not in the
         * service's resource list.
         */
        public void onStafferChangeToAny(int position);

        public void onApplianceChangeToAny(int position);

        public void onStartOrEndDateEditStarted();

        public void onStartAndEndDateChanged(int position, Date startDate, Date endDate);

        public void onSelectStafferRequested(ArrayList<Resource> staffers, HashMap<Integer, ResourceAvailability> availability, Service service);

        public void onSelectResourceRequested(ArrayList<Resource> resources, HashMap<Integer, ResourceAvailability> availability, Service service);

        public void onServiceClear(int position);

        /**
         * serviceVariantMultiMode carries the stored service name only in NO_VARIANT mode, and
         * null otherwise.
         */
        public void onSelectServiceRequested(BookingResource staffer, BookingResource appliance, String serviceVariantMultiMode);

        /**
         * In this view's calls, either variantId is set with a null name, after a variant pick, or
         * variantId is null with the typed text, after add-new.
         */
        public void onServiceWithStartAndEndDateChanged(int position, Integer variantId, String serviceName, Date startDate, Date endDate);
    }
}
