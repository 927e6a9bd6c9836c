/*
 * Merges twenty-two eligible business id chunks, numbered 0 through 21, from
 * FiveStarsReviewBannerUtils into one read-only set. The object is itself a () -> Set<Int>
 * function, so it can be passed wherever a set-producing lambda is expected, and each call
 * rebuilds the set from scratch.
 */
package net.quamera.business.utils

internal object EligibleBusinessesIdsInitializer : () -> Set<Int> {

    override fun invoke(): Set<Int> {
        // buildSet drops duplicates, so an id found in several chunks appears once, and the order
        // of the addAll calls does not change the result.
        return buildSet {
            // asIterable lets addAll take each chunk directly.
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk0().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk1().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk2().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk3().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk4().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk5().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk6().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk7().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk8().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk9().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk10().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk11().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk12().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk13().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk14().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk15().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk16().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk17().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk18().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk19().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk20().asIterable())
            addAll(FiveStarsReviewBannerUtils.eligibleIdsChunk21().asIterable())
        }
    }
}
