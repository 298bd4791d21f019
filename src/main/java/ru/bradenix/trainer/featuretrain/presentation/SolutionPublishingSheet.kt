/*
 * Renders the full-screen editor where a student writes a solution to the current task and
 * attaches gallery images or camera photos before publishing it. The activity, scope, component,
 * metrics and main snackbar host are passed in once, and invoke() is drawn inside an animated
 * visibility scope. The live task state decides what is shown, while a second state keeps a copy
 * so the content outlives the exit animation. Text, picked image Uris and the sending flag live in
 * saveable states, which PublishSolutionClick receives together with the task and the main
 * snackbar host.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * solutionPublishingTaskDelegate is only read here. previousTaskDelegate is written by the effects
 * in invoke, so any other reader sees the last task until this content leaves composition.
 */
internal class SolutionPublishingSheet(
    private val solutionPublishingTaskDelegate: State<TaskModel?>,
    private val previousTaskDelegate: MutableState<TaskModel?>,
    private val scope: CoroutineScope,
    private val context: Activity,
    private val component: TrainComponent,
    private val metrics: Metrics,
    private val mainSnackbarHost: SnackbarHostState
) {
    /**
     * The scope passed in is the surrounding AnimatedVisibility's, and TakePhotoAction gets it
     * too.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Keeps the last published task so the content stays visible while the exit animation runs
        SideEffect {
            // Only a non-null task overwrites the copy, so a null during the exit animation leaves
            // the last task in place.
            solutionPublishingTaskDelegate.value?.let { previousTaskDelegate.value = it }
        }
        DisposableEffect(Unit) {
            // Clears the kept task when this content leaves composition, so a later open can't
            // show a stale task before the live state sets it again.
            onDispose { previousTaskDelegate.value = null }
        }
        // Reads the kept copy, not the live state, so the screen still draws after publishing
        // ends; with no task ever seen it renders nothing, and the effects above stay registered.
        val task = previousTaskDelegate.value ?: return
        // A host local to this sheet, separate from mainSnackbarHost, which goes to
        // PublishSolutionClick. It is recreated whenever this content enters composition again.
        val snackbarHostState = remember { SnackbarHostState() }
        // Saved across configuration changes, so picked images survive rotation; new picks are
        // appended, never replace the list.
        val imageUrisState = rememberSaveable { mutableStateOf<List<Uri>>(emptyList()) }
        val imageUris by imageUrisState
        // Any change to the picked images, including the first composition with an empty list,
        // hides a snackbar still showing on the local host.
        LaunchedEffect(imageUris) {
            // Launched in the outer scope, so the dismissal can finish even if this effect
            // restarts on the next image change.
            scope.launch { snackbarHostState.currentSnackbarData?.dismiss() }
        }
        // PublishSolutionClick receives this state object, not the string, so it reads the text as
        // it is at click time.
        val tempTextState = rememberSaveable { mutableStateOf("") }
        var tempText by tempTextState
        // The new Uris are appended to the current ones, so two images plus three more gives five.
        // A cancelled picker returns an empty list and leaves the list unchanged.
        val imageUriPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            imageUrisState.value = imageUris + uris
        }
        // Any image MIME type is accepted.
        val pickImage = { imageUriPicker.launch("image/*") }
        // The target Uri is saved before the camera opens, because the result callback only
        // reports success and the Activity may be recreated meanwhile.
        val takePhotoUri = rememberSaveable { TakePhotoUriInitializer() }
        // The handler gets the saved target and the shared image list as states, not values, so it
        // sees the current ones when the camera result arrives.
        val takePhotoLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            TakePhotoResultHandler(takePhotoUri, imageUrisState),
        )
        // A fresh Uri per shot, so each photo gets its own target and earlier ones are not
        // overwritten.
        val takePhoto = TakePhotoAction(context, animatedVisibilityScope, takePhotoLauncher, takePhotoUri)
        // The Box lets the local snackbar host float over the bottom of the column.
        Box {
            // surfaceVariant fills the whole screen, so the top bar and the area around the
            // rounded body share one colour.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colorScheme.surfaceVariant)
            ) {
                // Close uses CloseTaskPublishingClick, the same handler that system back gets at
                // the end.
                TopAppBar(
                    title = ComposableSingletonsTrainContentKt.solutionTitle,
                    navigationIcon = {
                        IconButton(onClick = CloseTaskPublishingClick(component)) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.surfaceVariant)
                )
                // Modifier order matters here. clip comes before background, so the rounded top
                // cuts the fill. The paddings come after verticalScroll, so they apply inside the
                // scrolling content and let the end of the form scroll above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(Theme.shapes.midLargeTop)
                        .background(Theme.colorScheme.background)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                        .imePadding()
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Fed by onTextLayout, so size changes land one layout after the text
                        // changes; not saved, it restarts at 0 after recreation.
                        var lineCount by remember { mutableIntStateOf(0) }
                        // The text shrinks as the answer grows longer
                        val fontSize = when (lineCount) {
                            in 0 until 5 -> 20
                            in 5 until 10 -> 18
                            else -> 16
                        }
                        // Line height follows the same steps as the font size, about 1.3 to 1.4
                        // times it, e.g. 20sp text on 26sp lines.
                        val lineHeight = when (lineCount) {
                            in 0 until 5 -> 26
                            in 5 until 10 -> 24
                            else -> 22
                        }
                        // The sizes come from the previous layout's line count. With 7 lines the
                        // next pass uses 18sp on 24sp lines, and at 10 or more it uses 16sp on
                        // 22sp lines; smaller text can drop the count back below a step. The field
                        // draws only the text, with no border or placeholder.
                        BasicTextField(
                            value = tempText,
                            onValueChange = { tempText = it },
                            modifier = Modifier.fillMaxHeight(),
                            textStyle = Theme.typography.bodyLarge.copy(
                                color = Theme.colorScheme.onBackground,
                                fontSize = fontSize.sp,
                                lineHeight = lineHeight.sp
                            ),
                            onTextLayout = { lineCount = it.lineCount },
                            cursorBrush = SolidColor(Theme.colorScheme.primary),
                            decorationBox = { innerTextField -> innerTextField() }
                        )
                        // The clear button only empties the text; picked images are kept.
                        AnimatedVisibility(visible = tempText.isNotEmpty()) {
                            IconButton(onClick = { tempText = "" }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                    AnimatedVisibility(visible = imageUris.isNotEmpty()) {
                        // Images show in picked order; duplicates from repeated picks are shown
                        // twice.
                        LazyRow {
                            // Items have no key, so they are tracked by position. Each item
                            // receives the full list, the writable state and its index.
                            items(imageUris.size) { LazyRowItemContent(imageUris, imageUrisState).invoke(this, it) }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Row {
                        // Both attach buttons take the default colours and recolour them to the
                        // sheet's surface and text colours.
                        SecondaryButton(
                            onClick = pickImage,
                            colors = SecondaryButtonDefaults.colors.copy(
                                containerColor = Theme.colorScheme.surfaceVariant,
                                contentColor = Theme.colorScheme.onBackground
                            )
                        ) {
                            Icon(painter = painterResource(R.drawable.ic_image), contentDescription = null)
                            Text(text = stringResource(R.string.select_from_gallery))
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // TakePhotoAction is rebuilt on each composition with the current launcher
                        // and the saved target Uri.
                        SecondaryButton(
                            onClick = takePhoto,
                            colors = SecondaryButtonDefaults.colors.copy(
                                containerColor = Theme.colorScheme.surfaceVariant,
                                contentColor = Theme.colorScheme.onBackground
                            )
                        ) {
                            Icon(painter = painterResource(R.drawable.ic_camera), contentDescription = null)
                            Text(text = stringResource(R.string.take_photo))
                        }
                        // The weight pushes the publish button to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Saved so the button keeps its loading state across recreation until
                        // the publish result resets it.
                        val isSendingState = rememberSaveable { IsSendingState() }
                        val isSending by isSendingState
                        // Needs text or at least one image; the loading flag does not disable the
                        // click, only shows progress.
                        PrimaryButton(
                            text = stringResource(R.string.task_publish_solution),
                            onClick = PublishSolutionClick(metrics, component, task, isSendingState, tempTextState, imageUrisState, mainSnackbarHost, context),
                            enabled = tempText.isNotEmpty() || imageUris.isNotEmpty(),
                            isLoading = isSending
                        )
                    }
                }
            }
            // Padded for the keyboard so local snackbars sit above it instead of behind it.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .imePadding()
                    .align(Alignment.BottomCenter)
            ) { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        }
        // System back closes the same way as the close icon, rather than leaving the whole screen.
        BackHandler(onBack = CloseTaskPublishingClick(component))
    }
}
