package com.galroto.resources

/**
 * Holds a localized string template and its format arguments.
 */
data class FormattedString(val template: String, val formatArgs: List<String>)
