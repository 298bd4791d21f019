/*
 * Adds one lazy list entry per image of the solution, each shown as an ImagePageItem; with no
 * images it adds none.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal fun LazyListScope.SolutionImagesRow(item: StudentSolution) {
    items(item.images) { picture ->
        ImagePageItem(picture)
    }
}
