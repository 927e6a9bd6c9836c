/*
 * Embeds a YouTube player view in Compose and cues the requested video once the player is ready.
 * The view's ready listener stores the player in remembered state, and an effect keyed on that
 * player and the video id then cues the id. Changing the id later re-cues on the same player. A
 * Shorts variant fixes a full-width 9:16 frame.
 */
package net.quamera.business.views.compose

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Width divided by height, so 9f / 16f = 0.5625 makes the height about 1.78 times the width.
 */
private const val YOU_TUBE_SHORTS_ASPECT_RATIO = 9f / 16f // Shorts aspect ratio

/**
 * Composable for playing YouTube videos using the YouTube player library
 */
@Composable
fun YouTubePlayer(
    params: YouTubePlayerParams,
    modifier: Modifier = Modifier
) {
    // Stays null until onReady fires; setting it triggers recomposition and reruns the effect
    // below.
    val state = remember { mutableStateOf<YouTubePlayer?>(null) }

    LaunchedEffect(state.value, params.videoId) {
        state.value?.also { yt ->
            if (params.videoId.isNotEmpty()) {
                // An empty id skips cueing, leaving any previously cued video in place.
                yt.cueVideo(params.videoId, 0f)
            }
        }
    }

    // The factory runs only when the view is created, so later params changes reach the player
    // through the effect alone.
    AndroidView(
        factory = { ctx: Context ->
            YouTubePlayerView(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        state.value = youTubePlayer
                    }
                })
            }
        },
        modifier = modifier
    )
}

@Composable
fun YouTubeShortsPlayer(params: YouTubePlayerParams) {
    YouTubePlayer(
        params = params,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(YOU_TUBE_SHORTS_ASPECT_RATIO)
    )
}
