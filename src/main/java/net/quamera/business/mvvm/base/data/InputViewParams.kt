/*
 * Configures a text input view: title, label, minimum lines and whether empty input is allowed are
 * required; the rest are optional.
 */
package net.quamera.business.mvvm.base.data

class InputViewParams(
	val title: String,
	val label: String,
	val minLines: Int,
	val canBeEmpty: Boolean,
	val text: String? = null,
	val buttonText: String? = null,
	val showDelete: Boolean = false,
	val deleteConfirmation: String? = null,
	val hint: String? = null,
	val maxLength: Int? = null,
)
