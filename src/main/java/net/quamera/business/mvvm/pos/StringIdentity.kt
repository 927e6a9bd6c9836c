/*
 * Function that returns its input string unchanged, for callers that expect a String-to-String
 * mapper.
 */
package net.quamera.business.mvvm.pos

class StringIdentity : Function1<String, String> {
    override fun invoke(text: String): String = text
}
