/*
 * Composable lambdas that run on a BlikCodeInputCheckoutViewModel to set up preview states; this
 * one presses pay with no code entered.
 */
package net.quamera.business.activities.pos.blik

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.pos.blik.BlikCodeInputCheckoutViewModel

// compose composable lambdas

internal val blikCodeInputPayWithoutCodePreviewInit:
    @Composable
    BlikCodeInputCheckoutViewModel.() -> Unit =
    {
        onPayButtonClicked()
    }

/**
 * Sets the code to "1" first, so the pay click that follows sees an entered code.
 */
internal val blikCodeInputPayWithCodePreviewInit:
    @Composable
    BlikCodeInputCheckoutViewModel.() -> Unit =
    {
        onBlikCodeChanged("1")
        onPayButtonClicked()
    }
