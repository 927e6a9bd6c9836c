/*
 * Supplies Compose preview inputs for a confirm dialog, one built with isCancellation false and
 * one with true. Each entry is a composable lambda. When it runs, it builds a resources resolver
 * from the current Context and gets the dialog's entry data from
 * BoostAppointmentCancellationUtils. It then maps that data into ConfirmDialogParams whose clicks
 * all do nothing.
 */
package net.quamera.business.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams

class BoostAppointmentExperimentDialogPreviewProvider :
    PreviewParameterProvider<@Composable () -> ConfirmDialogParams> {

    /**
     * The list is filled once when the provider is constructed and then exposed as a sequence, so
     * preview index 0 is isCancellation false and index 1 is true.
     */
    override val values: Sequence<@Composable () -> ConfirmDialogParams> =
        mutableListOf<@Composable () -> ConfirmDialogParams>().apply {
            // Each flag adds one supplier, so values holds exactly two entries.
            listOf(false, true).forEach { isCancellation ->
                add(
                    createSupplier { resourcesResolver ->
                        val analyticsResolver: AnalyticsResolver = MockAnalyticsResolver()
                        // The appointment id 0 and the no-op result callbacks mean preview
                        // interactions have no effect.
                        createParamsFromEntryDataObject(
                            data = BoostAppointmentCancellationUtils.createProperConfirmDialogEntryDataObject(
                                isCancellation = isCancellation,
                                appointmentId = 0,
                                resourcesResolver = resourcesResolver,
                                analyticsResolver = analyticsResolver,
                                onNoShowResult = { _, _ -> },
                                onCancelResult = { _, _, _, _ -> }
                            )
                        )
                    }
                )
            }
        }.asSequence()

    /**
     * Image, header and paragraph are passed through unchanged, and each button description
     * becomes a large ActionButton with an empty click handler.
     */
    private fun createParamsFromEntryDataObject(
        data: ConfirmDialogViewModel.EntryDataObject
    ): ConfirmDialogParams = ConfirmDialogParams(
        image = data.image,
        header = data.header,
        paragraph = data.paragraph,
        firstButton = {
            ActionButton(
                ActionButtonParams(
                    content = ActionButtonParams.Content.Text(data.firstButton.text),
                    type = data.firstButton.type,
                    size = ActionButtonParams.Size.Large,
                    onClick = {}
                )
            )
        },
        secondButton = {
            data.secondButton?.let {
                // When secondButton is null this lambda emits nothing, so only the first button is
                // shown.
                ActionButton(
                    ActionButtonParams(
                        content = ActionButtonParams.Content.Text(it.text),
                        type = it.type,
                        size = ActionButtonParams.Size.Large,
                        onClick = {}
                    )
                )
            }
        },
        outsideClicked = {}
    )

    /**
     * LocalContext.current can only be read inside composition, so the resolver is created when
     * the returned lambda runs, not when values is initialised.
     */
    private fun createSupplier(
        call: @Composable (ResourcesResolver) -> ConfirmDialogParams
    ): @Composable () -> ConfirmDialogParams = {
        call(RealResourcesResolver(context = LocalContext.current))
    }
}
