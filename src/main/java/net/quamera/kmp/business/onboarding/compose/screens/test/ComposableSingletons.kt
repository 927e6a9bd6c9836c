/*
 * Holds fixed button contents for test screens, each a lambda that shows one text label. Because
 * they are vals on an object, each lambda is created once and the same instance is reused.
 */
package net.quamera.kmp.business.onboarding.compose.screens.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    /**
     * The RowScope receiver lets each lambda be passed wherever row-scoped content is expected.
     */
    val goToAnotherTestScreen: @Composable (RowScope.() -> Unit) = {
        Text("Go to another Test screen")
    }
    val goToValuePropositionScreen: @Composable (RowScope.() -> Unit) = {
        Text("Go to Value proposition Screen")
    }
    val goToExternalLoginOrSignup: @Composable (RowScope.() -> Unit) = {
        Text("Go to External LoginOrSignup")
    }
    val testCacheWriteAndRead: @Composable (RowScope.() -> Unit) = {
        Text("Test cache write and read")
    }
    val testProgressDialog: @Composable (RowScope.() -> Unit) = {
        Text("Test progress dialog (3s)")
    }
    val testCrash: @Composable (RowScope.() -> Unit) = {
        Text("Test crash")
    }
    val goBack: @Composable (RowScope.() -> Unit) = {
        Text("Go Back")
    }
}
