/*
 * Declares an empty class Resource with no properties or behavior.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services

class Resource
