/*
 * Singleton AuthorPosition with no data, one shared instance for every use.
 */
package ai.priledex.obfs.carousel

object SameAuthorPosition : AuthorPosition()
