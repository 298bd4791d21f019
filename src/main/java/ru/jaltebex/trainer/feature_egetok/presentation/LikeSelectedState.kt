/*
 * Remembers a mutable like flag seeded from egeTok.isLiked. remember has no key, so later isLiked
 * changes never reset it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

@Composable
private fun LikeSelectedState(egeTok: EgeTok): MutableState<Boolean> =
    remember { mutableStateOf(egeTok.isLiked) }
