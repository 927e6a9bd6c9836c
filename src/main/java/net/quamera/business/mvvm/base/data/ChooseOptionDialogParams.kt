/*
 * Describes an option-picker dialog: text and style options, optional title, description and
 * cancel text, and cancel visibility.
 */
package net.quamera.business.mvvm.base.data

class ChooseOptionDialogParams(
	val options: List<Option>,
	val optionalTitle: String? = null,
	val optionalDescription: String? = null,
	val cancelButtonCustomText: String? = null,
	val hideCancel: Boolean = false,
) {
	class Option(var text: String, var styleId: Int)
}
