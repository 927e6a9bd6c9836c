/*
 * A list of intro screens whose overrides all forward to ArrayList unchanged; fixing IntroScreen
 * as the element type in the supertype lets Gson read a JSON array into it.
 */
package net.quamera.business.lib.data.business.intro

class IntroScreens : ArrayList<IntroScreen>() {

    open override val size: Int
        get() = super.size

    open override fun indexOf(element: IntroScreen): Int =
        super.indexOf(element)

    open override fun lastIndexOf(element: IntroScreen): Int =
        super.lastIndexOf(element)

    open override fun removeAt(index: Int): IntroScreen =
        super.removeAt(index)

    open override fun remove(element: IntroScreen): Boolean =
        super.remove(element)

    open override fun contains(element: IntroScreen): Boolean =
        super.contains(element)
}
