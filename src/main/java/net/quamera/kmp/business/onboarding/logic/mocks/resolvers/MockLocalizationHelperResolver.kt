/*
 * Open class with an empty body that implements LocalizationHelperResolver, adding nothing.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.business.onboarding.logic.resolvers.LocalizationHelperResolver

open class MockLocalizationHelperResolver : LocalizationHelperResolver
