/*
 * Answers whether Stripe reader traffic goes through SDI by combining the cached feature flag
 * "stripe_wise_pos_sdi" with reader data in the CacheResolver, and whether a WisePOS reader can
 * take work right now. Each method is a stateless check with no call order. The flag gates every
 * SDI answer, while the WisePOS checks look only at the reader passed in.
 */
package net.quamera.business.utils.stripe

import net.quamera.business.lib.data.business.pos.ReaderStatus
import net.quamera.business.lib.data.stripe.ReaderActionStatus
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isInternetReader
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object StripeSDIUtils {

    /**
     * True only when the flag is on and the reader's device type is known and is an internet
     * reader; a null deviceType yields false.
     */
    fun isUsingSdi(cacheResolver: CacheResolver, reader: StripeReader): Boolean {
        val stripeSdiFlag = cacheResolver.getFlag("stripe_wise_pos_sdi")
        return stripeSdiFlag && reader.deviceType?.isInternetReader() == true
    }

    /**
     * A null resolver or an off flag yields false; otherwise the answer rests on the cached last
     * connected reader, false if none is stored.
     */
    fun isConnectedViaSDI(cacheResolver: CacheResolver?): Boolean {
        cacheResolver?.let {
            if (it.getFlag("stripe_wise_pos_sdi")) {
                return cacheResolver.getStripeLastConnectedReader()?.deviceType?.isInternetReader() == true
            }
        }
        return false
    }


    fun isSDIEnabled(cacheResolver: CacheResolver) =
        cacheResolver.getFlag("stripe_wise_pos_sdi")


    // a WisePOS reader is available when it is online and no action is in progress
    fun isWisePosAvailable(reader: StripeReader): Boolean =
        reader.deviceType == StripeReaderType.WISE_POS &&
                reader.readerStatus == ReaderStatus.ONLINE &&
                reader.stripeReaderAction?.status != ReaderActionStatus.IN_PROGRESS

    // a WisePOS reader is busy while an action is in progress
    fun isWisePosBusy(reader: StripeReader): Boolean =
        reader.deviceType == StripeReaderType.WISE_POS &&
                reader.stripeReaderAction?.status == ReaderActionStatus.IN_PROGRESS

    /**
     * A WisePOS counts as remembered when any String is stored under this cache key; the stored id
     * itself is not inspected.
     */
    fun isAnyWisePosInMemory(cacheResolver: CacheResolver) =
        cacheResolver.getSerializedObject(
            "stripe_last_connected_wise_pos_via_sdi_id",
            String::class.java,
        ) != null
}
