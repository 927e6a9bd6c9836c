package net.quamera.kmp.common.logic.resolvers

/**
 * Tells the app's current language on each platform.
 */
interface CommonLocalizationHelperResolver
