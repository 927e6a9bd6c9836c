/*
 * Builds fixed service-catalogue test data: categories of services with variants, combo services
 * whose variants list child variants, and service suggestions. getServiceCategories returns a
 * three-category catalogue shaped by two flags. getServiceCategoriesWithCombosDependencies returns
 * a smaller catalogue in which combo variants refer to a variant of a plain service. Many variants
 * take ids from the object-wide variantId counter, which nothing resets, so generated ids keep
 * growing across calls in the same process. Combo-related variants use fixed ids instead.
 */
package net.quamera.business.mvvm.base.mocks.services

import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.SimpleImage
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServiceCopilotSuggestion
import net.quamera.business.lib.data.cust.ComboChild
import net.quamera.business.lib.data.cust.Variant

object MockedServiceHelper {

	/**
	 * Colour of service 0. Manicure repeats the same literal rather than referring to this
	 * constant.
	 */
	const val SERVICE_COLOR = -7491624

	private const val DEFAULT_CATEGORY_ID = 0

	// Incremented for each generated variant so that variant ids stay unique
	private var variantId: Int = 0

	const val SERVICE_NAME = "Haircut"
	private const val SERVICE_INCLUDED_IN_COMBO_NAME = "Service included in combo name"
	private const val SERVICE_VARIANT_INCLUDED_IN_COMBO_NAME = "Service variant included in combo"
	/**
	 * A variant id, not a service id. Service 0 in getServiceIncludedInCombo and the combo
	 * children built by getComboVariantWithServiceIncluded both use it, which is how a combo is
	 * tied to the service it includes.
	 */
	private const val SERVICE_VARIANT_INCLUDED_IN_COMBO_ID = 100

	// region combo test data
	const val SEQUENCE_SERVICE_NAME = "Sequence service name"
	/**
	 * This is a service id. Its value only happens to equal SERVICE_VARIANT_INCLUDED_IN_COMBO_ID,
	 * which is a variant id.
	 */
	const val SEQUENCE_SERVICE_ID = 100
	const val SEQUENCE_SERVICE_PRICE = "Sequence service price"
	// endregion

	const val TREATMENT_NAME = "Hair"

	/**
	 * Gives "photo_url_0", "photo_url_1" and "photo_url_2". Service 0 wraps each one in a
	 * SimpleImage.
	 */
	private val PHOTO_URLS = List(3) { "photo_url_${it}" }

	/**
	 * A multi-paragraph text with a double-asterisk bold span and emoji, giving description
	 * rendering long, formatted content. trimIndent only drops the common leading indent, and the
	 * text's lines have none.
	 */
	private val SERVICE_DESCRIPTION = """Experience the **perfect blend of durability** and elegance with our Hybrid Manicure. Our skilled technicians will meticulously apply a combination of gel and traditional polish to create long-lasting, chip-resistant nails with a flawless finish. 

Enjoy vibrant color options and a high-gloss shine that will keep your nails looking impeccable for weeks.

💪 Durability & Resilience: Our Hybrid Manicure combines the strength of gel and the flexibility of traditional polish.
🌟 High Gloss Shine: Enjoy the mirror-like, high-gloss shine that will have your nails catching everyone's eye for weeks on end.
✨ Meticulous Artistry: Our technicians pay meticulous attention to detail, ensuring your nails are flawlessly shaped, polished, and perfected.

Experience the perfect fusion of beauty and durability with our Hybrid Manicure. Book your appointment today to elevate your nail game to a whole new level! 💖😊""".trimIndent()

