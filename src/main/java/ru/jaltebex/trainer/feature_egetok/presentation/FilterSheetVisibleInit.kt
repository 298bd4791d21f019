package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Начальное состояние видимости панели фильтров
internal val FilterSheetVisibleInit: () -> MutableState<Boolean> = { mutableStateOf(false) }
