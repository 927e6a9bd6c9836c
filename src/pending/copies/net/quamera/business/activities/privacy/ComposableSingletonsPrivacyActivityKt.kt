/*
 * Holds composable lambdas for the privacy screen: two start a PrivacyViewModel with a default
 * entry object, and one renders a string as styled text.
 */
package net.quamera.business.activities.privacy

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.common.ui.theme.QuameraTheme

internal object `ComposableSingletons$PrivacyActivityKt` {
    internal val `lambda$1190128837`: @Composable (PrivacyViewModel) -> Unit =
        { vm: PrivacyViewModel ->
            vm.start(PrivacyViewModel.EntryDataObject())
        }

    /**
     * The about action runs only after start has received the default entry object.
     */
    internal val `lambda$1952010148`: @Composable (PrivacyViewModel) -> Unit =
        { vm: PrivacyViewModel ->
            vm.start(PrivacyViewModel.EntryDataObject())
            vm.aboutClicked()
        }

    /**
     * Typography and colour are read from QuameraTheme, so the text follows the active theme.
     */
    internal val `lambda$-57307526`: @Composable (String) -> Unit =
        { text: String ->
            Text(
                text = text,
                style =
                    QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
}
