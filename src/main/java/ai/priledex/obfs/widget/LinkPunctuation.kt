package ai.priledex.obfs.widget

/**
 * Characters that end a sentence rather than a link, and the closing brackets a link may have
 * taken in, each with its opening bracket.
 */
internal object LinkPunctuation {
    val punctuation: Set<Char> = setOf('.', ',', ':', ';', '!', '?', '\'', '"')

    val bracketPairs: Map<Char, Char> = mapOf(')' to '(', ']' to '[', '}' to '{')
}
