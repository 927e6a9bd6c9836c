/*
 * Shows the value proposition intro page: a full-size box with the sea background holds a
 * top-centred title and description, a full-width image pinned to the bottom, and a white primary
 * button over that image. The title text and the image come from the view model's state flows, so
 * the page redraws when `start` fills them in. The button hands its click straight to the view
 * model, which logs the action and navigates onward. Children of the box are drawn in source
 * order, so the image covers the text column and the button covers the image wherever they
 * overlap.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galroto.resources.stringResource
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_description
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_see_examples
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import org.jetbrains.compose.resources.painterResource

/**
 * The default argument gets its model from `viewModel`, which keeps one instance per owner across
 * recompositions. Nothing here calls `start`, so until some other code does, the title is empty
 * and the image is the nails default.
 */
@Composable
fun ValuePropositionIntroScreen(
    model: ValuePropositionIntroViewModel = viewModel { ValuePropositionIntroViewModel() },
) {
    Box(
        modifier = getDefaultRootModifier(
            QuameraTheme.colors.backgroundSea,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // These flows are collected only while the lifecycle is at least STARTED. Each new value
        // triggers recomposition.
        val title by model.title.collectAsStateWithLifecycle()
        val image by model.image.collectAsStateWithLifecycle()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.TopCenter),
        ) {
            // `fillMaxWidth` comes before the paddings, so the centred text wraps inside the full
            // width minus 16dp on each side. The 100dp top padding places the heading below the
            // top edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp)
                    .padding(horizontal = 16.dp),
                text = title,
                color = QuameraTheme.colors.contentWhite,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingXL,
            )
            // The description is a fixed string resource and does not depend on the model.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(Res.string.value_proposition_intro_description),
                color = QuameraTheme.colors.contentWhite,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )
        }
        // `FillWidth` scales the picture to the box width and keeps its aspect ratio, so its
        // height follows the drawable. A null content description marks it as decorative for
        // accessibility services.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        )
        // This is declared last, so it is drawn above the image, 36dp up from the bottom edge.
        PrimaryButton(
            text = stringResource(Res.string.value_proposition_intro_see_examples),
            modifier = Modifier
                .padding(bottom = 36.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            color = ActionButtonParams.PrimaryColor.White,
            onClick = model::onContinueClicked,
        )
    }
}
