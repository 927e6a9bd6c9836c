/*
 * Refreshes the server configuration and analytics data after the app itself has been updated.
 * onReceive reacts only to the package-replaced broadcast. It queues a config request on the
 * application's async connection handler and updates the app version reported to analytics. The
 * listener stores the returned Config on the application only when the response has no exception.
 */
package net.quamera.business.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.config.ConfigRequest;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.analytics.AnalyticsResolver;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;

/**
 * Receiver that is responsible for handling after update actions
 */
public class OnAppUpdateReceiver extends BroadcastReceiver {

    private final AnalyticsResolver analyticsResolver = RealAnalyticsResolver.INSTANCE;

    /**
     * Runs when the queued request completes; a null or failed response leaves the current config
     * unchanged, and the cast expects a Config response.
     */
    private RequestResultListener onConfigRequestResult = response -> {
        if (response != null && !response.hasException()) {
            QuameraApplication.setConfig((Config) response);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // The system sends this action only to the app that was just replaced, so no package check
        // is needed.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            requestConfig(context);
            analyticsResolver.updateUserAppVersion();
        }
    }

    private void requestConfig(Context context) {
        // The service is created from the application's shared Retrofit instance on each call, and
        // the country goes through getNullIfEmpty before being passed to the request.
        ConfigRequest configService = QuameraApplication.getRetrofit().create(ConfigRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                configService.get(StringJavaUtils.getNullIfEmpty(QuameraApplication.getApiCountry()))
                , onConfigRequestResult);
    }
}
