/*
 * Adds no members and only gives Resolvers its requests type.
 */
package net.quamera.business.mvvm.base.resolvers

import net.quamera.business.basic.logic.resolvers.BasicRequestsResolver

interface RequestsResolver : BasicRequestsResolver
