/*
 * Each value is a RowScope content block that shows one fixed Text, the shape a button's content
 * slot takes, so the test screen can pass these straight in as button labels.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Single shared instances of the button labels used by the test screen.
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$TestScreenKt` {
    internal val `lambda$403629621`: @Composable RowScope.() -> Unit = {
        Text(text = "Go to another Test screen")
    }

    internal val `lambda$-992938388`: @Composable RowScope.() -> Unit = {
        Text(text = "Go to Value proposition Screen")
    }

    internal val `lambda$-269647955`: @Composable RowScope.() -> Unit = {
        Text(text = "Go to External LoginOrSignup")
    }

    internal val `lambda$453642478`: @Composable RowScope.() -> Unit = {
        Text(text = "Test cache write and read")
    }

    /**
     * The 3s in this label is only text; this lambda does no timing of its own.
     */
    internal val `lambda$1176932911`: @Composable RowScope.() -> Unit = {
        Text(text = "Test progress dialog (3s)")
    }

    internal val `lambda$1900223344`: @Composable RowScope.() -> Unit = {
        Text(text = "Go Back")
    }
}
