/*
 * Resets the context sheet to Closed regardless of its prior value, so calling it twice gives the
 * same result.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.ContextSheetState

private object DefaultRootComponentOnEvent9 : (ContextSheetState) -> ContextSheetState {
    override fun invoke(it: ContextSheetState): ContextSheetState = ContextSheetState.Closed
}
