/*
 * Mutable holder of picker settings: request code, title, choices, current selection, and an
 * optional text size and hint.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.views.ValuePickerView

/**
 * This class is not Serializable itself; only the selectedObject property is typed as
 * Serializable.
 */
data class PickerParams(var requestCode: Int,
                        var title: String,
                        var choices: List<ValuePickerView.ValuePickerData>,
                        var selectedObject: Serializable?,
                        var customTextSize: Int? = null,
                        var hint: String? = null)
