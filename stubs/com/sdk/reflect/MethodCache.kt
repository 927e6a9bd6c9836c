// Stand-in for the method table of an unnamed obfuscated SDK (no registry serves it). The real table loads
// the SDK's hidden helper methods; the stand-in has none of them and decodes nothing: cached finds no
// method and load throws, so the obfuscated code that needs them fails.
package com.sdk.reflect

object MethodCache {
    private val methods = HashMap<Int, Any>()

    @JvmStatic
    fun cached(id: Int): Any? = synchronized(methods) { methods[id] }

    @JvmStatic
    fun load(
        seed: Char,
        length: Int,
        offset: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<Class<*>>,
    ): Any = throw UnsupportedOperationException("The SDK's hidden method $id is not part of the stand-in")
}
