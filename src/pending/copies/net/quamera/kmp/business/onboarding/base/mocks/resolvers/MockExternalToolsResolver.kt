package net.quamera.kmp.business.onboarding.base.mocks.resolvers

import net.quamera.kmp.business.onboarding.base.resolvers.ExternalToolsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockExternalToolsResolver

/**
 * ExternalToolsResolver mock that declares no members, taking all behaviour from
 * CommonMockExternalToolsResolver.
 */
open class MockExternalToolsResolver : CommonMockExternalToolsResolver(), ExternalToolsResolver
