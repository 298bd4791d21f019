package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.State

// Количество страниц пейджера равно числу загруженных роликов
internal fun PagerPageCount(egeToksDelegate: State<List<*>>): () -> Int = { egeToksDelegate.value.size }
