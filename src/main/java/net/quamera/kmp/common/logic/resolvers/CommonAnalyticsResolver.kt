package net.quamera.kmp.common.logic.resolvers

/**
 * Sends analytics events; each module adds the events it reports.
 */
interface CommonAnalyticsResolver
