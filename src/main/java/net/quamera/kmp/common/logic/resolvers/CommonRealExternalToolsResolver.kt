/*
 * Base for real external-tools resolvers; it adds nothing to CommonExternalToolsResolver.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealExternalToolsResolver: CommonExternalToolsResolver
