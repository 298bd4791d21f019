/*
 * Builds the next likes list from the previous toks followed by the loaded page. One extra tok is
 * appended at the very end when the current offset is a non-zero multiple of ten and the user
 * state calls for ads.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlin.random.Random
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds

internal class LoadedToksAppendLambda(
    private val success: Result.Success<List<EgeTok>>,
    private val component: DefaultEgeTokComponent
) : Function1<List<EgeTok>, List<EgeTok>> {
    override fun invoke(it: List<EgeTok>): List<EgeTok> {
        val list = it.toMutableList().also {
            it += success.data
        }
        // This is read before loadNewToksTask adds pageSize. With pageSize 5, an offset of 10 adds
        // the extra tok, while offsets of 5 and 0 do not.
        val page = component.currentPage
        // A demo video is appended at every non-zero multiple of 10 for users who are shown ads
        return if (page % 10 == 0 && page != 0) {
            // The extra tok gets a random id, empty strings and -1 counts, so it carries none of
            // the loaded data.
            if (component.userState.value.value.isNeedShowAds()) list + EgeTok(
                Random.nextInt(),
                "https://media.example/videos/demo_lesson.mp4",
                "",
                -1,
                null,
                "",
                null,
                -1,
                -1,
                -1,
                -1,
                false
            ) else list
        } else {
            list
        }
    }
}
