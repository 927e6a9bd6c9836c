package com.jalnolix.mobile.sdk;

/**
 * The referral SDK's resources, which live in the app's resources: the ids are the app's.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int webview = net.quamera.business.R.id.webview;
    }

    public static final class layout {
        public static final int com_jalnolix_activity_webview = net.quamera.business.R.layout.com_jalnolix_activity_webview;
    }
}
