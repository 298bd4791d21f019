/*
 * Lazily finds every data-id number in a match's first group, converting each with
 * AudioLinkDataIdValue.
 */
package ru.bradenix.trainer.featuretrain.data

internal object AudioLinkDataIds : (MatchResult) -> Sequence<Int?> {
    override fun invoke(audioResult: MatchResult): Sequence<Int?> {
        // No first group yields nothing.
        val imagesString = audioResult.groupValues.getOrNull(1)
        // Collects every data-id="<number>" value inside the captured fragment
        return Regex("data-id=\"(\\d+)\"").findAll(imagesString ?: "")
            .map(AudioLinkDataIdValue)
    }
}
