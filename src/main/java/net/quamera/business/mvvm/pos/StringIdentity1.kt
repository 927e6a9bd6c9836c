package net.quamera.business.mvvm.pos

/**
 * Returns its argument unchanged, for places needing a String-to-String function.
 */
class StringIdentity1 : Function1<String, String> {
    override fun invoke(p1: String): String = p1
}
