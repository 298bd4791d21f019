/*
 * Shows a full-screen editor for a push notification's title and subtitle, with a mock-up of the
 * notification that updates as the user types. Both texts live in saveable state inside the
 * scrolling column; each field ignores any edit that would pass its length limit and shows a
 * counter while focused. Keyboard visibility drives three things: the app bar divider, hiding the
 * mock-up, and a bottom bar whose measured height is fed back as extra bottom padding for the
 * scrolling column. Save passes the current texts to onPushCreated, and both the close icon and
 * system back call onDismiss.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import com.gigamole.composefadingedges.FadingEdgesGravity
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coreui.extension.isKeyboardVisibleAsState
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges

/**
 * The visible flag only drives the enter and exit animation; the popup host stays composed either
 * way. The default length limits are 40 characters for the title and 140 for the subtitle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PushPreview(
    visible: Boolean,
    onDismiss: () -> Unit,
    onPushCreated: (title: String, subtitle: String) -> Unit,
    title: String = stringResource(R.string.configure_push),
    buttonText: String = stringResource(R.string.save),
    initialTitle: String = "",
    initialSubtitle: String = "",
    maxTitleLength: Int = 40,
    maxSubtitleLength: Int = 140,
) {
    // The popup gets no dismiss callback of its own, so closing goes only through the close icon
    // and the BackHandler inside the animated content, both of which call onDismiss.
    FullscreenPopup(onDismiss = null, placeAboveAll = false) {
        // AnimatedVisibility removes its content from composition once the exit animation ends.
        // Everything below, including the edited texts and the back handler, therefore exists only
        // while the editor is shown or animating.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            // Captured once here so that both the background tap handler and the keyboard bar's
            // preview button can clear focus.
            val focusManager = LocalFocusManager.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colorScheme.background)
                    .pointerInput(Unit) {
                        // Tapping outside the inputs drops the focus and hides the keyboard
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                // This single keyboard flag drives the app bar divider, the hidden mock-up, the
                // animated gap above the save button and the bottom keyboard bar.
                val isKeyboardVisible by isKeyboardVisibleAsState()
                val scrollState = rememberScrollState()

                // The divider under the bar is drawn only while the keyboard is open or the
                // content has been scrolled away from its top.
                TopAppBar(
                    title = { Text(title) },
                    modifier = Modifier.drawBottomStroke(
                        enabled = isKeyboardVisible || scrollState.canScrollBackward
                    ),
                    navigationIcon = {
                        IconButton(onClick = onDismiss) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Theme.colorScheme.background
                    ),
                )

                // The weight gives this box all the height left under the app bar. The keyboard
                // bar is drawn on top of the scrolling column inside it rather than below it.
                Box(modifier = Modifier.weight(1f)) {
                    // Height of the keyboard action bar, reserved below the scrolling content
                    var bottomPadding by remember { mutableStateOf(0.dp) }
                    // Used both to turn the keyboard bar's measured pixel height into dp and to
                    // size the logo request in pixels.
                    val density = LocalDensity.current

                    // The padding modifiers come after verticalScroll, so they pad the scrolled
                    // content, not the viewport. The bottomPadding reserve therefore lets the last
                    // items scroll clear of the overlaid keyboard bar.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .padding(bottom = bottomPadding)
                            .padding(16.dp)
                    ) {
                        // The state is keyed on the initial value, so a caller passing a different
                        // initialTitle resets the field. Because it sits inside the animated
                        // content, it is dropped once the editor finishes hiding, and a reopened
                        // editor starts again from the initial values.
                        var pushTitle by rememberSaveable(initialTitle) { mutableStateOf(initialTitle) }
                        var pushSubtitle by rememberSaveable(initialSubtitle) { mutableStateOf(initialSubtitle) }

                        // The same interaction source is passed into TextInput, which lets this
                        // scope watch the field's focus and show the counter.
                        val titleInteractionSource = remember { MutableInteractionSource() }
                        val isTitleFocused by titleInteractionSource.collectIsFocusedAsState()

                        Text(stringResource(R.string.title))
                        Spacer(Modifier.height(8.dp))
                        // An edit longer than the limit is rejected as a whole, not cut down. With
                        // a 40-character limit and 38 characters typed, pasting 5 more leaves the
                        // title unchanged at 38.
                        TextInput(
                            value = pushTitle,
                            onValueChange = { if (it.length <= maxTitleLength) pushTitle = it },
                            hint = stringResource(R.string.push_title_hint),
                            interactionSource = titleInteractionSource,
                        )
                        // The counter appears only while the title field has focus, for example
                        // "12/40" after twelve characters with the default limit.
                        AnimatedVisibility(visible = isTitleFocused) {
                            Text(
                                text = "${pushTitle.length}/$maxTitleLength",
                                modifier = Modifier.padding(top = 8.dp),
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodyMedium,
                            )
                        }
                        Spacer(Modifier.height(20.dp))

                        val subtitleInteractionSource = remember { MutableInteractionSource() }
                        val isSubtitleFocused by subtitleInteractionSource.collectIsFocusedAsState()

                        Text(stringResource(R.string.subtitle))
                        Spacer(Modifier.height(8.dp))
                        // The subtitle gets at least six lines, and the same whole-edit rejection
                        // applies against maxSubtitleLength.
                        TextInput(
                            value = pushSubtitle,
                            hint = stringResource(R.string.push_subtitle_hint),
                            onValueChange = { if (it.length <= maxSubtitleLength) pushSubtitle = it },
                            minLines = 6,
                            interactionSource = subtitleInteractionSource,
                        )
                        // The counter works the same way as the title's; with the default limit it
                        // reads, for example, "57/140".
                        AnimatedVisibility(visible = isSubtitleFocused) {
                            Text(
                                text = "${pushSubtitle.length}/$maxSubtitleLength",
                                modifier = Modifier.padding(top = 8.dp),
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodyMedium,
                            )
                        }
                        Spacer(Modifier.weight(1f))

                        // The mock-up is hidden while the keyboard is up, which frees vertical
                        // space for the inputs. It comes back once focus is cleared and the
                        // keyboard goes away.
                        AnimatedVisibility(visible = !isKeyboardVisible) {
                            Box {
                                // The background picture fades out over its last 48 dp vertically.
                                // ContentScale.Inside keeps it from being scaled above its own
                                // size.
                                Image(
                                    painter = painterResource(R.drawable.push_preview),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 40.dp)
                                        .padding(horizontal = 36.dp)
                                        .fadingEdges(
                                            scrollableState = null,
                                            isVertical = true,
                                            length = 48.dp,
                                            gravity = FadingEdgesGravity.End,
                                        ),
                                    contentScale = ContentScale.Inside,
                                )
                                // The outer padding insets this card so it sits over the
                                // background picture, which is narrower because its own horizontal
                                // padding is smaller. The background is applied between the two
                                // paddings, so the 12 dp inner padding falls inside the rounded
                                // card.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 56.dp, vertical = 48.dp)
                                        .background(Theme.colorScheme.background, Theme.shapes.large)
                                        .padding(12.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    val context = LocalContext.current
                                    // The request is rebuilt only when density changes. Its pixel
                                    // size is 120 dp converted at the current density, for example
                                    // 360 px at a density of 3.
                                    val logoRequest = remember(density) {
                                        ImageRequest.Builder(context)
                                            .data(R.drawable.ic_launcher_foreground)
                                            .size(with(density) { 120.dp.roundToPx() })
                                            .build()
                                    }
                                    // The scale modifier comes after background and border, so
                                    // only the logo content is enlarged 1.5 times. The white 32 dp
                                    // tile and its thin outline stay at their laid-out size.
                                    Picture(
                                        modifier = Modifier
                                            .size(32.dp)
                                            .background(Color.White, Theme.shapes.small)
                                            .border(0.5.dp, Theme.colorScheme.outline, Theme.shapes.small)
                                            .scale(1.5f),
                                        imageRequest = logoRequest,
                                        shape = Theme.shapes.small,
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Column(modifier = Modifier.weight(1f)) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // The title takes the weighted width and ellipsizes on
                                            // one line, so the "now" label always keeps its place
                                            // at the end of the row.
                                            Text(
                                                text = pushTitle,
                                                modifier = Modifier.weight(1f),
                                                fontWeight = FontWeight.SemiBold,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = Theme.typography.bodySmall,
                                            )
                                            Text(
                                                text = stringResource(R.string.now),
                                                color = Theme.colorScheme.outlineVariant,
                                                fontSize = 10.sp,
                                                fontWeight = FontWeight.Normal,
                                                lineHeight = 12.sp,
                                            )
                                        }
                                        Spacer(Modifier.height(2.dp))
                                        // Like a real notification, the subtitle is cut to two
                                        // lines with an ellipsis however long the entered text is.
                                        Text(
                                            text = pushSubtitle,
                                            fontWeight = FontWeight.Normal,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                            style = Theme.typography.bodySmall,
                                        )
                                    }
                                }
                            }
                        }

                        // Save is enabled only when both texts are non-empty. The gap above it
                        // animates between 0 and 16 dp with the keyboard. The click only reports
                        // the current texts; hiding the editor is left to the caller.
                        PrimaryButton(
                            text = buttonText,
                            enabled = pushTitle.isNotEmpty() && pushSubtitle.isNotEmpty(),
                            modifier = Modifier
                                .padding(top = animateDpAsState(if (isKeyboardVisible) 16.dp else 0.dp).value)
                                .fillMaxWidth()
                                .navigationBarsPadding(),
                            onClick = { onPushCreated(pushTitle, pushSubtitle) },
                        )
                    }

                    // onSizeChanged sits outside imePadding, so the measured height includes the
                    // keyboard inset as well as the bar. The bottomPadding it writes therefore
                    // reserves room for both.
                    BoxAnimatedVisibility(
                        isKeyboardVisible,
                        Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { bottomPadding = with(density) { it.height.toDp() } }
                            .imePadding()
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Theme.colorScheme.background)
                                .drawTopStroke()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // This button does nothing but clear focus. When the keyboard closes
                            // as a result, isKeyboardVisible turns false and the mock-up above
                            // reappears.
                            PrimaryButton(
                                text = stringResource(R.string.show_preview),
                                onClick = { focusManager.clearFocus() },
                                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                            )
                        }
                    }
                }
            }
            // Registered inside the animated content, so it takes the back press only while the
            // editor is composed and routes it to the same onDismiss as the close icon.
            BackHandler { onDismiss() }
        }
    }
}