	/**
	 * Both combo variants are single shared instances. Services 6 and 7 list them as their own
	 * variants, and both combo services list the same objects as children. Any change to one of
	 * them shows up in every place that uses it.
	 */
	val comboVariant1 = Variant(id = 3977389, duration = 60, price = 60.0, servicePrice = "60,00 zł")
	val comboVariant2  = Variant(id = 3977390, duration = 120, price = 100.0, servicePrice = "100,00 zł")
	/**
	 * Returns categories in a fixed order: default (id 0), Barber (id 1), Nails (id 2). Each call
	 * uses up counter ids: 1 for service 0, 6 in Barber and 2 in Nails, plus 5 more when
	 * withMoreServicesInDefaultCategory is true. A first call with both flags false therefore
	 * leaves variantId at 9, and a second call starts from there.
	 */
	fun getServiceCategories(withCombo: Boolean, withMoreServicesInDefaultCategory: Boolean): List<ServiceCategory> {
		val result = mutableListOf<ServiceCategory>()

		val services = mutableListOf<Service>()

		val haircutVariants = mutableListOf<Variant>().apply {
			add(
				Variant(
					id = variantId++,
					duration = 90,
					servicePrice = "50,00 zł",
				)
			)
		}
		services.add(
			Service(
				id = 0,
				name = SERVICE_NAME,
				servicePrice = "50,00 zł",
				treatmentName = TREATMENT_NAME,
				variants = haircutVariants,
				description = SERVICE_DESCRIPTION,
				photos = ArrayList(PHOTO_URLS.map { SimpleImage(url = it) }),
				color = SERVICE_COLOR,
				treatment = 0,
			)
		)

		// Adds services 1 to 3 after the haircut, so the default category grows from one service
		// to four. Service 3 takes three variants from getServiceVariants.
		if (withMoreServicesInDefaultCategory) {
			val moreServices = mutableListOf<Service>()
			val haircutColor = Service(
				id = 1,
				name = "Haircut & Color",
				variants = mutableListOf(
					Variant(
						id = variantId++,
						duration = 60,
					)
				),
				color = -1238907,
			)
			moreServices.add(haircutColor)

			val fullColor = Service(
				id = 2,
				name = "Full Color",
				variants = mutableListOf(
					Variant(
						id = variantId++,
						duration = 120,
					)
				),
				color = -1209388,
				treatment = 1,
				treatmentName = "Beard Dye"
			)
			moreServices.add(fullColor)

			val colorAndEnhancements = Service(
				id = 3,
				name = "Color & Enhancements",
				variants = getServiceVariants(),
				color = -8923473,
			)
			moreServices.add(colorAndEnhancements)
			services.addAll(moreServices)
		}

		// The default category has no name and uses DEFAULT_CATEGORY_ID, the same id that the
		// copilot suggestions use.
		val defaultServicesCategory = ServiceCategory(
			id = DEFAULT_CATEGORY_ID,
			name = null,
			services = services
		)
		result.add(defaultServicesCategory)

		val barberServices = mutableListOf<Service>()

		val haircutStyling = Service(
			id = 4,
			name = "Haircut & Styling (super very very very long service name that should be wrapped)",
			variants = mutableListOf(
				Variant(
					id = variantId++,
					duration = 90,
					servicePrice = "120,00 zł",
				)
			),
			treatmentName = "Styling",
			color = -9812302,
			treatment = 2,
			servicePrice = "120,00 zł",
		)
		barberServices.add(haircutStyling)

		// Three variants priced from 80 to 100, shown through the "100,00 zł+" price text.
		val colorAndEnhancements = Service(
			id = 5,
			name = "Color & Enhancements",
			variants = getServiceVariants(),
			color = -8923473,
			servicePrice = "100,00 zł+",
		)
		barberServices.add(colorAndEnhancements)

		// Services 6 and 7 hold comboVariant1 and comboVariant2, the same objects the combo
		// services use as children.
		val haircutColor = Service(
			id = 6,
			name = "Haircut & Color",
			variants = mutableListOf(comboVariant1),
			color = -1238907,
			servicePrice = "60,00 zł"
		)
		barberServices.add(haircutColor)

		val fullColor = Service(
			id = 7,
			name = "Full Color",
			variants = mutableListOf(comboVariant2),
			color = -1209388,
			treatment = 1,
			treatmentName = "Beard Dye",
			servicePrice = "100,00 zł"
		)
		barberServices.add(fullColor)

		val beard = Service(
			id = 8,
			name = "Beard",
			variants = mutableListOf(
				Variant(
					id = variantId++,
					duration = 15,
					servicePrice = "20,00 zł",
				)
			),
			color = -32352671,
			servicePrice = "20,00 zł",
		)
		barberServices.add(beard)

		val trimming = Service(
			id = 9,
			name = "Trimming",
			variants = mutableListOf(
				Variant(
					id = variantId++,
					duration = 30,
					servicePrice = "40,00 zł",
				)
			),
			color = -8475934,
			servicePrice = "40,00 zł",
		)
		barberServices.add(trimming)

		val barberServicesCategory = ServiceCategory(
			id = 1,
			name = "Barber",
			services = barberServices
		)
		result.add(barberServicesCategory)

		val nailsServices = mutableListOf<Service>()

		val manicure = Service(
			id = 10,
			name = "Manicure",
			variants = mutableListOf(
				Variant(
					id = variantId++,
					duration = 120,
					servicePrice = "120,00 zł",
				)
			),
			color = -7491624,
			servicePrice = "120,00 zł",
		)
		nailsServices.add(manicure)

		val pedicure = Service(
			id = 11,
			name = "Pedicure",
			variants = mutableListOf(
				Variant(
					id = variantId++,
					duration = 120,
					servicePrice = "125,00 zł",
				)
			),
			color = -2187399,
			servicePrice = "125,00 zł",
		)
		nailsServices.add(pedicure)

		// Combos are added last, so Nails holds two services without combos and four with them.
		if (withCombo) {
			nailsServices.add(getSequenceComboService())
			nailsServices.add(getParallelComboService())
		}

		val nailsServicesCategory = ServiceCategory(
			id = 2,
			name = "Nails",
			services = nailsServices
		)
		result.add(nailsServicesCategory)
		return result
	}

