package net.quamera.business.utils

import java.util.concurrent.TimeUnit
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver

/**
 * The marketing banner that invites businesses eligible for it to share a five stars review
 * post. It can be put off for a while or closed for good, and sharing such a post closes it.
 */
object FiveStarsReviewBannerUtils {

    enum class ClosingStrategy {
        REMIND_ME_LATER,
        FOREVER,
    }

    private const val CLOSED_FOREVER_FLAG = "five_stars_review_banner_closed_forever"
    private const val REMIND_AFTER_KEY = "five_stars_review_banner_remind_after"
    private val REMIND_ME_LATER_DELAY_MILLIS = TimeUnit.DAYS.toMillis(14)

    /**
     * Background codenames of the posts the banner leads to contain this part.
     */
    private const val FIVE_STARS_CODENAME_PART = "5stars"

    private val eligibleBusinessIds: Set<Int> by lazy(EligibleBusinessesIdsInitializer)

    @Suppress("UNUSED_PARAMETER")
    fun shouldShowBanner(
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        externalToolsResolver: ExternalToolsResolver,
    ): Boolean {
        if (cacheResolver.getBusinessId(true) !in eligibleBusinessIds) return false
        if (cacheResolver.getFlag(CLOSED_FOREVER_FLAG)) return false
        val remindAfter = cacheResolver.getLong(REMIND_AFTER_KEY, 0L)
        return localizationHelperResolver.getCalendarInstance().timeInMillis >= remindAfter
    }

    fun handleFiveStarsReviewBannerClose(
        closingStrategy: ClosingStrategy,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ) {
        when (closingStrategy) {
            ClosingStrategy.REMIND_ME_LATER -> cacheResolver.commitLong(
                REMIND_AFTER_KEY,
                localizationHelperResolver.getCalendarInstance().timeInMillis + REMIND_ME_LATER_DELAY_MILLIS
            )
            ClosingStrategy.FOREVER -> cacheResolver.setFlag(CLOSED_FOREVER_FLAG, true)
        }
    }

    /**
     * A shared five stars post does what the banner asks, so the banner is not shown again.
     */
    fun markBannerAsClosedForeverAfterShareIfNeeded(backgroundCodename: String?, cacheResolver: CacheResolver) {
        if (backgroundCodename?.contains(FIVE_STARS_CODENAME_PART) == true) {
            cacheResolver.setFlag(CLOSED_FOREVER_FLAG, true)
        }
    }

    /*
     * The ids of the eligible businesses come in chunks. The lists themselves are not part of this
     * source, so every chunk is empty and no business sees the banner until they are filled in.
     */
    private val NO_IDS = IntArray(0)

    fun eligibleIdsChunk0(): IntArray = NO_IDS
    fun eligibleIdsChunk1(): IntArray = NO_IDS
    fun eligibleIdsChunk2(): IntArray = NO_IDS
    fun eligibleIdsChunk3(): IntArray = NO_IDS
    fun eligibleIdsChunk4(): IntArray = NO_IDS
    fun eligibleIdsChunk5(): IntArray = NO_IDS
    fun eligibleIdsChunk6(): IntArray = NO_IDS
    fun eligibleIdsChunk7(): IntArray = NO_IDS
    fun eligibleIdsChunk8(): IntArray = NO_IDS
    fun eligibleIdsChunk9(): IntArray = NO_IDS
    fun eligibleIdsChunk10(): IntArray = NO_IDS
    fun eligibleIdsChunk11(): IntArray = NO_IDS
    fun eligibleIdsChunk12(): IntArray = NO_IDS
    fun eligibleIdsChunk13(): IntArray = NO_IDS
    fun eligibleIdsChunk14(): IntArray = NO_IDS
    fun eligibleIdsChunk15(): IntArray = NO_IDS
    fun eligibleIdsChunk16(): IntArray = NO_IDS
    fun eligibleIdsChunk17(): IntArray = NO_IDS
    fun eligibleIdsChunk18(): IntArray = NO_IDS
    fun eligibleIdsChunk19(): IntArray = NO_IDS
    fun eligibleIdsChunk20(): IntArray = NO_IDS
    fun eligibleIdsChunk21(): IntArray = NO_IDS
}
