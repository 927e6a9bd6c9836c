package net.quamera.business.mvvm.pos

/**
 * Same as StringIdentity: returns the input string unchanged.
 */
class StringIdentityDuplicate : Function1<String, String> {
    override fun invoke(text: String): String = text
}
