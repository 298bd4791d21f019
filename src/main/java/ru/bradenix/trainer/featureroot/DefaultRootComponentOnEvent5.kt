/*
 * Closes the context sheet: whatever state arrives, including an already closed one, the result is
 * Closed.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.ContextSheetState

private object DefaultRootComponentOnEvent5 : (ContextSheetState) -> ContextSheetState {
    override fun invoke(it: ContextSheetState): ContextSheetState = ContextSheetState.Closed
}
