/*
 * Declares no members of its own; its behavior comes from CommonMockExternalToolsResolver and
 * ExternalToolsResolver.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockExternalToolsResolver

open class MockExternalToolsResolver : CommonMockExternalToolsResolver(), ExternalToolsResolver
