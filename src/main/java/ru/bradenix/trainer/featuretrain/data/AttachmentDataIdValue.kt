/*
 * Parses a match's first group as Int; missing or overflowing gives null.
 */
package ru.bradenix.trainer.featuretrain.data

internal object AttachmentDataIdValue : (MatchResult) -> Int? {
    override fun invoke(result: MatchResult) =
        result.groupValues.getOrNull(1)?.toIntOrNull()
}
