/*
 * Plays a list of audio links as a column of compact pill-shaped players, with one MediaPlayer per
 * link. Each item builds its player inside produceState and prepares it asynchronously. A spinner
 * shows until the prepared callback clears the loading flag; then the item shows a play/pause
 * button, a decorative bar strip and the track length. The isLoading and isMediaPlaying flags are
 * written by the player callbacks, the lifecycle observer and the click handler, and they drive
 * what is drawn. The player is released when the item leaves composition or its link changes, and
 * paused when the lifecycle owner reaches ON_STOP.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import kotlin.math.roundToInt
import kotlin.random.Random

import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Renders one item per link, in list order. Duplicate links each get their own player, and an
 * empty list renders an empty column.
 */
@Composable
fun AudioAttachmentsPlayer(audioLinks: List<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        audioLinks.forEach { url ->
            AudioPlayerItem(
                url = url,
            )
        }
    }
}

@Composable
private fun AudioPlayerItem(url: String) {
    val context = LocalContext.current
    // Both flags are remembered outside produceState, so the player callbacks, the observer and
    // the toggle all write the same state. isLoading starts true, so the first frame shows the
    // spinner.
    val isLoading = remember { mutableStateOf(true) }
    val isMediaPlaying = remember { mutableStateOf(false) }

    // The coroutine restarts when url changes. Because mediaPlayer is read through the state
    // delegate, every read, including those inside the lambdas below, sees the current player or
    // null.
    val mediaPlayer by produceState<MediaPlayer?>(initialValue = null, key1 = url) {
        // If construction or setDataSource throws, runCatching swallows the exception and value is
        // never assigned, so mediaPlayer stays null.
        runCatching {
            isLoading.value = true
            value = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build(),
                )
                // When a track ends it is rewound and stays prepared, so a later start plays it
                // again. isMediaPlaying is reset here, so the icon shows play when a track ends.
                setOnCompletionListener { player ->
                    player.seekTo(0)
                    isMediaPlaying.value = false
                }

                // This is the only place loading ends. The toggle checks isLoading, so start is
                // never called before this fires.
                setOnPreparedListener {
                    isLoading.value = false
                }

                setDataSource(context, Uri.parse(url))
                // Preparation does not block composition, and value is assigned as soon as apply
                // returns, before preparation finishes.
                prepareAsync()
            }
        }

        // Освобождаем плеер, когда элемент уходит из композиции или меняется ссылка
        awaitDispose {
            // Both calls are null-safe because value stays null when building the player failed.
            value?.stop()
            value?.release()
        }
    }

    // Для отключения звука при уходе на бекграунд
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed only on lifecycleOwner, not on the player. The observer still reaches a
    // newly produced player because reading mediaPlayer goes through the state delegate.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                // On ON_STOP playback halts and the icon flips to play. The player is paused
                // rather than stopped, so it stays prepared and can play again.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                }
                // The flag is cleared even when nothing was playing, which keeps the icon in step
                // with the player.
                isMediaPlaying.value = false
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The flag is set before start or pause, so it is true exactly when the call made is start.
    // For a paused player, isPlaying is false, so the flag becomes true and start runs; for a
    // playing one, the flag becomes false and pause runs. With a null player both checks are
    // false, the flag becomes false and the null-safe pause does nothing. Clicks during loading
    // are ignored.
    val togglePlaying = remember(mediaPlayer) {
        {
            if (!isLoading.value) {
                isMediaPlaying.value = mediaPlayer?.isPlaying == false
                if (mediaPlayer?.isPlaying == false) {
                    mediaPlayer?.start()
                } else {
                    mediaPlayer?.pause()
                }
            }
        }
    }

    // The text is recomputed when mediaPlayer changes. Duration is in milliseconds, and -1 yields
    // null, so no text is shown. For example, 125000 ms becomes 125 s, which is 2 minutes and 5
    // seconds, giving "2:05". Seconds are padded to two digits and minutes are not capped, so
    // 3725000 ms gives "62:05".
    val durationText = remember(mediaPlayer) {
        derivedStateOf {
            mediaPlayer?.duration
                ?.takeIf { !it.equals(-1) }      // метод такое отдает
                ?.run {
                    val totalSeconds = this.div(1000)
                    val minutes = totalSeconds.div(60)
                    val seconds = totalSeconds.rem(60)
                    val formattedSeconds = seconds.toString().padStart(2, '0')
                    "$minutes:$formattedSeconds"
                }
        }
    }

    Box(
        modifier = Modifier
            .height(48.dp)
            .clip(CircleShape)
            .background(
                color = Theme.colorScheme.outline,
            )
            .padding(
                start = 20.dp,
                top = 12.dp,
                end = 24.dp,
                bottom = 12.dp,
            )
            .fillMaxWidth(),
    ) {
        // Crossfades between a 24dp spinner while loading and the button, bars and duration once
        // prepared.
        AnimatedContent(targetState = isLoading.value) { loading ->
            val contentColor = Theme.colorScheme.outlineVariant
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (loading) {
                    CircularProgressIndicator(
                        color = contentColor,
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    // кнопка play/pause
                    AnimatedContent(targetState = isMediaPlaying.value) { isPlaying ->
                        Icon(
                            imageVector = if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                            contentDescription = null,
                            tint = contentColor,
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable(
                                    onClick = togglePlaying,
                                )
                                .padding(2.dp),
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    // визуальное сопровождение плеера
                    Box(
                        modifier = Modifier
                            .weight(1f, true)
                            .drawBehind {
                                // Heights are whole pixels because Random.nextInt takes ints,
                                // while bar width and gap stay as floats.
                                val maxHeight = 16.dp.roundToPx()
                                val minHeight = 4.dp.roundToPx()
                                val barWidth = 2.dp.toPx()
                                val gap = 1.dp.toPx()
                                val segmentWidth = barWidth + gap
                                // At density 1, a 150px wide box gives a 3px segment and 50 bars.
                                val barsCount = (size.width / segmentWidth).roundToInt()

                                // Each bar gets a random height from 4dp up to, but not including,
                                // 16dp on every draw, so the pattern changes whenever this block
                                // redraws and carries no data from the audio.
                                repeat(barsCount) { index ->
                                    val barHeight = Random.nextInt(
                                        from = minHeight,
                                        until = maxHeight,
                                    ).toFloat()

                                    // Bars are centred vertically; a 10px bar in a 24px tall box
                                    // has its top at 7px. A radius equal to the bar width rounds
                                    // the ends.
                                    drawRoundRect(
                                        color = contentColor,
                                        topLeft = Offset(index * segmentWidth, (size.height - barHeight) / 2f),
                                        size = Size(barWidth, barHeight),
                                        cornerRadius = CornerRadius(barWidth, barWidth),
                                    )
                                }
                            },
                    )

                    // Показываем длительность трека, если она есть
                    AnimatedContent(targetState = durationText.value) { textDuration ->
                        if (textDuration != null) {
                            // The 16dp start padding sits inside the animated content, so no gap
                            // is left when the duration is null.
                            Text(
                                text = textDuration,
                                color = contentColor,
                                modifier = Modifier.padding(start = 16.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
