/*
 * Holds the nullable header, body and button fields of an embedded message, including the button's
 * redirect target.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.business.TargetType

data class IterableEmbeddedMessageContent(
    val header: String?,
    val body: String?,
    val buttonText: String?,
    val buttonRedirectTo: TargetType?,
    val buttonId: String?,
)
