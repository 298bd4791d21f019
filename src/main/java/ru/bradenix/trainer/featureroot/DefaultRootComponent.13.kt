package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable
import ru.bradenix.trainer.coredomain.Slug

class DefaultRootComponent internal constructor(
    componentContext: ComponentContext,
) : RootComponent, ComponentContext by componentContext {

    private lateinit var name: String

    @Serializable
    sealed interface Config {

        @Serializable
        data object Subjects : Config

        @Serializable
        data object Teams : Config

        /**
         * page defaults to 0 when not passed.
         */
        @Serializable
        data class TasksSelection(
            val id: Int,
            val name: String,
            val slug: Slug,
            val page: Int = 0,
        ) : Config

        /**
         * Null taskNumberIds, trialVariantId or selectedTopicIds means that filter was not given,
         * which differs from an empty list.
         */
        @Serializable
        data class Train(
            val taskNumberIds: List<Int>?,
            val subjectId: Int,
            val isRandom: Boolean,
            val enableSolvedTasks: Boolean,
            val trialVariantId: Int?,
            val selectedTopicIds: List<Int>?,
        ) : Config
    }

    interface Factory {

        operator fun invoke(
            componentContext: ComponentContext,
        ): DefaultRootComponent

    }

}
