/*
 * Input dialog setup; title, hint, confirm text and input type are required, and forEmailAddress
 * defaults to false.
 */
package net.quamera.business.mvvm.base.data

class InputDialogParams(
	val title: String,
	val description: String?,
	val text: String?,
	val inputType: Int,
	val hint: String,
	val confirmButtonText: String,
	val forEmailAddress: Boolean = false,
)
