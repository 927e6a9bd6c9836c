/*
 * Shows the business's locale settings (time zone, language and currency names) loaded from the
 * server, together with the device's time and date format and a clock that ticks every second.
 * onCreateView binds and configures the views, then sends an async request whose listener hops to
 * the UI thread, stores the response and fills the views. onResume starts a Timer whose task posts
 * updateTime to the UI thread, and onStop and onDestroy cancel it. Tapping the language field or
 * its extra image asks the view manager for the language picker, and both header buttons and the
 * back request run the header's left-button action.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetLocalesSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.LocalesSettingsResponse;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

public class LanguageTimeZoneFragment extends BaseFragment {

    /**
     * Period in milliseconds for Timer.schedule, so the clock labels refresh once per second.
     */
    private static final int TIMER_REFRESH_TIME = 1000;

    private ProximaView mTimeZoneSelector;
    private EditTextWithExtrasInterface mLanguageSelector;
    private EditTextWithExtrasInterface mCurrencySelector;
    private EditTextWithExtrasInterface mTimeFormatSelector;
    private EditTextWithExtrasInterface mDateFormatSelector;
    private TextHeaderView mHeader;
    private ProximaView mTimeView;
    private ProximaView mDateView;

    /**
     * Null until the locales request succeeds; updateViewState dereferences it, so it is only
     * called after this is assigned.
     */
    private LocalesSettingsResponse mLocalesSettingsResponse;

    /**
     * Both are replaced with new instances on every onResume, because a cancelled Timer cannot
     * schedule tasks again.
     */
    private TimeCheckerTimerTask mTimeCheckerTimerTask;
    private Timer mTimer;

    public static LanguageTimeZoneFragment newInstance() {
        final LanguageTimeZoneFragment instance = new LanguageTimeZoneFragment();
        instance.setTargetFragment(null, 144);
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the per-second updates while the fragment is not visible.
        if (mTimeCheckerTimerTask != null) {
            mTimeCheckerTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the onStop cleanup; cancelling an already cancelled Timer or TimerTask has no
        // further effect, so running it twice is harmless.
        if (mTimeCheckerTimerTask != null) {
            mTimeCheckerTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any earlier timer first so two timers never update the clock at the same time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimeCheckerTimerTask = new TimeCheckerTimerTask();
        // A delay of 0 fills the clock at once, then every 1000 ms after that.
        mTimer.schedule(mTimeCheckerTimerTask, 0, TIMER_REFRESH_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_language_time_zone, container, false);
        findViews(view);
        confViews();
        // The settings are fetched again each time the view is created, so a recreated view is
        // filled from a fresh response.
        getLocalesSettings();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        mSimpleHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.languageTimeZoneHeader);
        mTimeZoneSelector = (ProximaView) view.findViewById(R.id.languageTimeZoneTimeZoneView);
        mLanguageSelector = (EditTextWithExtrasInterface) view.findViewById(R.id.languageTimeZoneLanguageView);
        mCurrencySelector = (EditTextWithExtrasInterface) view.findViewById(R.id.languageTimeZoneCurrencyView);
        mTimeFormatSelector = (EditTextWithExtrasInterface) view.findViewById(R.id.languageTimeZoneTimeFormatView);
        mDateFormatSelector = (EditTextWithExtrasInterface) view.findViewById(R.id.languageTimeZoneDateFormatView);
        mTimeView = (ProximaView) view.findViewById(R.id.languageTimeZoneTimeView);
        mDateView = (ProximaView) view.findViewById(R.id.languageTimeZoneDateView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);

        // Only the language field keeps its extra image, which opens the language picker through
        // mLanguageOnEditTextWithExtrasListener.
        mCurrencySelector.hideExtraImage();
        mTimeFormatSelector.hideExtraImage();
        mDateFormatSelector.hideExtraImage();

        // On non-mobile devices the right header object is disabled, leaving the left one as the
        // way out.
        if (!UiUtils.isMobile(getContextActivity())) {
            mHeader.setRightObjectEnabled(false);
        }

        mLanguageSelector.setOnClickListener(mOnLanguageClickListener);
        mLanguageSelector.setOnEditTextWithExtrasListener(mLanguageOnEditTextWithExtrasListener);
    }

    private void updateViewState() {
        // Each field shows the display name that getNameForCode finds for the stored code among
        // the matching choices list.
        mTimeZoneSelector.setText(CodeAndName.getNameForCode(mLocalesSettingsResponse.getTimezonesChoices(), mLocalesSettingsResponse.getTimeZone()));
        mLanguageSelector.setText(CodeAndName.getNameForCode(mLocalesSettingsResponse.getLanguageChoices(), mLocalesSettingsResponse.getLanguage()));
        mCurrencySelector.setText(CodeAndName.getNameForCode(mLocalesSettingsResponse.getCurrencyChoices(), mLocalesSettingsResponse.getCurrency()));
        // Time and date formats come from the device locale through LocalizationHelper, not from
        // the server response.
        mTimeFormatSelector.setText(getContextString(LocalizationHelper.is24HourFormat(getContextActivity()) ? R.string.language_time_zone_time_format_24 : R.string.language_time_zone_time_format_12));
        // The cast requires the default format to be a SimpleDateFormat; its pattern string is
        // shown rather than a formatted date.
        mDateFormatSelector.setText(((SimpleDateFormat) LocalizationHelper.getDefaultDateFormat()).toPattern());
        updateTime();
    }

    private void updateTime() {
        mTimeView.setText(LocalizationHelper.formatShortTime(CalendarUtils.getCalendarInstance().getTime(), getContextActivity()));
        mDateView.setText(LocalizationHelper.formatShortDate(CalendarUtils.getCalendarInstance().getTime()));
    }

    private View.OnClickListener mOnLanguageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewManager().onSelectlanguageRequested();
        }
    };

    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mLanguageOnEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            // Passes null because the click handler never reads its View argument.
            mOnLanguageClickListener.onClick(null);

        }
    };

    /**
     * The right header object reuses the left action, so both buttons behave the same.
     */
    private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
        @Override
        public void onRightObjClicked() {
            onLeftObjClicked();
        }
    };

    private void getLocalesSettings() {
        showProgressDialog();
        // Retrofit builds the request implementation, and the async connection handler runs it and
        // reports to mLocalesRequestResultListener.
        GetLocalesSettingsRequest request = QuameraApplication.getRetrofit().create(GetLocalesSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mLocalesRequestResultListener);
    }

    private RequestResultListener mLocalesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only hides the progress dialog; an error response shows a
                    // toast and leaves the views as they were.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The cast relies on this listener being used only for the locales
                            // request.
                            mLocalesSettingsResponse = (LocalesSettingsResponse) response;
                            updateViewState();
                        }
                    }
                }
            });
        }
    };

    /**
     * TimerTask.run executes on the Timer's own background thread, so the update is posted to the
     * UI thread where views may be changed.
     */
    private class TimeCheckerTimerTask extends TimerTask {
        @Override
        public void run() {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTime();
                }
            });
        }
    }
}
