/*
 * Derives avatar initials from a display name: the first letter of the first word and, when a
 * second word exists, that word's first letter, otherwise null.
 */
package net.quamera.business.utils.views

import java.util.Locale

import net.quamera.common.base.utils.StringUtils

object AvatarParamsUtils {

    fun getInitials(name: String?): Pair<Char, Char?>? {
        if (name.isNullOrEmpty()) return null

        val nameWithoutEmoji = StringUtils.getTextWithoutEmoji(name.replace("•", ""))

        // Limit 2 puts all text after the first space into part two, so "ada byron lovelace" gives
        // ('A', 'B').
        val uppercaseNameParts = nameWithoutEmoji?.takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.getDefault())
            ?.split(" ", limit = 2)
            .takeIf { it.isNullOrEmpty().not() }

        return uppercaseNameParts?.getOrNull(0)?.getOrNull(0)?.let { firstNameFirstLetter ->
            val lastName = uppercaseNameParts.getOrNull(1)
            if (lastName.isNullOrEmpty()) {
                Pair(firstNameFirstLetter, null)
            } else {
                Pair(firstNameFirstLetter, lastName.getOrNull(0))
            }
        }
    }
}
