package net.quamera.business.activities.pos.blik

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.pos.blik.BlikPaymentStatusViewModel

// compose composable lambdas

internal val blikPaymentStatusPreviewInit:
    @Composable
    BlikPaymentStatusViewModel.() -> Unit =
    {
        start(BlikPaymentStatusViewModel.EntryDataObject(1, MockedTransactionHelper.createTransaction()))
    }
