/*
 * Sets up a MockUtilsResolver for contact import by mocking the CONTACTS permission group and
 * handing it a fixed three-entry contacts list, then returns the resolver so calls can chain.
 */
package net.quamera.business.mvvm.base.mocks.importinvite

import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.common.base.utils.PermissionGroup

object ImportContactsMocked {

    /**
     * The entries cover phone only, email only, and both, so each contact shape appears once.
     */
    val contacts = listOf(
        ContactParams(fullName = "John Doe", email = null, cellPhone = "600 600 600"),
        ContactParams(fullName = "Adam Smith", email = "adam.smith@test.com", cellPhone = null),
        ContactParams(
            fullName = "Joe Black",
            email = "joe.black@somewhere.com",
            cellPhone = "600 600 006",
        )
    )

    fun MockUtilsResolver.mockImportContacts(permissionGranted: Boolean = true): MockUtilsResolver {
        mockPermissionGroup(PermissionGroup.CONTACTS, permissionGranted)
        mockContactsList(contacts)

        return this
    }
}
