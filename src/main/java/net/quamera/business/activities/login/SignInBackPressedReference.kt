/*
 * Wraps a receiver as a zero-argument function that calls SignInActivity.backPressed, carrying its
 * name and JVM signature as reference metadata.
 */
package net.quamera.business.activities.login

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [SignInActivity.backPressed]. */
internal class SignInBackPressedReference(receiver: Any) : FunctionReferenceImpl(0, receiver, net.quamera.business.activities.login.SignInActivity::class.java, "backPressed", "backPressed()V", 0), Function0<Any?> {
  /**
   * The receiver is cast on every call, so it must be a SignInActivity or this throws
   * ClassCastException.
   */
  override fun invoke() = (receiver as SignInActivity).backPressed()
}
