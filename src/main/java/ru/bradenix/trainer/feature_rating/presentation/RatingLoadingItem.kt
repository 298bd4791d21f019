/*
 * Adds one list item holding a centred spinner, which is shown while isRatingLoadingDelegate is
 * true. The spinner animates in and out so the list grows or shrinks smoothly as loading starts
 * and stops.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import ru.bradenix.trainer.coreui.composables.Theme

internal fun LazyListScope.ratingLoadingItem(
    thisColumn: ColumnScope,
    isRatingLoadingDelegate: State<Boolean>,
) {
    item {
        // Running inside the column scope selects ColumnScope's AnimatedVisibility. By default it
        // fades the item in while expanding it vertically, and fades it out while shrinking it.
        with(thisColumn) {
            AnimatedVisibility(
                visible = isRatingLoadingDelegate.value,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The box is square and at least 56dp tall. The 16dp vertical padding sits
                    // inside that square, so the spinner gets the height minus 32dp.
                    Box(
                        modifier = Modifier
                            .heightIn(min = 56.dp)
                            .aspectRatio(1f)
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Preloader()
                    }
                }
            }
        }
    }

}

/** The rating's loading spinner, in the primary colour. */
@Composable
internal fun Preloader() = CircularProgressIndicator(color = Theme.colorScheme.primary)
