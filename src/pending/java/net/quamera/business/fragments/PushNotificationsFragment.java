/*
 * Binds the header and four notification switches, loads each switch from its stored flag in
 * QuameraApplication, and only then attaches listeners that write each toggle back to the matching
 * setter. The header offers only a close action. On devices below Lollipop the banner row is
 * hidden, though its switch is still loaded and wired.
 */
package net.quamera.business.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Push notification settings screen. Each switch writes its value to QuameraApplication as soon as
 * it changes, so there is no save action.
 */
public class PushNotificationsFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private CustomSwitchView mSoundSwitch;
    private CustomSwitchView mVibrationsSwitch;
    private View mBannerLayout;
    private CustomSwitchView mBannerSwitch;
    private CustomSwitchView mFlashlightSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_push_notifications, container, false);
        findViews(rootView);
        confViews();

        return rootView;
    }

    private void findViews(View rootView) {
        mHeader = (TextHeaderView) rootView.findViewById(R.id.pushNotificationsHeader);
        mSoundSwitch = (CustomSwitchView) rootView.findViewById(R.id.pushNotificationsSoundSwitch);
        mVibrationsSwitch = (CustomSwitchView) rootView.findViewById(R.id.pushNotificationsVibrationsSwitch);
        mBannerLayout = rootView.findViewById(R.id.pushNotificationsBannerLayout);
        mBannerSwitch = (CustomSwitchView) rootView.findViewById(R.id.pushNotificationsBannerSwitch);
        mFlashlightSwitch = (CustomSwitchView) rootView.findViewById(R.id.pushNotificationsFlashlightSwitch);
    }

    private void confViews() {
        // The right header action is left empty, since switches persist on change.
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // Hides the whole banner row below API 21; mBannerSwitch is still set and given a listener
        // below.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mBannerLayout.setVisibility(View.GONE);
        }

        // Initial values are set before any listener is attached, so loading them cannot call the
        // setters and write the values back.
        mSoundSwitch.setChecked(QuameraApplication.isPushNotificationsSoundEnabled());
        mVibrationsSwitch.setChecked(QuameraApplication.isPushNotificationsVibrationsEnabled());
        mBannerSwitch.setChecked(QuameraApplication.isPushNotificationsBannerEnabled());
        mFlashlightSwitch.setChecked(QuameraApplication.isPushNotificationsFlashlightEnabled());

        // Each listener forwards the new state to one matching QuameraApplication setter, with no
        // batching or confirmation.
        mSoundSwitch.setOnCheckedChangeListener(new CustomSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomSwitchView view, boolean isChecked) {
                QuameraApplication.setPushNotificationsSoundEnabled(isChecked);
            }
        });

        mVibrationsSwitch.setOnCheckedChangeListener(new CustomSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomSwitchView view, boolean isChecked) {
                QuameraApplication.setPushNotificationsVibrationsEnabled(isChecked);
            }
        });

        mBannerSwitch.setOnCheckedChangeListener(new CustomSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomSwitchView view, boolean isChecked) {
                QuameraApplication.setPushNotificationsBannerEnabled(isChecked);
            }
        });

        mFlashlightSwitch.setOnCheckedChangeListener(new CustomSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomSwitchView view, boolean isChecked) {
                QuameraApplication.setPushNotificationsFlashlightEnabled(isChecked);
            }
        });
    }
}
