package net.quamera.business.activities.base

import net.quamera.common.base.utils.QuameraHandler

/**
 * Each call builds a new QuameraHandler; no instance is cached here.
 */
internal object BaseActivityDefaultHandlerFactory: () -> QuameraHandler {

    override fun invoke() = QuameraHandler()
}
