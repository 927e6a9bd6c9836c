package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealExternalToolsResolver

/**
 * Class responsible for external tools integrations.
 */
abstract class CoreRealExternalToolsResolver : CommonRealExternalToolsResolver(), CoreExternalToolsResolver
