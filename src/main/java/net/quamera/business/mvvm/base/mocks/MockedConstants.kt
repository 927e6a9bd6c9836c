package net.quamera.business.mvvm.base.mocks

import net.quamera.business.mvvm.base.mocks.customers.CustomerAddMocked

/**
 * Values that previews type into forms: valid ones, and ones the form rejects.
 */
object MockedConstants {
    const val firstName = CustomerAddMocked.FIRST_NAME
    const val lastName = CustomerAddMocked.LAST_NAME
    const val phone = CustomerAddMocked.PHONE
    const val email = CustomerAddMocked.EMAIL
    const val errorPhone = CustomerAddMocked.PHONE_INVALID
    const val errorEmail = CustomerAddMocked.EMAIL_INVALID
    const val gdprSectionLabel = "I agree to the processing of my personal data"
}
