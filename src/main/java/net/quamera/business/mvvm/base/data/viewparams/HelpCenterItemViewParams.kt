/*
 * Describes one help center adapter row whose text is marked as either a category or a plain item.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.common.base.viewparams.AdapterItemViewParams

class HelpCenterItemViewParams(
    override val viewType: Int = 0,
    override val id: Int,
    val text: String?,
    val isCategory: Boolean,
) : AdapterItemViewParams()
