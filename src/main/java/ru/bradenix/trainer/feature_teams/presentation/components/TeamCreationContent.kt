/*
 * Shows a full-screen form for creating a team: the user enters a name and picks an avatar, then
 * the name and avatar string are passed to onFinish. The avatar can come from the system photo
 * picker or from the preset list in Constants.defaultAvatars. Both sources write to the same
 * imageUri, so the last choice wins. Form state is held with rememberSaveable inside the animated
 * content. The caller owns visibility and the loading flag, and is told about closing through
 * onDismiss (cancel icon or system back) and about submission through onFinish.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coreui.Constants
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

/**
 * Полноэкранное всплывающее окно для создания новой команды.
 *
 * @param visible флаг видимости контента
 * @param disposableStatusBar Composable для управления статусбаром
 * @param onDismiss callback при закрытии
 * @param onFinish callback создания команды
 * @param isLoading флаг загрузки
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamCreationContent(
    visible: Boolean,
    disposableStatusBar: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onFinish: (name: String, avatarUrl: String) -> Unit,
    isLoading: Boolean,
) {
    // The popup is composed on every call, and whether anything shows is decided by the
    // AnimatedVisibility inside it.
    FullscreenPopup {
        // When visible turns false, the content stays until the exit animation ends and then
        // leaves composition. That discards the saveable state below, so the next opening starts
        // with an empty name and no avatar.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // Статус-бар для этого экрана
            disposableStatusBar()

            // Состояние: имя команды и ссылка на аватар
            var name by rememberSaveable { mutableStateOf("") }
            // Holds either a content URI string from the photo picker or an entry from the preset
            // avatars, and is passed to onFinish unchanged.
            var imageUri by rememberSaveable { mutableStateOf("") }
            // Given to AvatarSelection together with a callback that overwrites imageUri and one
            // that resets this flag to false. The edit button is the only place that sets it to
            // true.
            var isAvatarSelectionVisible by rememberSaveable { mutableStateOf(false) }

            // Фокус-менеджер для снятия фокуса по тапу вне поля
            val focusManager = LocalFocusManager.current

            // The Unit key installs the tap detector once, so it keeps the focusManager captured
            // on first composition.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Theme.colorScheme.surfaceVariant,
                        shape = RectangleShape
                    )
                    .pointerInput(Unit) {
                        // Only a completed tap clears focus, which drops the cursor from the name
                        // field; drags over the form do not.
                        detectTapGestures(
                            onTap = { focusManager.clearFocus() }
                        )
                    },
            ) {
                // Выбор аватара через системный Photo Picker
                val imageUriPicker = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.PickVisualMedia()
                ) { uri ->
                    uri?.let { imageUri = it.toString() }
                }
                // Shared as the click handler of the avatar picture. The default request lets the
                // picker offer images and video. A cancelled pick returns a null uri, which the
                // callback ignores, so the previous avatar stays.
                val pickImage = {
                    imageUriPicker.launch(PickVisualMediaRequest())
                }

                // Uses the same surfaceVariant colour as the enclosing column so the bar and form
                // read as one surface.
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(id = R.string.teams_new_team_title)
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onDismiss) {
                            // Calls the same onDismiss as the system back handler below, and
                            // neither resets name or imageUri itself.
                            Icon(Icons.Default.Cancel, "Back button")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Theme.colorScheme.surfaceVariant
                    )
                )

                // The weight gives this column the height left under the app bar. The insets
                // padding lifts the content above the navigation bar and keyboard, so the bottom
                // button stays reachable while typing.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .navigationBarsPadding()
                        .imePadding(),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A 100 dp circular avatar, cropped to fill. Tapping it opens the photo
                        // picker, and while the model loads the placeholder icon is shown.
                        Picture(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(CircleShape)
                                .clickable(onClick = pickImage),
                            model = imageUri,
                            shape = CircleShape,
                            contentScale = ContentScale.Crop,
                            loading = {
                                Icon(
                                    Icons.Default.ImageNotSupported,
                                    "Изображение не загружено",
                                )

                            }
                        )
                        // Открывает выбор аватара из стандартного набора
                        TextButton(
                            onClick = {
                                isAvatarSelectionVisible = true
                            }
                        ) {
                            // Opens the preset list rather than the photo picker, so each avatar
                            // source has its own control.
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        Spacer(modifier = Modifier.height(16.dp))

                        // Поле ввода названия команды
                        TextInput(
                            value = name,
                            onValueChange = {
                                name = it
                            },
                            hint = stringResource(id = R.string.teams_new_team_hint),
                            backgroundColor = Theme.colorScheme.background
                        )
                    }
                    // The flexible spacer pushes the create button to the bottom. The button is
                    // enabled as soon as name has any character, even only spaces, and no avatar
                    // is required.
                    Spacer(modifier = Modifier.weight(1f))

                    // Кнопка завершения создания команды
                    PrimaryButton(
                        text = stringResource(id = R.string.teams_new_team_button),
                        onClick = {
                            onFinish(name, imageUri)

                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = name.isNotEmpty(),
                        isLoading = isLoading
                    )
                }
            }

            // Active while this content is composed, including during the exit animation. It
            // replaces the default back navigation with onDismiss.
            BackHandler {
                onDismiss()
            }

            // Выбор аватара из стандартного набора
            AvatarSelection(
                isAvatarSelectionVisible,
                Constants.defaultAvatars,
                { imageUri = it },
                { isAvatarSelectionVisible = false }
            )
        }
    }
}
