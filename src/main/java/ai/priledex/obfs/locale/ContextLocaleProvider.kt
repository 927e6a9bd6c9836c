package ai.priledex.obfs.locale

import android.content.Context
import java.util.Locale

/**
 * Resolves the host application's current locale at the SDK boundary.
 *
 * Returns the primary locale tag (e.g. `"de-DE"`, `"en-US"`) from the given context's
 * resources configuration, falling back to the default locale.
 */
class ContextLocaleProvider(context: Context) : LocaleProvider {

    private val context: Context = context

    /**
     * The current primary locale tag (e.g. `"en-US"`) as a BCP 47 language tag.
     *
     * Read fresh on every call so subsequent configuration changes are reflected.
     */
    override fun currentLanguageTag(): String =
        context.resources.configuration.locales[0]?.toLanguageTag()
            ?: Locale.getDefault().toLanguageTag()
}
