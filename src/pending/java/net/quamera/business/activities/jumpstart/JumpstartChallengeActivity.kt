package net.quamera.business.activities.jumpstart

/**
 * Step identifiers are consecutive integers that start at 1.
 */
private const val STEP_1 = 1
private const val STEP_2 = 2
