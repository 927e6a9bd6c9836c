package net.quamera.business.lib.data.utils

import net.quamera.business.lib.data.business.customers.CustomerDetailed

/**
 * Returns the first family-and-friends entry marked as a parent. It returns null if the customer,
 * the collection or a match is missing.
 */
fun CustomerDetailed?.getFirstParent() = this?.familyAndFriends?.firstOrNull { it.isParent }
