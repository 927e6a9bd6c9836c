/*
 * Shows a screen where the user names a work-schedule template covering one week, then posts a
 * "save" action for it to the server. newInstance packs an API date string and a staffer flag into
 * the arguments. init must find the views before initData builds the proposed title and confViews
 * writes it into the input. The save button sends the typed name and the one-week list through the
 * async connection handler. The result listener then, on the UI thread, either shows an error
 * toast or closes back to WorkScheduleFragment with RESULT_OK and the staffer flag.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.PerformActionOnTemplateRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.schedule.PerformActionOnWorkScheduleTemplatesParams;
import net.quamera.business.lib.data.business.schedule.WeekStartDate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class WorkScheduleSaveTemplateFragment extends BaseFragment {

    private TwoTextHeaderView mHeader;
    private SectionView mSectionView;
    private InputWithLabelView mInput;
    private ProximaView mSaveButton;

    private boolean mIsForStaffer;
    private String mProposedTitle;
    private ArrayList<WeekStartDate> mWeeks;
    private Calendar mStartDate;

    /**
     * The date string goes under "proposed_name", but initData parses it as an API date and builds
     * the title from it rather than using it as the name. Request code 281 is set with no target
     * fragment.
     */
    public static WorkScheduleSaveTemplateFragment newInstance(String date, boolean isForStaffer) {
        WorkScheduleSaveTemplateFragment fragment = new WorkScheduleSaveTemplateFragment();
        Bundle args = new Bundle();
        args.putString("proposed_name", date);
        args.putBoolean("is_for_staffer", isForStaffer);
        fragment.setTargetFragment(null, 281);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_work_schedule, container, false);
        init(view);
        return view;
    }

    @Override
    public boolean onBackRequested() {
        return super.onBackRequested();
    }

    private void init(View view) {
        findViews(view);
        initData();
        confViews();
    }

    /**
     * The title covers seven days inclusive. The end date is a copy of the start plus 6 days, so a
     * week starting on a Monday is shown as ending on that Sunday.
     */
    private void initData() {
        mIsForStaffer = getArguments().getBoolean("is_for_staffer");
        String proposedName = getArguments().getString("proposed_name");
        mWeeks = new ArrayList<>();
        mStartDate = DateUtils.formatDateApiStringForCalendar(proposedName);
        // The template always holds exactly one week, the one starting at the parsed date.
        WeekStartDate week = new WeekStartDate(mStartDate);
        mWeeks.add(week);
        String dateFrom = LocalizationHelper.formatShortDateWithMonthWithoutYear(mStartDate.getTime());
        Calendar endDate = CalendarUtils.getCalendarInstance();
        endDate.setTime(mStartDate.getTime());
        endDate.add(Calendar.DATE, 6);
        String dateTill = LocalizationHelper.formatShortDateWithMonthWithoutYear(endDate.getTime());
        // The format leaves a trailing space after the end date, and confViews places the cursor
        // after it.
        mProposedTitle = String.format("%s %s - %s ", getContextString(R.string.shifts_week), dateFrom, dateTill);
    }

    private void findViews(View view) {
        mHeader = view.findViewById(R.id.headerView);
        mSectionView = view.findViewById(R.id.sectionView);
        mInput = view.findViewById(R.id.titleInput);
        mSaveButton = view.findViewById(R.id.saveButton);
    }

    private void confViews() {
        mInput.setText(mProposedTitle);
        // The click is posted 500 ms later instead of run now, so it happens once the freshly
        // inflated view is on screen.
        mInput.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                mInput.getEditText().performClick();
            }
        }, 500);
        // The watcher is added after setText, so the proposed title does not trigger it. It only
        // reacts to later edits, disabling save whenever the field is emptied.
        mInput.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNullOrEmpty(s.toString())) {
                    mSaveButton.setEnabled(false);
                } else {
                    mSaveButton.setEnabled(true);
                }
            }
        });
        // This moves the cursor to the end of the prefilled title so that typing appends to it.
        mInput.getEditText().setSelection(mInput.getEditText().getText().toString().length());

        mHeader.setOnHeaderStatusListener(mHeaderListener);
        mHeader.setSmallText(R.string.work_schedule_title);

        mSectionView.setSectionHintListener(new SectionView.SectionHintListener() {
            @Override
            public void hintClickedOfSection(View section) {
                onHintDialogRequested(getContextString(R.string.save_shifts_template_hint_title), getContextString(R.string.save_shifts_template_hint));
            }
        });

        mSaveButton.setOnClickListener(mOnSaveButtonClickListener);
    }

    private View.OnClickListener mOnSaveButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The progress dialog shown here is hidden only by mSaveTemplateResultListener, once
            // the request finishes.
            showProgressDialog();
            String templateName = mInput.getText();
            PerformActionOnWorkScheduleTemplatesParams.Builder builder = new PerformActionOnWorkScheduleTemplatesParams.Builder("save").
                    templateName(templateName).
                    weeks(mWeeks);
            PerformActionOnWorkScheduleTemplatesParams params = new PerformActionOnWorkScheduleTemplatesParams(builder);
            PerformActionOnTemplateRequest request = QuameraApplication.getRetrofit().create(PerformActionOnTemplateRequest.class);
            // The request is queued asynchronously for the current business. Its outcome arrives
            // only through mSaveTemplateResultListener.
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), mSaveTemplateResultListener);
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * The callback may arrive off the UI thread, so all view work is posted with runOnUiThread. On
     * a null response the dialog is hidden but nothing else happens and the screen stays open.
     */
    private RequestResultListener mSaveTemplateResultListener = new RequestResultListener() {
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
                            Intent intent = new Intent();
                            // The staffer flag is handed back so that the receiving
                            // WorkScheduleFragment gets the same flag it passed in.
                            intent.putExtra("is_for_staffer", mIsForStaffer);
                            getViewManager().onCloseWithResult(WorkScheduleSaveTemplateFragment.this, Activity.RESULT_OK, intent,
                                    WorkScheduleFragment.class);
                        }
                    }
                }
            });
        }
    };
}
