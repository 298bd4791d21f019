/*
 * Requests a Play in-app review flow and, if that request succeeds, launches it over this
 * Activity.
 */
package ru.bradenix.trainer.coreui.helper

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

fun Activity.showReview(onComplete: () -> Unit = {}) {
    val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            reviewManager.launchReviewFlow(this, request.result).addOnCompleteListener {
                // This is skipped entirely when the request fails, so callers cannot rely on it
                // being invoked.
                onComplete.invoke()
            }
        }
    }
}
