/*
 * Builds fixed customer records for tests. Both builders share one id and one name, so by default
 * a detailed customer and a thin customer describe the same person.
 */
package net.quamera.business.mvvm.base.mocks.customers

import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMergedData
import net.quamera.business.lib.data.business.customers.CustomerPhoto
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.common.base.utils.StringUtils.letNotEmpty

object MockedCustomerHelper {

	const val ID = 100
	private const val FIRST_NAME = "Jack"
	private const val LAST_NAME = "Smith"
	/**
	 * Built from the private parts above, so it reads "Jack Smith".
	 */
	const val NAME = "$FIRST_NAME $LAST_NAME"

	/**
	 * A null photo stays null through the safe call. Otherwise the string goes through letNotEmpty
	 * into a CustomerPhoto.
	 */
	fun getCustomerDetailed(
		id: Int = ID,
		fullName: String = NAME,
		tags: List<String>? = null,
		photo: String? = null,
	): CustomerDetailed = CustomerDetailed(
		customerMergedData = CustomerMergedData(
			id = id,
			fullName = fullName,
			tags = tags,
			photo = photo?.letNotEmpty { CustomerPhoto(url = it) },
		)
	)

	/**
	 * Uses the split name parts, which together form NAME, and the same ID as the detailed
	 * builder's default.
	 */
	fun getCustomerThin() = CustomerThin(
		firstName = FIRST_NAME,
		lastName = LAST_NAME,
		id = ID,
	)

}
