package net.quamera.kmp.common.logic.resolvers

/**
 * Hands results of screens started the old way (for a result) back to the view model.
 */
interface CommonLegacyResultResolver
