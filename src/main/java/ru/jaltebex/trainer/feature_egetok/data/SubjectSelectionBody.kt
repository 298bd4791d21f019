/*
 * Request body for the subject-selection PATCH; Gson writes the ids under the key "subjects".
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectSelectionBody(
    @SerializedName("subjects")
    val subjects: List<Int>
)
