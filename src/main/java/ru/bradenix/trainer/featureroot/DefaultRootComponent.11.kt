package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable
import ru.bradenix.trainer.coredomain.MetricsPage

class DefaultRootComponent(
    componentContext: ComponentContext,
    onboardingRepository: OnboardingRepository,
    private val buildHome: ComponentFactory<HomeRouter, HomeComponent>,
    private val buildLanding: (ComponentContext, (Boolean) -> Unit, Boolean, String, String, Int) -> LandingComponent,
    private val buildOnboarding: ComponentFactory<OnboardingOutput, OnboardingComponent>,
) : ComponentContext by componentContext, RootComponent {

    // Screens that the root can open, with their settings.
    @Serializable
    sealed interface Config {
        /**
         * Defaults open an embedded screen with no preset filter or game.
         */
        @Serializable data class Minigames(
            val isEmbedded: Boolean = true,
            val initialFilter: String? = null,
            val initialGame: String? = null,
        ) : Config
        @Serializable data object Onboarding : Config
        /**
         * Defaults open a non-standalone landing at its first page, reported under the landing
         * metrics page.
         */
        @Serializable data class Landing(
            val isStandalone: Boolean = false,
            val page: String = MetricsPage.Landing.page,
            val initialPage: Int = 0,
        ) : Config
        /**
         * Both fields are required, so every navigation to this screen must name the page and the
         * way; unlike the other configs it has no defaults.
         */
        @Serializable data class PremiumPaywall(val page: String, val way: String) : Config
    }

}
