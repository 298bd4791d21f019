/*
 * Wraps a Media3 ExoPlayer in Compose: one player is built for each URL, and a listener turns
 * player events into a MediaPlayerState plus optional cover art. The Box layers the placeholder or
 * custom drawing, the video surface, the preview, the overlay and the foreground according to that
 * state. Autoplay and mute are pushed into the player from the parameters, and the player is
 * released when it leaves composition or the URL changes.
 */
package ru.bradenix.trainer.coreui.composables

import android.graphics.BitmapFactory
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.palette.graphics.Palette

/** What the player is doing: Loading until the first frame plays, then Playing/Paused, Finished at the end. */
enum class MediaPlayerState { Loading, Playing, Paused, Finished }

/**
 * The checks run in order: ended wins, then actually playing, then ready but not playing counts as
 * paused; idle and buffering, even in the middle of playback, report Loading.
 */
internal fun mediaPlayerState(player: Player) = when {
    player.playbackState == Player.STATE_ENDED -> MediaPlayerState.Finished
    player.isPlaying -> MediaPlayerState.Playing
    player.playbackState == Player.STATE_READY -> MediaPlayerState.Paused
    else -> MediaPlayerState.Loading
}

/**
 * Plays [url] (video or audio) with Media3 ExoPlayer; it plays while [isAutoplay] and is silent
 * while [isMuted]. [placeholder] and [preview] stand in while it loads; [overlay] lies over it and
 * [foreground] over the last frame once it has finished. Under the video (it shows through where no frame is drawn, as with audio)
 * [progressiveDraw] draws the state, the album cover's dominant colour and the cover; once
 * finished the video is removed and that drawing alone stays.
 */
@Composable
fun MediaPlayer(
    url: String,
    isAutoplay: Boolean,
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    preview: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    foreground: @Composable () -> Unit = {},
    progressiveDraw: (@Composable (MediaPlayerState, Color?, Painter?) -> Unit)? = null,
    placeholder: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // State and cover art are keyed on url, so a new URL starts from Loading with no cover.
    var state by remember(url) { mutableStateOf(MediaPlayerState.Loading) }
    var albumCover by remember(url) { mutableStateOf<Color?>(null) }
    var albumCoverPainter by remember(url) { mutableStateOf<Painter?>(null) }
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }
    // Keyed on the player, so a new URL disposes the old effect, which detaches the listener and
    // releases the old player.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                state = mediaPlayerState(player)
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                // No artwork, or bytes that do not decode, leave the previous cover values in
                // place.
                val data = mediaMetadata.artworkData ?: return
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return
                albumCoverPainter = BitmapPainter(bitmap.asImageBitmap())
                // The colour stays null when Palette finds no dominant swatch.
                albumCover = Palette.from(bitmap).generate().dominantSwatch?.let { Color(it.rgb) }
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    // These effects restart when the player changes, so a new player gets the current autoplay and
    // mute settings.
    LaunchedEffect(player, isAutoplay) { player.playWhenReady = isAutoplay }
    LaunchedEffect(player, isMuted) { player.volume = if (isMuted) 0f else 1f }

    Box(modifier) {
        if (state == MediaPlayerState.Loading) placeholder() else progressiveDraw?.invoke(state, albumCover, albumCoverPainter)
        // Without progressiveDraw the video view stays after the end.
        if (progressiveDraw == null || state != MediaPlayerState.Finished) {
            // key(player) rebuilds the TextureView for a new player so that the factory attaches
            // it; the factory alone runs only once for each view.
            key(player) {
                AndroidView(
                    factory = { TextureView(it).also(player::setVideoTextureView) },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        if (state == MediaPlayerState.Loading) preview()
        overlay()
        if (state == MediaPlayerState.Finished) foreground()
    }
}
