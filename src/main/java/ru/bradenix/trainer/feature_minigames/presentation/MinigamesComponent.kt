/*
 * Defines what a minigames screen observes and how it reports input: state comes as Value streams,
 * and every user action goes through onEvent as a MinigamesEvent.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameScope
import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

interface MinigamesComponent {

    val minigame: Value<Nullable<Minigame?>>
    val user: Value<Nullable<User?>>
    val strikeDays: Value<Int>
    val egeToks: Value<List<EgeTok>>
    val initialFilter: Value<Nullable<Slug?>>
    val correctCount: Value<Int>
    val incorrectCount: Value<Int>
    val minigameStats: Value<MinigameStats>
    /**
     * Unlike the other state, isEmbedded is a plain Boolean rather than a Value, so it has no
     * change stream to observe.
     */
    val isEmbedded: Boolean
    fun onEvent(event: MinigamesEvent)

    fun getOrCreateMinigameScope(
        keys: Any?,
        factory: () -> MinigameScope,
    ): MinigameScope
}