	fun getServiceCategoriesWithCombosDependencies(): List<ServiceCategory> {
		val result = mutableListOf<ServiceCategory>()
		val services = mutableListOf<Service>().apply {
			add(getServiceIncludedInCombo())
			add(getServiceNotIncludedInAnyCombo())
			// Add combo service with SERVICE_INCLUDED_IN_COMBO
			add(
				Service(
					id = SEQUENCE_SERVICE_ID,
					name = SEQUENCE_SERVICE_NAME,
					variants = mutableListOf(getComboVariantWithServiceIncluded(5)),
					comboType = ComboType.SEQUENCE,
					servicePrice = SEQUENCE_SERVICE_PRICE,
				)
			)
		}
		result.add(
			ServiceCategory(
				id = 0,
				name = "Service category 0",
				services = services
			)
		)
		val services1 = mutableListOf<Service>().apply {
			add(
				Service(
					id = 3,
					name = "Parallel service name",
					// Add combo service with SERVICE_INCLUDED_IN_COMBO
					variants = mutableListOf(getComboVariantWithServiceIncluded(6)),
					comboType = ComboType.PARALLEL,
					servicePrice = "Parallel service price"
				)
			)
			add(
				Service(id = 7,
					name = "Service name " + 7,
					variants = mutableListOf(
						Variant(
							id = variantId++,
							label = "Service variant name " + 8,
						)
					)
				)
			)
		}
		result.add(
			ServiceCategory(
				id = 1,
				name = "Service category 1",
				services = services1
			)
		)
		return result
	}

