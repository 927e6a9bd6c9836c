/*
 * Gives onboarding its own type for the common external tools contract and adds nothing.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

interface ExternalToolsResolver : CommonExternalToolsResolver
