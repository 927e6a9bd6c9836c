/*
 * Renders a centred development screen whose title shows a counter read from a TestScreenViewModel
 * and whose six buttons each forward a click to one method of that view model. The screen keeps no
 * state of its own. The default view model comes from the lifecycle viewModel factory, so the same
 * instance is reused across recompositions within its owner.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

/**
 * Simple test screen for development and testing purposes.
 * 
 * This is a basic screen that can be used for testing and demonstration purposes.
 * It uses MVVM architecture with ViewModel and Compose Multiplatform.
 */
@Composable
fun TestScreen(
    model: TestScreenViewModel = viewModel { TestScreenViewModel() }
) {
    // The root modifier is applied first and the 24dp padding is added on top of it, so the
    // padding sits inside whatever size the root modifier sets.
    Column(
        modifier = getDefaultRootModifier().padding(all = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The counter is read on each composition, so the title changes on screen only when a
        // recomposition sees a new value.
        Text(
            text = "Test Screen nr ${model.counter}",
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestScreenTestTags.TITLE),
            textAlign = TextAlign.Center
        )
        
        
        Text(
            text = "This is a simple test screen for development and testing purposes.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .testTag(TestScreenTestTags.DESCRIPTION),
            textAlign = TextAlign.Center
        )

        // Each button passes a method reference, so clicks go straight to the view model. Only the
        // two texts carry test tags, so tests must find buttons by their labels.
        Button(
            onClick = model::onTestAction,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Test action")
        }

        Button(
            onClick = model::onTestAction2,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Test action 2")
        }

        Button(
            onClick = model::onTestExternalAction,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Test external action")
        }

        Button(
            onClick = model::onTestCache,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Test android cache")
        }

        Button(
            onClick = model::onTestProgressDialog,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Test progress dialog")
        }

        // Back only calls backPressed; the screen itself does not navigate.
        Button(
            onClick = model::backPressed,
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text("Back")
        }
    }
}
