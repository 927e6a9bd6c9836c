package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

/**
 * Resolver responsible for external tools integrations.
 */
interface CoreExternalToolsResolver : CommonExternalToolsResolver
