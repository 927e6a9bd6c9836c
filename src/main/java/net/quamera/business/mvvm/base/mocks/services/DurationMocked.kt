/*
 * Supplies fixed duration input for tests: three preset Hour values and a builder that fills a
 * DurationViewModel.EntryDataObject with constant text.
 */
package net.quamera.business.mvvm.base.mocks.services

import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.services.DurationViewModel

object DurationMocked {

	enum class PredefinedDuration(val value: Hour) {
		ZERO(
			value = Hour(0, 0)
		),
		FIVE_MIN(
			value = Hour(0, 5)
		),
		ONE_HOUR_TEN_MINUTES(
			value = Hour(1, 10)
		)
	}

	const val TITLE = "Title"
	const val HINT = "Hint"
	const val CUSTOM_HINT_TITLE = "Custom Hint Title"

	/**
	 * With all defaults it yields TITLE, ZERO's value, a OneSelector type, and a null hint and
	 * custom hint title. Each flag replaces its null with the matching constant.
	 */
	fun getEntryDataObject(
		type: DurationViewModel.Type = DurationViewModel.Type.OneSelector(),
		predefinedDuration: PredefinedDuration = PredefinedDuration.ZERO,
		addHint: Boolean = false,
		addCustomHintTitle: Boolean = false
	) = DurationViewModel.EntryDataObject(
		title = TITLE,
		selectedDuration = predefinedDuration.value,
		type = type,
		hint = if (addHint) HINT else null,
		customHintTitle = if (addCustomHintTitle) CUSTOM_HINT_TITLE else null
	)
}
