/*
 * Hands a link string to Android as a view intent.
 */
package ru.bradenix.trainer.coredata

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.bradenix.trainer.coredomain.DomainLinkHandler

/** Opens a link in whatever app handles it (the browser for web links); a null link does nothing. */
class DomainLinkHandlerImpl(private val context: Context) : DomainLinkHandler {
    override fun open(uri: String?) {
        uri ?: return
        // The new-task flag lets the start succeed from a non-Activity context, which Android
        // otherwise refuses.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
