/*
 * Shows an onboarding screen. A scrollable area holds a title, a description and five
 * picture-and-text rows, and a continue button sits below that area. The title comes from the view
 * model's `title` flow, so it can change while the screen is shown. The description and rows use
 * fixed resources. A tap on the button goes to the view model's `onContinueClicked`, and
 * `ValuePropositionItem` draws each row.
 */
package net.quamera.kmp.business.onboarding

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galroto.resources.stringResource
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.continue_label
import lanlevik.business_onboarding.generated.resources.value_proposition_1
import lanlevik.business_onboarding.generated.resources.value_proposition_2
import lanlevik.business_onboarding.generated.resources.value_proposition_3
import lanlevik.business_onboarding.generated.resources.value_proposition_4
import lanlevik.business_onboarding.generated.resources.value_proposition_5
import lanlevik.business_onboarding.generated.resources.value_proposition_description
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * Onboarding screen listing the value propositions, with a button to continue.
 */
@Composable
fun ValuePropositionScreen(
    model: ValuePropositionViewModel = viewModel { ValuePropositionViewModel() }
) {
    Column(modifier = getDefaultRootModifier()) {
        // Collecting with the lifecycle redraws the heading whenever `model.title` emits, and
        // collection pauses while the screen's lifecycle is below started.
        val title by model.title.collectAsStateWithLifecycle()

        // `weight(1f)` gives this column whatever height is left once the button is measured, so
        // the button stays on screen while the column scrolls. The padding comes before
        // `verticalScroll`, so it sits outside the scrolling region.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // This heading is the only text that comes from the view model.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXL,
            )
            // The extra 8dp top padding adds to the column's 8dp spacing, giving a 16dp gap below
            // the title.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                text = stringResource(Res.string.value_proposition_description),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            // The five rows are written out one by one. Each drawable is paired with the string
            // resource of the same name, so a new row needs both resources. `spacedBy(8.dp)` puts
            // 8dp between rows.
            ValuePropositionItem(
                drawable = Res.drawable.value_proposition_1,
                text = Res.string.value_proposition_1,
            )
            ValuePropositionItem(
                drawable = Res.drawable.value_proposition_2,
                text = Res.string.value_proposition_2,
            )
            ValuePropositionItem(
                drawable = Res.drawable.value_proposition_3,
                text = Res.string.value_proposition_3,
            )
            ValuePropositionItem(
                drawable = Res.drawable.value_proposition_4,
                text = Res.string.value_proposition_4,
            )
            ValuePropositionItem(
                drawable = Res.drawable.value_proposition_5,
                text = Res.string.value_proposition_5,
            )

        }

        // The button is a direct child of the outer column, not the scroll area, so it never
        // scrolls away. Passing `model::onContinueClicked` leaves what a tap does to the view
        // model.
        PrimaryButton(
            text = stringResource(Res.string.continue_label),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 12.dp)
                .padding(horizontal = 16.dp),
            onClick = model::onContinueClicked,
        )
    }
}

@Composable
private fun ValuePropositionItem(
    drawable: DrawableResource,
    text: StringResource,
) {
    // The background is applied before the padding, so the rounded violet shape covers the padding
    // too. For example, a 120dp image plus 8dp top and 8dp bottom gives at least 136dp of coloured
    // height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = QuameraTheme.colors.backgroundVioletLight,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null `contentDescription` leaves the image out of accessibility descriptions. `Crop`
        // fills the 120dp square and trims whatever does not fit.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier
                .size(120.dp),
            contentScale = ContentScale.Crop,
        )
        // The text takes the rest of the row's width, and its 16dp start padding separates it from
        // the image.
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(start = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
    }
}
