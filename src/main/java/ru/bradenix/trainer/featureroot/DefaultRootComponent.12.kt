package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable
import ru.bradenix.trainer.coredomain.Slug

/**
 * Exempts the whole class from the method-length and branching limits.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
class DefaultRootComponent(
    private val componentContext: ComponentContext,
    private val themeSettings: ThemeSettings,
    private val isWebBuild: Boolean,
    private val onOpenExternal: (url: String) -> Unit,
    private val onFinish: () -> Unit = {},
) : RootComponent, ComponentContext by componentContext {
    // Serializable configurations of the root screens
    @Serializable
    sealed interface Config {
        /**
         * A data object keeps equality and toString stable when restored from saved state, so each
         * screen has one instance.
         */
        @Serializable
        data object Overview : Config

        @Serializable
        data object Streak : Config

        @Serializable
        data object History : Config

        @Serializable
        data object Profile : Config

        @Serializable
        data class FindFriend(val userId: Int?) : Config

        /**
         * Every field has a default, so Stats() is a valid config. The Pair is encoded with the
         * Pair serializer built into kotlinx.serialization.
         */
        @Serializable
        data class Stats(
            val teamId: Int? = null,
            val teamStats: Pair<Int, Int>? = null,
            val userId: Int? = null,
            val isStandalone: Boolean = false,
        ) : Config
        /**
         * TaskId must itself be serializable, or saving this config fails.
         */
        @Serializable
        data class MyTaskSolutions(val taskId: TaskId?) : Config
        @Serializable
        data class ProbnikStats(val initialFilter: Slug? = null) : Config
        @Serializable
        data class Rating(val isForTeams: Boolean) : Config
    }

}
