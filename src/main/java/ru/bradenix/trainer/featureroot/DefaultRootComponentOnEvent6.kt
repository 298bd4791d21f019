/*
 * Clears the redirect sheet by returning null for any input, null included.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.RedirectSheetState

private object DefaultRootComponentOnEvent6 : (RedirectSheetState?) -> RedirectSheetState? {
    override fun invoke(it: RedirectSheetState?): RedirectSheetState? = null
}
