/*
 * Marks this layer's cache resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver

interface BasicCacheResolver : CoreCacheResolver
