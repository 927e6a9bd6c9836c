/*
 * Looks up localized strings and plurals through LocalizedStrings for the shared resources
 * interface.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import com.galroto.resources.LocalizedStrings

import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver

import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

class RealResourcesResolver : ResourcesResolver {
    override fun getString(id: StringResource): String {
        val value = LocalizedStrings.get(id)
        // When the plain lookup yields the marker "???", the formatted lookup is tried instead.
        return if (value != "???") value else LocalizedStrings.getFormatted(id)
    }

    override fun getQuantityString(id: PluralStringResource, quantity: Int): String {
        // quantity serves both to choose the plural form and as its format argument.
        return LocalizedStrings.getPlural(id, quantity, quantity)
    }
}
