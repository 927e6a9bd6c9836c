/*
 * Enumerates the six kinds of credit card the business data distinguishes.
 */
package net.quamera.business.data;

public enum CreditCardType {

    VISA,
    MASTER_CARD,
    MAESTRO,
    AMEX,
    DISCOVER,
    OTHER,
}
