/*
 * Creates the typed-comment state, starting empty; CommentTextChanged and ClearReplyTarget write
 * to it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun CommentStateInit(): MutableState<String> = mutableStateOf("")
