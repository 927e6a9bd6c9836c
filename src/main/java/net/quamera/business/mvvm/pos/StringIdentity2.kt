package net.quamera.business.mvvm.pos

/**
 * Same as StringIdentity1: returns the input string unchanged.
 */
class StringIdentity2 : Function1<String, String> {
    override fun invoke(p1: String): String = p1
}
