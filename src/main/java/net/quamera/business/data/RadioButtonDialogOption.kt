/*
 * Immutable radio-button dialog option holding text, a description and the checked state.
 */
package net.quamera.business.data

class RadioButtonDialogOption(val text: String, val description: String, val checked: Boolean)
