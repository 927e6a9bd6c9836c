/*
 * Marks this layer's legacy result resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver

interface BasicLegacyResultResolver : CoreLegacyResultResolver
