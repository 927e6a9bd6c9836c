/*
 * Marks this layer's requests resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver

interface BasicRequestsResolver : CoreRequestsResolver
