/*
 * Joins the core Android localization helper resolver to this layer's localization helper contract
 * and adds no members of its own.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.common.base.core.android.resolvers.CoreRealLocalizationHelperResolver

abstract class BasicRealLocalizationHelperResolver
    : CoreRealLocalizationHelperResolver(), BasicLocalizationHelperResolver
