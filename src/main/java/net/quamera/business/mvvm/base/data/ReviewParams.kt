/*
 * Carries one required review id; as a plain class it compares by identity.
 */
package net.quamera.business.mvvm.base.data

class ReviewParams(
    val reviewId: Int
)
