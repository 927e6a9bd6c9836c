/*
 * Resolves strings from LocalizedStrings, without platform resources.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import com.galroto.resources.LocalizedStrings
import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

open class MockResourcesResolver : ResourcesResolver {

    /**
     * If the lookup yields "???", getFormatted supplies the text instead.
     */
    override fun getString(id: StringResource): String =
        LocalizedStrings[id].let {
            if (it != "???") it
            else LocalizedStrings.getFormatted(id)
        }

    /**
     * quantity fills both numeric arguments.
     */
    override fun getQuantityString(id: PluralStringResource, quantity: Int): String =
        LocalizedStrings.getPlural(id, quantity, quantity)
}
