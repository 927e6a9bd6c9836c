/*
 * Carries gift card purchase methods and external payment details, both nullable, plus a required
 * pending order count.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods

class GiftCardTemplatesParams(
	val purchaseMethods: GiftCardsPurchaseMethods?,
	val externalPaymentDetails: String?,
	val pendingOrdersCount: Int,
)
