/*
 * Loads the business's weekly opening hours from the server, shows them as an editable list with
 * an optional note, and saves edits back. onCreateView builds the binding and the list header and
 * footer, then sends a details request; its listener creates the HoursAdapter, and saving does
 * nothing until that adapter exists. A save checks the hours, sends them with the note, and stores
 * the returned business details. During setup it then aligns resource working hours at once;
 * otherwise it asks in a yes/no dialog first. onActivityResult handles hour edits (request code
 * 4), where a first edit to a lone Monday range during setup is copied across the week, and
 * request code 63, which starts the alignment on RESULT_OK and otherwise closes with a saved
 * toast.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.databinding.FragmentBusinessOpeningHoursBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.AlignResourceWorkingHoursRequest;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public class BusinessOpeningHoursFragment extends BaseFragment {

    
    /**
     * Holds the duringSetup flag, which decides which views show, whether the list gets a header,
     * and what happens after a save.
     */
    private FragmentBusinessOpeningHoursBinding mBinding;

    
    /**
     * Stays null until the business details response arrives, so every path that saves must check
     * it first.
     */
    private HoursAdapter mHoursAdapter;
    /**
     * The header and footer are inflated once in findViews and attached in confAdapterAndNote, the
     * header only outside setup.
     */
    private View mListHeaderView;
    private View mListFooterView;
    private InputWithLabelView mNoteInput;
    private View mNoteLabel;
    private View mOpeningCalendarView;

    /**
     * Hours list taken from the fetched business details and handed to the adapter as its data.
     */
    private List<Hours> mOpeningHours;
    private String mOpeningHoursDesc;
    /**
     * Set after the first edit that really changes an hour; copyHoursFromMondayToAllWeek returns
     * early once it is true, so the week copy can happen at most once.
     */
    private boolean mOpeningHoursChanged;

    
    /**
     * The during_setup flag travels in the arguments because initData reads it back from
     * getArguments when the view is created.
     */
    public static BusinessOpeningHoursFragment newInstance(boolean isDuringSetup) {
        final BusinessOpeningHoursFragment fragment = new BusinessOpeningHoursFragment();
        fragment.setTargetFragment(null, 38);

        final Bundle bundle = new Bundle();
        bundle.putBoolean("during_setup", isDuringSetup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // -1 is the fallback when the result carries no index.
                    final int position = data.getIntExtra("index", -1);

                    final Hour fromHour = (Hour) data.getSerializableExtra("hour_from");
                    final Hour toHour = (Hour) data.getSerializableExtra("hour_to");
                    final Day day = (Day) data.getSerializableExtra("days");
                    // changeHour reports whether the range actually changed, and both the Monday
                    // copy and the changed flag depend on that result.
                    final boolean hoursChanged = mHoursAdapter.changeHour(day, position, fromHour, toHour);

                    // copy hours from monday to others days
                    if (hoursChanged && mBinding.getDuringSetup()) {
                        // Copies only when Monday was edited and has exactly one range; a split
                        // Monday such as 9-12 plus 13-17 is never spread across the week.
                        if (day == Day.MONDAY && isOnlyOneHoursInMonday()) {
                            copyHoursFromMondayToAllWeek();
                        }
                    }

                    if (hoursChanged) {
                        mOpeningHoursChanged = true;
                    }
                }
                break;
            case 63:
                if (resultCode == Activity.RESULT_OK) {
                    // Any result other than RESULT_OK skips alignment and closes with RESULT_OK,
                    // since the hours themselves were already saved.
                    requestAlignResourcesWorkingHours();
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
                }
                break;
        }
    }


    /**
     * Only onHoursChangeClicked does work: it opens the hours dialog with the row's day, position
     * and current range, whose result comes back in onActivityResult.
     */
    private HoursAdapter.OpeningHoursAdapterListener mOpeningHoursAdapterListener = new HoursAdapter.OpeningHoursAdapterListener() {

        @Override
        public void onHoursChanged() {

        }

        @Override
        public void onWorkingStatusChanged(boolean isSelected, boolean isChanged) {

        }

        @Override
        public void onHoursChangeClicked(Day dayOfWeek, int position, Hour from, Hour to) {
            onOpenHoursDialogRequested(
                    getContextString(R.string.opening_hours), position, from, to, dayOfWeek);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container because the root is returned from
        // onCreateView.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_business_opening_hours, container, false);
        init();

        // The fetch starts once the views exist; the adapter and note are filled in later, when
        // the response arrives.
        requestBusinessDetails();

        return mBinding.getRoot();
    }

    private void init() {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        // Relies on the arguments Bundle set by newInstance; a missing key reads as false.
        mBinding.setDuringSetup(getArguments().getBoolean("during_setup"));
    }

    private void findViews() {
        // Inflated with no parent so the adapter can later place them as the list's first and last
        // rows.
        mListHeaderView = LayoutInflater.from(getContextActivity()).
                inflate(R.layout.view_business_opening_hours_header, null, false);

        mListFooterView = LayoutInflater.from(getContextActivity()).
                inflate(R.layout.view_business_opening_hours_footer, null, false);

        mOpeningCalendarView = mListFooterView.findViewById(R.id.openingCalendar);
        mNoteLabel = mListFooterView.findViewById(R.id.weeklyHoursDescriptionLabel);
        mNoteInput = (InputWithLabelView) mListFooterView.findViewById(R.id.weeklyHoursDesc);
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderListner);

        mBinding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                getViewManager().onClose();
            }
        });
        // Marks this screen as step 3; a successful setup save moves on to step 4.
        mBinding.onboardingHeader.setStep(3);

        // The continue button and the header's right button both lead to the same save.
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSaveOpeningHours();
            }
        });

        // The note label stays hidden in both modes; only the editing mode shows the calendar
        // entry and the note input.
        if (mBinding.getDuringSetup()) {
            mOpeningCalendarView.setVisibility(View.GONE);
            mNoteLabel.setVisibility(View.GONE);
            mNoteInput.setVisibility(View.GONE);
        } else {
            mOpeningCalendarView.setVisibility(View.VISIBLE);
            mNoteLabel.setVisibility(View.GONE);
            mNoteInput.setVisibility(View.VISIBLE);
        }

        mOpeningCalendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onBusinessOpeningHoursCalendarRequested(CalendarUtils.getCalendarInstance());
            }
        });
    }

    /**
     * Rebuilt each time details arrive, so the adapter always wraps the latest mOpeningHours.
     */
    private void confAdapterAndNote() {
        mHoursAdapter = new HoursAdapter(getContextActivity(), mOpeningHours, mOpeningHoursAdapterListener);
        if (!mBinding.getDuringSetup()) {
            mHoursAdapter.setHeader(mListHeaderView);
        }
        mHoursAdapter.setFooter(mListFooterView);

        mBinding.openingHoursView.setAdapter(mHoursAdapter);
        mBinding.openingHoursView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // The note is filled only now, because its text comes from the same response as the hours.
        mNoteInput.setText(mOpeningHoursDesc);
    }

    
    private void requestBusinessDetails() {
        showProgressDialog();

        final GetBusinessDetailsRequest r =
                QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                r.get(QuameraApplication.getBusinessId()),
                mGetBusinessDetailsResponse);
    }

    private void requestAlignResourcesWorkingHours() {
        showProgressDialog();

        final AlignResourceWorkingHoursRequest r =
                QuameraApplication.getRetrofit().create(AlignResourceWorkingHoursRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                r.post(QuameraApplication.getBusinessId()),
                mAlignResourcesWorkingHoursRequestResultListener);
    }

    private void requestSaveOpeningHours() {
        if (this.mHoursAdapter == null) {
            return;
        }
        // Invalid hours show an error toast and send nothing.
        if (this.mHoursAdapter.validateHours()) {
            showProgressDialog();

            final BusinessDetailsParams.Builder builder =
                    new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
            builder.openHours(mHoursAdapter.getHours());
            // The note text is sent even during setup, when the input is hidden.
            builder.openHoursDesc(mNoteInput.getText());

            final UpdateBusinessDetailsRequest r =
                    QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    r.put(QuameraApplication.getBusinessId(), builder.build()),
                    mUpdateBusinessDetailsResultListener);

        } else {
            UiUtils.showErrorToast(getContextActivity(),
                    getContextString(R.string.busines_opening_hours_error));
        }
    }

    

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListner = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            requestSaveOpeningHours();
        }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }
    };

    
    /**
     * Casts the update response to GetBusinessDetailsResponse and refreshes the app-wide business
     * details and current staffer from it before choosing the next step.
     */
    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse result) {

            // All UI work is posted to the activity's UI thread through runOnUiThread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {

                        if (result.hasException()) {
                            //Error
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), result);

                        } else {
                            final GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) result;

                            QuameraApplication.setBusinessDetails(
                                    getBusinessDetailsResponse.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(
                                    getBusinessDetailsResponse.getCurrentStaffer());

                            // During setup the progress dialog stays up while alignment runs, and
                            // the alignment listener hides it.
                            if (mBinding.getDuringSetup()) {
                                requestAlignResourcesWorkingHours();
                            } else {
                                hideProgressDialog();
                                // The question is worded in the singular or plural depending on
                                // whether there is only one staffer; the yes/no answer decides
                                // whether alignment follows.
                                onConfirmDialogRequested(true, null,
                                        getContextString(StaffersAndAppliancesUtils.hasOnlyOneStaffer() ? R.string.opening_hours_apply_to_resource : R.string.opening_hours_apply_to_resources),
                                        getContextString(R.string.yes), getContextString(R.string.no),
                                        true);
                            }
                        }
                    } else {
                        hideProgressDialog();
                    } //End if result is not null
                }
            });
        }
    };

    private RequestResultListener mAlignResourcesWorkingHoursRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse result) {

            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hidden first so that every outcome, including a null result, clears the
                    // progress dialog.
                    hideProgressDialog();
                    if (result != null) {

                        if (result.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), result);
                        } else {
                            if (mBinding.getDuringSetup()) {
                                // During setup a successful alignment is reported and the flow
                                // moves to onboarding step 4.
                                FirebaseUtils.reportOnBoardingOpeningHoursAdded();
                                getViewManager().onOnBoardingStep4Requested();

                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(
                                        StaffersAndAppliancesUtils.hasOnlyOneStaffer()
                                                ? R.string.opening_hours_apply_to_resource_saved
                                                : R.string.opening_hours_apply_to_resources_saved));

                                // Outside setup the screen closes with RESULT_OK after a success
                                // toast worded by staffer count.
                                getViewManager().onCloseWithResult(BusinessOpeningHoursFragment.this, Activity.RESULT_OK, null);
                            }
                        }
                    } //End if result is not null
                }
            });
        }
    };

    
    private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse result) {

            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null result leaves the screen without an adapter, so saving stays
                    // disabled.
                    if (result == null) {
                        return;
                    }
                    if (result.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), result);
                        hideProgressDialog();

                    } else {
                        final GetBusinessDetailsResponse response = (GetBusinessDetailsResponse) result;

                        final BusinessDetails businessDetails = response.getBusinessDetails();
                        QuameraApplication.setBusinessDetails(businessDetails);
                        QuameraApplication.setCurrentStaffer(response.getCurrentStaffer());

                        // Hours and note are stored before confAdapterAndNote, which reads both
                        // fields.
                        mOpeningHours = businessDetails.getOpenHours();
                        mOpeningHoursDesc = businessDetails.getOpenHoursDesc();
                        confAdapterAndNote();
                    }
                }
            });
        }
    };

    
    /**
     * Counts Monday entries in the adapter's current list; Monday 9-17 alone gives true, while
     * 9-12 plus 13-17 gives false.
     */
    private boolean isOnlyOneHoursInMonday() {
        final List<Hours> allHours = mHoursAdapter.getHours();
        final List<Hours> mondayList = new ArrayList<>();
        for (Hours hours : allHours) {
            if (hours.getDayOfWeek() == Day.MONDAY) {
                mondayList.add(hours);
            }
        }
        return mondayList.size() == 1;
    }

    /**
     * Keeps only the Monday ranges, then adds one copy of each for Tuesday to Friday, and for
     * Saturday or Sunday only if that day had any range before. For example, Mon 9-17, Tue 10-14
     * and Sat 10-12 become Mon to Sat all 9-17, with no Sunday.
     */
    private void copyHoursFromMondayToAllWeek() {
        if (mOpeningHoursChanged) {
            return;
        }
        final List<Hours> allHours = mHoursAdapter.getHours();
        final List<Hours> mondayList = new ArrayList<>();
        // Weekend days are recorded before the list is cleared, so closed weekend days stay closed
        // after the copy.
        boolean saturday = false;
        boolean sunday = false;
        for (Hours hours : allHours) {
            if (hours.getDayOfWeek() == Day.MONDAY) {
                mondayList.add(hours);
            } else if (hours.getDayOfWeek() == Day.SATURDAY) {
                saturday = true;
            } else if (hours.getDayOfWeek() == Day.SUNDAY) {
                sunday = true;
            }
        }
        // The list returned by getHours is cleared and refilled, with Monday first and then each
        // Monday range's copies, and the result is passed back through setHours.
        allHours.clear();
        allHours.addAll(mondayList);
        for (Hours hoursFromMonday : mondayList) {
            final Hours newTuesday = new Hours(Day.TUESDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());
            final Hours newWednesday = new Hours(Day.WEDNESDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());
            final Hours newThrusday = new Hours(Day.THURSDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());
            final Hours newFriday = new Hours(Day.FRIDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());
            final Hours newSaturday = new Hours(Day.SATURDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());
            final Hours newSunday = new Hours(Day.SUNDAY, hoursFromMonday.getFromHour(), hoursFromMonday.getTillHour());

            allHours.add(newTuesday);
            allHours.add(newWednesday);
            allHours.add(newThrusday);
            allHours.add(newFriday);
            if (saturday) {
                allHours.add(newSaturday);
            }
            if (sunday) {
                allHours.add(newSunday);
            }
        }
        mHoursAdapter.setHours(allHours);
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The chat overlay is shown only during setup.
        return mBinding.getDuringSetup();
    }
}
