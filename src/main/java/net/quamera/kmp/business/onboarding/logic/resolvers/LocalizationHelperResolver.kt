/*
 * Gives onboarding its own type for the common localization contract and adds nothing.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver

interface LocalizationHelperResolver : CommonLocalizationHelperResolver
