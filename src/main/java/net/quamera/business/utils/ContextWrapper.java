package net.quamera.business.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;

public class ContextWrapper extends android.content.ContextWrapper {
    public ContextWrapper(final Context base) {
        super(base);
    }

    public static ContextWrapper wrap(final Context context, final Locale locale) {
        Context changedContext = changeLocale(context, locale);
        return new ContextWrapper(changedContext);
    }

    /**
     * Besides building the new context, this also changes state shared by the whole app: the
     * language sent on requests and the analytics locale.
     */
    public static Context changeLocale(final Context context, final Locale locale) {
        Log.d("Locale", "changeLocale " + locale.toString());
        // The locale is set on a copy of the configuration from the given context's resources, and the
        // returned context is created from it.
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        setSystemLocale(configuration, locale);
        final Context localizedContext = context.createConfigurationContext(configuration);
        Request.setAcceptedLanguage(locale.toString());
        RealAnalyticsResolver.INSTANCE.updateSegmentLocale();
        return localizedContext;
    }

    /**
     * Set the new locale in the provided configuration.
     */
    public static void setSystemLocale(final Configuration config, final Locale locale) {
        config.setLocale(locale);
    }
}
