/*
 * Renders the onboarding value-proposition page: a scrollable column with a title taken from the
 * view model, a fixed description and five image-and-label cards, above a continue button that
 * stays at the bottom. The title flows from the view model into the heading text. The only thing
 * flowing back is the button click, which goes to the view model's onContinueClicked.
 * ValuePropositionItem draws each card from a drawable and a string resource passed in by the
 * screen.
 */
package net.quamera.kmp.business.onboarding.compose.screens.valueproposition

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.continue_label
import lanlevik.business_onboarding.generated.resources.value_proposition_1
import lanlevik.business_onboarding.generated.resources.value_proposition_2
import lanlevik.business_onboarding.generated.resources.value_proposition_3
import lanlevik.business_onboarding.generated.resources.value_proposition_4
import lanlevik.business_onboarding.generated.resources.value_proposition_5
import lanlevik.business_onboarding.generated.resources.value_proposition_description
import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * Without an explicit model, the view model is obtained through the lifecycle viewModel factory,
 * so it is scoped to the current ViewModelStoreOwner and survives recomposition.
 */
@Composable
internal fun ValuePropositionScreen(
    model: ValuePropositionViewModel = viewModel { ValuePropositionViewModel() },
) {
    Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Collected with the lifecycle, so title updates are read only while the host lifecycle is
        // at least started; each new value recomposes the heading.
        val title by model.title.collectAsStateWithLifecycle()

        // weight(1f) gives this column all height left after the button, so long content scrolls
        // here while the button stays pinned below it. The padding sits before verticalScroll, so
        // it frames the scroll viewport rather than scrolling with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXL,
            )
            // Unlike the title, the description comes straight from resources and does not depend
            // on view model state.
            Text(
                ComposeUtils.stringResource(Res.string.value_proposition_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            // The five cards are listed by hand, and each one pairs a drawable and a string that
            // share the same index.
            ValuePropositionItem(
                image = Res.drawable.value_proposition_1,
                label = Res.string.value_proposition_1,
            )
            ValuePropositionItem(
                image = Res.drawable.value_proposition_2,
                label = Res.string.value_proposition_2,
            )
            ValuePropositionItem(
                image = Res.drawable.value_proposition_3,
                label = Res.string.value_proposition_3,
            )
            ValuePropositionItem(
                image = Res.drawable.value_proposition_4,
                label = Res.string.value_proposition_4,
            )
            ValuePropositionItem(
                image = Res.drawable.value_proposition_5,
                label = Res.string.value_proposition_5,
            )
        }

        // Keyed on model, this keeps the same function reference across recompositions, so
        // PrimaryButton gets a stable onClick; the reference is rebuilt only if a different model
        // is passed in.
        val onContinueClicked = remember(model) { model::onContinueClicked }
        PrimaryButton(
            ComposeUtils.stringResource(Res.string.continue_label),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 12.dp)
                .padding(horizontal = 16.dp)
                .testTag("value_proposition_continue"),
            onClick = onContinueClicked,
        )
    }
}

@Composable
private fun ValuePropositionItem(
    image: DrawableResource,
    label: StringResource,
) {
    // The violet background is drawn with 8dp rounded corners before the padding is applied, so it
    // covers the padded area behind both the image and the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                QuameraTheme.colors.backgroundVioletLight,
                RoundedCornerShape(8.dp)
            )
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        // Crop fills the fixed 120dp square and cuts off any part of the image that does not fit.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier
                .size(120.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            ComposeUtils.stringResource(label),
            modifier = Modifier.padding(start = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
    }
}
