/*
 * Renders a scrollable, centered column of developer controls bound to a TestScreenViewModel. It
 * shows a title with the view model's counter and a fixed description, then seven buttons that
 * each forward a click to one view model method, then a 128 dp image. The view model is the only
 * input, and every button action goes straight to one of its handlers. The screen keeps no state
 * of its own besides the scroll position and the remembered handler references.
 */
package net.quamera.kmp.business.onboarding.compose.screens.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.example_avatar_image

import net.quamera.kmp.business.onboarding.logic.viewmodels.test.TestScreenViewModel
import net.quamera.kmp.common.ui.images.ImageFromSource
import net.quamera.kmp.common.ui.images.ImageSource
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

@Composable
public fun TestScreen(
    viewModel: TestScreenViewModel
) {

    // Each handler is a bound method reference remembered with viewModel as the key. The same
    // instance is therefore reused across recompositions and is rebuilt only when a different view
    // model is passed in.
    val onTestAction: () -> Unit = remember(viewModel) { viewModel::onTestAction }
    val onTestAction2: () -> Unit = remember(viewModel) { viewModel::onTestAction2 }
    val onTestExternalAction: () -> Unit = remember(viewModel) { viewModel::onTestExternalAction }
    val onTestCache: () -> Unit = remember(viewModel) { viewModel::onTestCache }
    val onTestProgressDialog: () -> Unit = remember(viewModel) { viewModel::onTestProgressDialog }
    val onTestCrash: () -> Unit = remember(viewModel) { viewModel::onTestCrash }
    val backPressed: () -> Unit = remember(viewModel) { viewModel::backPressed }

    // The column can grow taller than the screen because of verticalScroll. Since padding comes
    // after the scroll in the chain, the 8 dp inset sits inside the scrolling content.
    Column(
        modifier = getDefaultRootModifier()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // testTag exposes the title to UI tests under TestScreenTestTags.TITLE. The text embeds
        // the view model's counter, so a counter of 3 shows "Test Screen nr 3".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestScreenTestTags.TITLE),
            text = "Test Screen nr ${viewModel.counter}",
            textAlign = TextAlign.Center
        )
        // Tagged DESCRIPTION so tests can find it by tag rather than by its wording.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestScreenTestTags.DESCRIPTION),
            text = "This is a simple test screen for development and testing purposes.",
            textAlign = TextAlign.Center
        )

        // None of the buttons carries a test tag, so tests can only find them by their label text.
        Button(
            modifier = Modifier,
            onClick = onTestAction
        ) {
            Text(text = "Test action()")
        }

        Button(
            modifier = Modifier,
            onClick = onTestAction2
        ) {
            Text(text = "Another test action")
        }

        Button(
            modifier = Modifier,
            onClick = onTestExternalAction
        ) {
            Text(text = "Test ui logic demo")
        }

        Button(
            modifier = Modifier,
            onClick = onTestCache
        ) {
            Text(text = "Test cache customers")
        }

        Button(
            modifier = Modifier,
            onClick = onTestProgressDialog
        ) {
            Text(text = "Show progress")
        }

        Button(
            modifier = Modifier,
            onClick = onTestCrash
        ) {
            Text(text = "crash the app")
        }
        Button(
            modifier = Modifier,
            onClick = backPressed
        ) {
            Text(text = "backPressed")
        }

        Text("Test image should be below")
        // Passes ImageFromSource both a remote Url source and a bundled drawable resource, drawn
        // at a fixed 128 dp square.
        ImageFromSource(
            source = ImageSource.Url("https://upload.wikimedia.org/wikipedia/commons/9/99/Brooks_Chase_Ranger_of_Jolly_Dogs_Jack_Russell.jpg"),
            modifier = Modifier.size(128.dp),
            resource = Res.drawable.example_avatar_image,
        )
    }
}
