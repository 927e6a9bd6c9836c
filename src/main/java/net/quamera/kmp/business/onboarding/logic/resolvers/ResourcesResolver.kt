/*
 * Extends the common resources contract with lookups that turn Compose string and plural resources
 * into plain text, with quantity choosing among plural forms.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

interface ResourcesResolver : CommonResourcesResolver {

    fun getString(id: StringResource): String

    fun getQuantityString(
        id: PluralStringResource,
        quantity: Int,
    ): String
}
