/*
 * Bundles image and description resource ids with an Int-valued clickable button.
 */
package net.quamera.business.activities.onboarding

import net.quamera.common.ui.utils.ClickableContent

internal class PublicProfileParams(
    val imageResId: Int,
    val descriptionResId: Int,
    val button: ClickableContent<Int>
)
