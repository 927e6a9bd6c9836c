/*
 * Serializable bundle for redeeming a gift card: the card, amount to charge (default 0.0), and
 * optional transaction id and parameters.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.pos.PosTransactionParams

/**
 * giftCard is a var, so the card can be set or replaced after construction.
 */
class GiftCardRedeemParams(
	var giftCard: GiftCard? = null,
	val toBeCharged: Double = 0.0,
	val transactionId: Int? = null,
	val transactionParams: PosTransactionParams? = null,
) : Serializable
