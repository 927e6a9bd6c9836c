/*
 * A class, not an object, so each construction makes a separate instance. It adds no members.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import net.quamera.kmp.business.onboarding.logic.resolvers.LocalizationHelperResolver

class RealLocalizationHelperResolver : LocalizationHelperResolver
