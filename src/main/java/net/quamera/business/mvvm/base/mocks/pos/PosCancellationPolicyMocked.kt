/*
 * Supplies a short cancellation policy and a 1500-character version repeating it 100 times.
 */
package net.quamera.business.mvvm.base.mocks.pos

object PosCancellationPolicyMocked {
    const val SHORT_POLICY = "Example policy "

    val LONG_POLICY = SHORT_POLICY.repeat(100)
}
