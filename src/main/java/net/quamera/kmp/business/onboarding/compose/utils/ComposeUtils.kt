package net.quamera.kmp.business.onboarding.compose.utils

import androidx.compose.runtime.Composable
import com.galroto.resources.LocalizedStrings
import com.galroto.resources.stringResource as localizedStringResource
import org.jetbrains.compose.resources.StringResource

object ComposeUtils {

    // Falls back to the formatted lookup when the localized string is missing ("???").
    @Composable
    fun stringResource(key: StringResource): String {
        // Only the exact text "???" triggers the fallback; any other text, including empty, is
        // returned unchanged.
        var text = localizedStringResource(key)
        if (text == "???") {
            text = LocalizedStrings.getFormatted(key)
        }
        return text
    }
}
