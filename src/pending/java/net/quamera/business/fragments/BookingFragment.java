package net.quamera.business.fragments;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import net.quamera.business.data.DiscountedService;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.views.BookingServiceCompactView;
import net.quamera.business.views.BookingServiceEditCompactView;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.ProximaTabLayout;
import net.quamera.business.views.Push2PayTimerView;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;
import net.quamera.business.views.menus.MenuView;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;

/**
 * Fragment responsible for displaying appointment with all the data
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

	/**
	 * Built from the class's simple name, so renaming the class changes this tag.
	 */
	private static final String TAG = BookingFragment.class.getSimpleName();
	
	public enum State {
		ADDING_BOOKING,
		VIEW_BOOKING,
		EDIT_BOOKING
	}

	/**
	 * Null until first assigned. A switch on it while still null throws NullPointerException.
	 */
	private State mState;
	
	private BookingStatus mBookingStatus;
	
	/**
	 * Both are instance fields declared final with no value, so every constructor must assign each
	 * exactly once or the class will not compile. Unlike the static constants, their values can
	 * differ between instances.
	 */
	private final int EVENT_HOURS;
	private final int MAX_CALENDAR_PREVIEW_STAFFERS;

	/**
	 * These codes must stay distinct. Two options sharing a value could not be told apart.
	 */
	private static final int OPTION_EDIT = 0;
	private static final int OPTION_SHOW = 1;
	private static final int OPTION_PREVIEW = 2;

	private AgendaPageScheduleView mAgendaView;
	private AppointmentDetails mAppointmentDetails;
	private ArrayList<Resource> mResources;
	private ArrayList<Resource> mStaffers;
	private ArrayList<ServiceQuestion> mServiceQuestions;
	
	/**
	 * Calendar is mutable, so any other holder of this same instance sees changes made through
	 * this field, and the other way round.
	 */
	private Calendar mMultibookingNewServiceStartDate;
	
	private ConnectionHandlerAsync mConnectionHandler;

	private ViewOutsideClickRelativeLayout mRootLayout;
	private BookingHeaderInterface mHeader;
	private CustomerSelectorView mCustomerView;
	private CustomerMultiMode mInitialCustomerMultiMode;

	private ViewGroup mCalendarPreviewLayout;
	private View mCalendarPreviewLabel;

	private ViewGroup mBookingCustomerLayout;
	private AppointmentParams.Builder mAppointmentParamsBuilder;
	private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
	private Booking mBooking;
	private CustomerDetailed mCustomerDetailed;
	private CustomerDetailed mOriginalCustomerDetailed;
	private BookingServiceView mBookingServiceView;
	private BookingTotalAndNotesView mBookingTotalAndNotesView;

	private int mBusinessId;

	private boolean mUpdateFutureBookings;
	private boolean mNotifyAboutReschedule;
	private RepeatingEndType mRepeatingEndType;
	private RepeatingInterval mRepeatingInterval;
	/**
	 * Mutable Calendar: adjusting it in place also changes it for every other holder of the same
	 * instance.
	 */
	private Calendar mRepeatingEndDate;
	/**
	 * Boxed, so it starts as null. Unboxing it while null throws NullPointerException.
	 */
	private Integer mRepeatingNumberAfter;
	private ArrayList<RepeatingBookingDates> mRepeatingBookingDatesList;

	/**
	 * Primitive int, so it reads 0 until assigned and has no separate unset state, unlike the
	 * Integer id fields below.
	 */
	private int appointmentUid;
	/**
	 * Boxed Integer fields start as null. Unboxing one into an int while it is still null throws
	 * NullPointerException, so check for null before arithmetic or comparison with int.
	 */
	private Integer mAppointmentId;
	private Integer mRepeatingId;
	private AppointmentType mAppointmentType;
	private AppointmentDetails mLastSavedAppointmentDetails;
	private AppointmentDetails mOriginalAppointmentDetails;
	private String mPhysioVisitRedirect;
	private boolean mIsCurrentStafferTheOnlyOne;
	private boolean mFirstDryRun;
	private boolean mDryRun;
	private boolean mChangedStatus;
	private boolean mIsDuringConflict;
	private String mAccessToken;
	private boolean mStartFromNewEntry;
	private boolean mClearDateFieldsSelection;
	private boolean mShowCalendarPreview;
	private boolean mAppointmentDragged;
	private ArrayList<DiscountedService> mDiscountedServices;

	private Push2PayTimerView mPush2PayTimerView;
	private ShareBannerView mShareBannerView;

	private PaymentItemView mPaymentsView;
	private MessageTemplate mMessageTemplate;

	private boolean mCustomerFocused;
	private boolean mIsPhysio;

	private boolean mConfirmSave;
	private boolean mConfirmCancel;
	private boolean mConfirmDepositCancel;
	private boolean mConfirmChange;
	private boolean mHasNoAppliances;

	private View mActionConfirm;
	private View mActionDecline;
	private View mActionCancelNoShow;
	private View mActionNoShow;
	private View mActionImReady;
	private View mActionCheckout;
	private View mButtonSave;
	private View mButtonCancel;
	private View mButtonsLayout;
	private RecyclerView mBookingList;
	private ServicesRecyclerAdapter mServicesRecyclerAdapter;
	private ItemTouchHelperCallback mItemTouchHelperCallback;

	private int mSelectedPosition;
	/**
	 * Boxed, so it can be null, unlike mSelectedPosition. It must be checked before being unboxed
	 * to an int.
	 */
	private Integer mTabletSelectedPosition;
	private ProximaTabLayout mTabletTabLayout;
	private boolean mHasOnlyOneStaffer;
	private boolean mConfirmImReady;

	private PosSettings mPosSettings;

	private boolean mPush2PayTimerShowed;

	private boolean mServicesLoadingPendingForAddService;
	private String servicesLoadingPendingServiceName;
	private BookingResource mServicesLoadingPendingStaffer;
	private BookingResource mServicesLoadingPendingResource;
	private boolean mServicesLoadingPending;
	private boolean mServicesLoaded;

	private List<CalendarResource> mCalendarResources;
	private CalendarData mSelectedCalendarData;

	private String customFormToSignId;
	private boolean mShouldAddClientForCustomFormDuringAddingBooking;
	private boolean mShouldAddClientForCustomFormDuringViewingBooking;

	/**
	 * Listener fields are null until assigned. Invoking one before that throws
	 * NullPointerException.
	 */
	private RequestResultListener mServicesListResultListener;
	private RequestResultListener onResourcesListRequestResult;
	private RequestResultListener onCreateAppointmentRequestResult;
	private RequestResultListener onGetCustomerRequestResult;
	private CustomerSelectorView.CustomerSelectorViewListener mCustomerSelectorViewListener;
	private RequestResultListener mMessageTemplatesRequestResultListener;
	private BookingTotalAndNotesView.BookingTotalAndNotesListener mBookingTotalAndNotesListener;
	private PaymentItemView.PaymentsListener mPaymentsListener;
	private View.OnClickListener mOnButtonClickListener;
	private RequestResultListener onAppointmentDetailsRequestResult;
	private RequestResultListener onPerformActionOnAppointmentRequestResult;
	private RequestResultListener mOnExecuteTransactionActionResultListener;
	private RequestResultListener onCalendarInformationRquestResult;
	private RequestResultListener onReservationDetailsRequestResult;
	private RequestResultListener mNoShowProtectionSettingsResultListener;
	private RequestResultListener mGetPosSettingsRequestResultListener;
	private BookingHeaderListener onHeaderStatusChanged;
	private View.OnClickListener mOnAddToCallClickListener;
	private BookingServiceCompactView.BookingServiceCompactListener mBookingServiceCompactListener;
	private BookingServiceEditCompactView.BookingServiceEditCompactListener mBookingServiceEditCompactListener;
	private OnEventChangeRequestListener mOnEventChangeRequestListener;
	private Push2PayTimerView.Push2PayTimerListener mPush2PayTimerListener;
	private ShareBannerView.ShareBannerListener mShareBannerListener;
	private RequestImageUtils.StandardPhotoActivityResultListener customFormPhotoActivityResultListener;
}
