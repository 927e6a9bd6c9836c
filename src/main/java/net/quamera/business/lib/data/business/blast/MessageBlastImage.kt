package net.quamera.business.lib.data.business.blast

import net.quamera.business.lib.data.business.SimpleImage

/**
 * An image of a message blast template; a template's params send just its id.
 */
class MessageBlastImage @JvmOverloads constructor(id: Int = 0, url: String? = null) : SimpleImage(id, url)
