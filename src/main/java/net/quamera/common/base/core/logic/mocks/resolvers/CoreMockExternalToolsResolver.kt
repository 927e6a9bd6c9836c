package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockExternalToolsResolver

/**
 * Class responsible for external tools integrations.
 */
abstract class CoreMockExternalToolsResolver : CommonMockExternalToolsResolver(), CoreExternalToolsResolver
