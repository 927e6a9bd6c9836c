/*
 * Display values for one row in a list of profile completeness steps.
 */
package net.quamera.business.mvvm.base.data

/**
 * Each resource id is nullable, so a row can omit the icon, margin, second text or right icon; the
 * main text is a plain string.
 */
data class ProfileCompletenessStepValues(val iconResId: Int?,
                                         val text: String,
                                         val textBold: Boolean,
                                         val textMarginTopResId: Int?,
                                         val secondTextResId: Int?,
                                         val rightIconResId: Int?,
                                         val showTopLine: Boolean,
                                         val showBottomLine: Boolean)
