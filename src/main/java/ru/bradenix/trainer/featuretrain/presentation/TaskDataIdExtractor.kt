package ru.bradenix.trainer.featuretrain.presentation

import kotlin.text.MatchResult

/**
 * Turns a regex match's first capture group into an Int, or yields null if the group is absent or
 * not numeric.
 */
internal object TaskDataIdExtractor : (MatchResult) -> Int? {
    override fun invoke(it: MatchResult): Int? {
        return it.groupValues.getOrNull(1)?.toIntOrNull()
    }
}
