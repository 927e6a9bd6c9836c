/*
 * Builds a context wrapper whose resources use a chosen locale: wrap sets the locale on the base
 * context's configuration, makes it the JVM default, then wraps a configuration context made from
 * it.
 */
package net.quamera.kmp.business.onboarding

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {

    companion object {

        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            return ContextWrapper(
                changeLocale(context, newLocale)
            )
        }

        private fun changeLocale(context: Context, locale: Locale): Context {
            val configuration: Configuration = context.resources.configuration
            setSystemLocale(configuration, locale)
            Locale.setDefault(locale)
            // This must run after the locale is set, or the new context keeps the old locale.
            return context.createConfigurationContext(configuration)
        }

        @Suppress("DEPRECATION")
        private fun setSystemLocale(
            config: Configuration,
            locale: Locale
        ) {
            config.setLocale(locale)
        }
    }
}
