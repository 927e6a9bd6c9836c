/*
 * UtilsResolver mock that declares no members, inheriting all behaviour from
 * CommonMockUtilsResolver.
 */
package net.quamera.kmp.business.onboarding.base.mocks.resolvers

import net.quamera.kmp.business.onboarding.base.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

open class MockUtilsResolver : CommonMockUtilsResolver(), UtilsResolver
