/*
 * Reads a match's first group as Int; absent or out-of-range gives null.
 */
package ru.bradenix.trainer.featuretrain.data

internal object AudioLinkDataIdValue : (MatchResult) -> Int? {
    override fun invoke(result: MatchResult) =
        result.groupValues.getOrNull(1)?.toIntOrNull()
}
