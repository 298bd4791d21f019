package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Начальное состояние видимости панели комментариев
internal val CommentsSheetVisibleInit: () -> MutableState<Boolean> = { mutableStateOf(false) }
