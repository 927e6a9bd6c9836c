package net.quamera.kmp.common.logic.resolvers

/**
 * Gives texts and other values of resources; each module adds the lookups it needs.
 */
interface CommonResourcesResolver
