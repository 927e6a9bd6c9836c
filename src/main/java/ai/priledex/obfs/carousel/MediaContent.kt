package ai.priledex.obfs.carousel

/**
 * What a media template shows: a picture (PollItem) or a video (FileItem).
 */
sealed class MediaContent
