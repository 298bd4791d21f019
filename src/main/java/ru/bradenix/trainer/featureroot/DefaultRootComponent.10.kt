package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.e_2
import kotlinx.serialization.Serializable
import kotlin.random.Random

class DefaultRootComponent() : e_2, RootComponent {

    private lateinit var uuid: String

    /**
     * Configs are serializable so they can be saved and restored; a decoded uuid keeps its stored
     * value.
     */
    @Serializable
    sealed interface Config {
          /**
           * The random uuid default makes two otherwise identical configs unequal, so repeated
           * screens with the same ids stay distinct entries.
           */
          @Serializable
        data class EgeTok(
            val subjectId: Int? = null,
            val taskId: Int? = null,
            val egeTokId: Int? = null,
            val egeTokOffset: Int? = null,
            val uuid: Int = Random.nextInt()
        ) : Config

          @Serializable
        data class EgeTokAccount(val accountId: Int, val uuid: Int = Random.nextInt()) : Config
    }


}
