/*
 * Joins the core mock localization helper resolver to this layer's localization helper contract
 * and adds no members.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLocalizationHelperResolver

abstract class BasicMockLocalizationHelperResolver
    : CoreMockLocalizationHelperResolver(), BasicLocalizationHelperResolver
