/*
 * Creates the reply-target id state; null means no comment is being replied to.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun ParentCommentIdStateInit(): MutableState<Int?> = mutableStateOf<Int?>(null)
