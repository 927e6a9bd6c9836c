/*
 * Returns the platform's ANDROID_ID secure setting as a device identifier string.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.provider.Settings;

public class IdentityUtils {

    public static String getUniqueDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
