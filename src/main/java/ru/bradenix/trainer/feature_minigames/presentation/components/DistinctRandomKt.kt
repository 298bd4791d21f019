/*
 * Picks a random element through DistinctRandom when there are several, and through plain Random
 * otherwise.
 */
@file:JvmName("DistinctRandomKt")

package ru.bradenix.trainer.feature_minigames.presentation.components

import kotlin.collections.random
import kotlin.random.Random

fun <T> Collection<T>.distinctRandom(): T {
    return if (size > 1) random(DistinctRandom) else random(Random)
}
