/*
 * Holds a shared networking constant, a per-page size limit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

object ApiConstants {

    const val MAX_SIZE_PER_PAGE = 1000
}
