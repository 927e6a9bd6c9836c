/*
 * Shows one resource's upcoming time offs in a list and lets the user add, edit or delete them
 * through asynchronous server requests. The list is fetched when the view is created, and fetched
 * again after each successful save or delete, which also replaces the adapter. Adding and editing
 * share state across several callbacks. The picked start and end dates, and the time off being
 * edited, are held in fields from the date dialog result through the save request and an optional
 * overbooking confirmation. They are cleared once that flow ends. A 409 answer to a save opens the
 * confirmation, and confirming resends the same dates with overbooking set.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.TimeOffsAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.DeleteResourceTimeOffRequest;
import net.quamera.business.lib.connection.request.business.ResourceTimeOffRequest;
import net.quamera.business.lib.connection.request.business.UpdateResourceTimeOffRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.ResourceTimeOffListResponse;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class ResourceTimeOffsManageFragment extends BaseFragment implements TimeOffsAdapter.TimeOffsListener {

    private TextHeaderView mHeaderView;
    private ProximaView mAddTimeOffView;
    private RecyclerView mRecyclerView;
    private int mResourceId;
    /**
     * Null until the first list load succeeds, which is how the load listener tells whether a
     * failure should close the screen.
     */
    private ArrayList<ResourceTimeOff> mTimeOffs;
    /**
     * Set from the date dialog result and read again by requestNewTimeOff and by the overbooking
     * retry, so it must survive between those callbacks; reset to null when the flow is cancelled,
     * fails or succeeds.
     */
    private Date mDateStart;
    private Date mDateEnd;
    /**
     * Non-null only while an edit is pending; set in onTimeOffEditClicked so that later dialog
     * results update this id instead of creating a new entry.
     */
    private ResourceTimeOff mTimeOff;

    /**
     * The staffer id is stored under resource_id; initData reads it back, with -1 when the key is
     * absent.
     */
    public static ResourceTimeOffsManageFragment newInstance(int stafferId) {
        ResourceTimeOffsManageFragment fragment = new ResourceTimeOffsManageFragment();
        fragment.setTargetFragment(null, 359);
        Bundle args = new Bundle();
        args.putInt("resource_id", stafferId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before getTimeOffs because the request uses mResourceId, and findViews
        // before confViews because confViews wires the found views.
        View view = inflater.inflate(R.layout.fragment_resource_time_offs_manage, null);
        initData();
        findViews(view);
        confViews();
        getTimeOffs();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");

        // 63: overbooking confirmation dialog, 69: start/end date dialog
        if (resultCode == Activity.RESULT_CANCELED && requestCode != 63) {
            mDateStart = null;
            mDateEnd = null;
            mTimeOff = null;
            return;
        }

        switch (requestCode) {
            case 63:
                // Confirmed: the same dates are resent with overbooking true, as an update when an
                // edit is pending, otherwise as a new time off.
                if (resultCode == Activity.RESULT_OK) {
                    if (mTimeOff != null) {
                        updateTimeOff(new ResourceTimeOff.Builder(mResourceId, mDateStart, mDateEnd).id(mTimeOff.getId()).build(), true);
                    } else {
                        requestNewTimeOff(true);
                    }
                } else {
                    mDateStart = null;
                    mDateEnd = null;
                    mTimeOff = null;
                }
                break;
            case 69:
                // The date dialog returns Calendar extras; only their Date values are kept,
                // because the Builder takes Dates.
                mDateStart = ((Calendar) data.getSerializableExtra("start_date")).getTime();
                mDateEnd = ((Calendar) data.getSerializableExtra("end_date")).getTime();
                // The first attempt is sent without overbooking; a 409 answer leads to the
                // confirmation dialog and, if confirmed, back into case 63.
                if (mTimeOff != null) {
                    ResourceTimeOff item = new ResourceTimeOff.Builder(mResourceId, mDateStart, mDateEnd).id(mTimeOff.getId()).build();
                    updateTimeOff(item, false);
                } else {
                    requestNewTimeOff(false);
                }

                break;
            default:
                break;
        }
    }

    private void initData() {
        // Without arguments mResourceId keeps its field default of 0.
        if (getArguments() == null) return;
        mResourceId = getArguments().getInt("resource_id", -1);
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.headerView);
        mAddTimeOffView = (ProximaView) view.findViewById(R.id.addTimeOff);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.timeOffsRecyclerView);
    }

    private void confViews() {
        mHeaderView.setTitle(R.string.resource_upcoming_time_off);
        mAddTimeOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date dialog with no preset dates, for a new time off.
                onStartAndEndDateDialogRequested(null, null);
            }
        });
        mHeaderView.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void getTimeOffs() {
        // The progress dialog shown here is hidden by mGetTimeOffsResultListener once the answer
        // arrives.
        showProgressDialog();
        ResourceTimeOffRequest request = QuameraApplication.getRetrofit().create(ResourceTimeOffRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(mResourceId), mGetTimeOffsResultListener);
    }

    private RequestResultListener mGetTimeOffsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Views are touched only after the callback is posted to the UI thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response == null) return;

                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                        if (mTimeOffs == null)   //no success yet
                            getViewManager().onClose();
                    } else {
                        ResourceTimeOffListResponse timeOffListResponse = (ResourceTimeOffListResponse) response;
                        mTimeOffs = timeOffListResponse.getTimeOffs();
                        // Each successful load builds a new adapter over the fresh list, with this
                        // fragment as the listener for edit and remove clicks.
                        TimeOffsAdapter adapter = new TimeOffsAdapter(mTimeOffs, ResourceTimeOffsManageFragment.this);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            });
        }
    };

    private void updateTimeOff(ResourceTimeOff timeOff, boolean overbooking) {
        Log.d(TAG, "updateTimeOff()");
        showProgressDialog();
        // A fresh Builder copies resource id, dates and id from the given time off so that the
        // overbooking flag can be added; the request is sent under that same id.
        ResourceTimeOff.Builder builder = new ResourceTimeOff.Builder(timeOff.getResourceId(), timeOff.getOffFromAsDate(), timeOff.getOffTillAsDate());
        builder.id(timeOff.getId());
        builder.overbooking(overbooking);
        UpdateResourceTimeOffRequest request = QuameraApplication.getRetrofit().create(UpdateResourceTimeOffRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(timeOff.getId(), builder.build()), mAddOrEditTimeOffResultListener);
    }

    private void requestNewTimeOff(boolean overbooking) {
        Log.d(TAG, "requestNewTimeOff()");
        showProgressDialog();
        ResourceTimeOff.Builder builder = new ResourceTimeOff.Builder(mResourceId, mDateStart, mDateEnd);
        builder.overbooking(overbooking);
        ResourceTimeOff resourceTimeOff = builder.build();
        // No request is sent when an equal time off is already listed, as judged by
        // ResourceTimeOff.equals; only the progress dialog is hidden.
        if (mTimeOffs.contains(resourceTimeOff)) {
            hideProgressDialog();
            return;
        }
        ResourceTimeOffRequest request = QuameraApplication.getRetrofit().create(ResourceTimeOffRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(mResourceId, resourceTimeOff), mAddOrEditTimeOffResultListener);
    }

    private void removeTimeOff(ResourceTimeOff timeOff) {
        Log.d(TAG, "removeTimeOff()");
        showProgressDialog();
        DeleteResourceTimeOffRequest request = QuameraApplication.getRetrofit().create(DeleteResourceTimeOffRequest.class);
        // The progress dialog stays up until the delete answer, or until the reload that follows a
        // successful delete.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(timeOff.getId()), mDeleteTimeOffResultListener);
    }

    /**
     * Shared by the create and the update path, so it clears the same pending state whichever one
     * ran.
     */
    private RequestResultListener mAddOrEditTimeOffResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response == null) return;

                    if (response.hasException()) {
                        // 409: time off conflicts with existing bookings, ask for overbooking
                        if (response.getHttpStatusCode() == 409) {
                            // The pending dates and mTimeOff are kept here so that confirming can
                            // resend them with overbooking.
                            onConfirmDialogRequested(true, getContextString(R.string.booking_save_conflict_title), getContextString(R.string.resource_time_off_conflict),
                                    getContextString(R.string.ok), getContextString(R.string.cancel), false);
                        } else {
                            // Any other error ends the flow and drops the pending state before
                            // showing the error.
                            mDateStart = null;
                            mDateEnd = null;
                            mTimeOff = null;
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                        // On success the pending state is cleared and the list is reloaded, so the
                        // saved entry appears from the server's data.
                        mDateStart = null;
                        mDateEnd = null;
                        mTimeOff = null;
                        getTimeOffs();
                    }
                }
            });
        }
    };

    private RequestResultListener mDeleteTimeOffResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }

                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        // The progress dialog is not hidden on success; getTimeOffs shows it
                        // again, and its listener hides it when the reload ends.
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                        getTimeOffs();
                    }
                }
            });
        }
    };


    @Override
    public void onTimeOffRemoveClicked(ResourceTimeOff timeOff) {
        removeTimeOff(timeOff);
    }

    @Override
    public void onTimeOffEditClicked(ResourceTimeOff timeOff) {
        // Calendars are built from the stored from and till dates so that the date dialog opens
        // preset to the current range.
        Calendar dateStart = CalendarUtils.getCalendarInstance();
        dateStart.setTime(timeOff.getOffFromAsDate());

        Calendar dateEnd = CalendarUtils.getCalendarInstance();
        dateEnd.setTime(timeOff.getOffTillAsDate());
        // Set before the dialog opens so that its result is handled as an edit of this entry.
        mTimeOff = timeOff;
        onStartAndEndDateDialogRequested(dateStart, dateEnd);
    }
}
