/*
 * Marks this layer's localization helper resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver

interface BasicLocalizationHelperResolver : CoreLocalizationHelperResolver
