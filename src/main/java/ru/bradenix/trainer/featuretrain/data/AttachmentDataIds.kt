/*
 * Lazily yields each data-id number found in a match's first group, parsed by
 * AttachmentDataIdValue.
 */
package ru.bradenix.trainer.featuretrain.data

internal object AttachmentDataIds : (MatchResult) -> Sequence<Int?> {
    override fun invoke(audioResult: MatchResult): Sequence<Int?> {
        // No first group means no ids.
        val imagesString = audioResult.groupValues.getOrNull(1)
        // Collects every data-id="<number>" value inside the captured fragment
        return Regex("data-id=\"(\\d+)\"")
            .findAll(imagesString ?: "").map(AttachmentDataIdValue)
    }
}