	/**
	 * Each call takes three new counter ids and builds a separate list, so services 3 and 5 never
	 * share variant objects.
	 */
	private fun getServiceVariants(): List<Variant> {
		val variants = mutableListOf<Variant>()
		variants.add(
			Variant(
				id = variantId++,
				duration = 75,
				label = "Base option",
				servicePrice = "80,00 zł",
			)
		)
		variants.add(
			Variant(
				id = variantId++,
				duration = 105,
				servicePrice = "90,00 zł",
			)
		)
		variants.add(
			Variant(
				id = variantId++,
				duration = 120,
				servicePrice = "100,00 zł",
			)
		)
		return variants
	}

	/**
	 * The variant's 180 duration matches the two children's 60 + 120, and its price of 160 matches
	 * 60 + 100.
	 */
	private fun getSequenceComboService() = Service(
		id = 9,
		name = "Combo Sequence Haircut",
		variants = mutableListOf(
			Variant(
				id = 3977658,
				duration = 180,
				price = 160.0,
				servicePrice = "160,00 zł",
				comboChildren = mutableListOf(
					ComboChild(serviceVariant = comboVariant1),
					ComboChild(serviceVariant = comboVariant2)
				),
			)
		),
		comboType = ComboType.SEQUENCE,
		servicePrice = "160,00 zł",
	)

	/**
	 * Unlike the sequence combo, the 120 duration here matches the longer child alone. No
	 * servicePrice is set at the service level.
	 */
	private fun getParallelComboService() = Service(
		id = 12,
		name = "Combo Parallel Haircut & Beard",
		variants = mutableListOf(
			Variant(
				id = 3977659,
				duration = 120,
				price = 160.0,
				servicePrice = "160,00 zł",
				comboChildren = mutableListOf(
					ComboChild(serviceVariant = comboVariant1),
					ComboChild(serviceVariant = comboVariant2)
				),
			)
		),
		comboType = ComboType.PARALLEL,
	)

	/**
	 * Public, so tests can compare against it. Its first variant (id 100) is the one that combo
	 * children refer to, while variant 4 stays outside every combo.
	 */
	fun getServiceIncludedInCombo() =
		Service(
			id = 0,
			name = SERVICE_INCLUDED_IN_COMBO_NAME,
			variants = mutableListOf(
				Variant(
					id = SERVICE_VARIANT_INCLUDED_IN_COMBO_ID,
					label = SERVICE_VARIANT_INCLUDED_IN_COMBO_NAME
				),
				Variant(
					id = 4,
					label = "Service variant name " + 4
				)
			)
		)

	/**
	 * Its single variant, id 1, appears in no combo child in this object.
	 */
	fun getServiceNotIncludedInAnyCombo() =
		Service(
			id = 1,
			name = "Service not included in combo",
			variants = mutableListOf(
				Variant(
					id = 1,
					label = "Service variant not included in combo"
				)
			)
		)

	/**
	 * The child is a new Variant that copies id 100 and the label rather than reusing the
	 * service's instance, so any match with service 0 has to be made by id or label. Called with 5
	 * and 6, it gives labels "Service variant name 5" and "Service variant name 6".
	 */
	private fun getComboVariantWithServiceIncluded(id: Int) =
		Variant(
			id = id,
			label = "Service variant name " + id,
			comboChildren = mutableListOf(
				ComboChild(
					serviceVariant = Variant(
						id = SERVICE_VARIANT_INCLUDED_IN_COMBO_ID,
						label = SERVICE_VARIANT_INCLUDED_IN_COMBO_NAME
					)
				)
			)
		)

	/**
	 * Returns a new list on every call. Both suggestions target category 0, the default category
	 * in getServiceCategories.
	 */
	fun getServiceCopilotSuggestions(): List<ServiceCopilotSuggestion> = mutableListOf<ServiceCopilotSuggestion>().apply {
		add(
			ServiceCopilotSuggestion(
				name = "Hair wash",
				duration = 15,
				price = 10.0,
				categoryId = 0
			)
		)
		add(
			ServiceCopilotSuggestion(
				name = "Beard trim",
				duration = 30,
				price = 25.0,
				categoryId = 0
			)
		)
	}
}
