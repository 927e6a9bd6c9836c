package com.huawei.hms.ads.installreferrer.api;

/** Stand-in (see InstallReferrerClient): the connection callbacks of the AppGallery referrer client. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
