/*
 * Supplies BoostGetNoticedConditions fixtures: one with only the cover photo met, one with all
 * three met, and a list of every true/false combination for tests that loop over all cases.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions

object MockedBoostGetNoticedConditionsHelper {

    fun getFirstMet() = BoostGetNoticedConditions(
        hasCoverPhoto = true,
        hasInspirations = false,
        hasReviews = false
    )

    fun getAllMet() = BoostGetNoticedConditions(
        hasCoverPhoto = true,
        hasInspirations = true,
        hasReviews = true
    )

    /**
     * Gives eight combinations in binary counting order. The destructured names do not match the
     * fields; values map by position to hasCoverPhoto, hasInspirations and hasReviews.
     */
    fun getAllPossibleValues() = listOf(
        listOf(false, false, false),
        listOf(false, false, true),
        listOf(false, true, false),
        listOf(false, true, true),
        listOf(true, false, false),
        listOf(true, false, true),
        listOf(true, true, false),
        listOf(true, true, true),
    ).map { (synced, setupDone, migratedUser) ->
        BoostGetNoticedConditions(
            hasCoverPhoto = synced,
            hasInspirations = setupDone,
            hasReviews = migratedUser
        )
    }

}
