/*
 * Holds composable lambdas for the privacy screens, grouped into one nested object per screen.
 * Most of them are preview setups: they take a view model, call start with a default
 * EntryDataObject, and sometimes then call actions to put the screen into a given state. The rest
 * draw text content for those screens. Each lambda is cast to a function type that ends in
 * Composer and Int, so callers can invoke it directly.
 */
@file:OptIn(ComposeCompilerApi::class)

package net.quamera.business.activities.privacy

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Each lambda instance is built once, when its holder object is first used, and then reused. The
 * number passed to composableLambdaInstance is its key. The trailing Composer and Int parameters
 * of each cast type are the Compose call arguments.
 */
object ComposableSingletons {

    /**
     * Preview setups for the account deletion screen.
     */
    object PrivacyAccountDeletionActivityKt {
        internal val defaultFirstPreviewInit = composableLambdaInstance(
            -1895102024,
            tracked = false
        ) @Composable { previewDeleteViewModel: PrivacyAccountDeletionViewModel ->
            previewDeleteViewModel.start(PrivacyAccountDeletionViewModel.EntryDataObject())
        } as (PrivacyAccountDeletionViewModel, Composer, Int) -> Unit
        /**
         * Takes the view model through its main button and then through the first button of the
         * confirm dialog that the main button opens.
         */
        internal val deletionConfirmedPreviewInit =
            composableLambdaInstance(
                1429974774,
                tracked = false
            ) @Composable { p: PrivacyAccountDeletionViewModel ->
                p.start(PrivacyAccountDeletionViewModel.EntryDataObject())
                // This call must come before tryReceive, because tryReceive returns at once rather
                // than waiting. If no event is queued, getOrThrow throws. If the event is not a
                // ConfirmDialogViewModel.EntryDataObject, the cast throws.
                p.mainButtonClicked()
                // Confirms the dialog opened by the main button
                val event = p.goToNewViewEvent.tryReceive().getOrThrow()
                (event as ConfirmDialogViewModel.EntryDataObject).firstButton.onClick.invoke()
            } as (PrivacyAccountDeletionViewModel, Composer, Int) -> Unit
        /**
         * Does the same setup as defaultFirstPreviewInit but under its own key, so each preview
         * holds a separate instance.
         */
        internal val defaultSecondPreviewInit =
            composableLambdaInstance(
                1914920023,
                tracked = false
            ) @Composable { p: PrivacyAccountDeletionViewModel ->
                p.start(PrivacyAccountDeletionViewModel.EntryDataObject())
            } as (PrivacyAccountDeletionViewModel, Composer, Int) -> Unit
        /**
         * Does the same setup as defaultFirstPreviewInit but under a third key of its own.
         */
        internal val defaultThirdPreviewInit =
            composableLambdaInstance(
                945029525,
                tracked = false
            ) @Composable { p: PrivacyAccountDeletionViewModel ->
                p.start(PrivacyAccountDeletionViewModel.EntryDataObject())
            } as (PrivacyAccountDeletionViewModel, Composer, Int) -> Unit
    }

    /**
     * Content and preview setups for the main privacy screen.
     */
    object PrivacyActivityLambdas {
        /**
         * Draws the given string in the theme's secondary content colour with the paragraphS text
         * style.
         */
        internal val secondaryTextContent = composableLambdaInstance(
            -57307526,
            tracked = false
        ) @Composable { text: String ->
            Text(
                text = text,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS
            )
        } as (String, Composer, Int) -> Unit
        /**
         * Leaves the view model in the state that start with an empty EntryDataObject produces,
         * with no actions applied.
         */
        internal val defaultPreviewInit =
            composableLambdaInstance(
                -1614269754,
                tracked = false
            ) @Composable { p: PrivacyViewModel ->
                p.start(PrivacyViewModel.EntryDataObject())
            } as (PrivacyViewModel, Composer, Int) -> Unit
        internal val aboutClickedPreviewInit =
            composableLambdaInstance(
                -852388443,
                tracked = false
            ) @Composable { p: PrivacyViewModel ->
                p.start(PrivacyViewModel.EntryDataObject())
                // Runs after start, so the about action acts on a started view model.
                p.aboutClicked()
            } as (PrivacyViewModel, Composer, Int) -> Unit
        internal val backToActivityPreviewInit =
            composableLambdaInstance(
                -90507132,
                tracked = false
            ) @Composable { p: PrivacyViewModel ->
                p.start(PrivacyViewModel.EntryDataObject())
                // Runs after start, like aboutClicked in the lambda above.
                p.beBackToActivity()
            } as (PrivacyViewModel, Composer, Int) -> Unit
    }

    /**
     * Content and preview setups for the privacy settings screen.
     */
    object PrivacySettingsActivityLambdas {
        /**
         * Does not use the AnimatedVisibilityScope parameter. The text fills the full width and is
         * centred. Its padding is 16dp on each side, 16dp on top and 24dp below, which makes 40dp
         * of vertical padding in all.
         */
        internal val pleaseConfirmContent = composableLambdaInstance(
            -1632165644,
            tracked = false
        ) @Composable { _: AnimatedVisibilityScope ->
            Text(
                stringResource(R.string.privacy_settings_please_confirm),
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
                textAlign = TextAlign.Center
            )
        } as (AnimatedVisibilityScope, Composer, Int) -> Unit
        /**
         * Does not call start. Instead it reads the current agreementItems list and invokes the
         * onClick of the last item. last() throws if the list is empty, and a null onClick is
         * skipped.
         */
        internal val lastAgreementClickedPreviewInit =
            composableLambdaInstance(
                870230025,
                tracked = false
            ) @Composable { p: PrivacySettingsViewModel ->
                p.agreementItems.collectAsStateWithLifecycle().value.last().onClick?.invoke()
            } as (PrivacySettingsViewModel, Composer, Int) -> Unit
    }
}
