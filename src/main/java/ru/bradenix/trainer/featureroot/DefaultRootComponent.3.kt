package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.reduce
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponent
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory
import ru.bradenix.featureaboutschool.presentation.AboutSchoolComponent
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountComponent
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksComponent
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/*
 * Root component: handles authorization (code check, cancel, finish),
 * the subscription check and creation of child components.
 */
class DefaultRootComponent(
    componentContext: ComponentContext,
    private val bookmarksComponentFactory: DefaultBookmarksComponent.Factory,
    private val aboutSchoolComponentFactory: DefaultAboutSchoolComponent.Factory,
    private val egeTokComponentFactory: EgeTokComponentFactory,
    private val egeTokAccountComponentFactory: DefaultEgeTokAccountComponent.Factory,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val abTestParams: MutableValue<ABTestParams>,
) : RootComponent, ComponentContext by componentContext {

    private val navigation = StackNavigation<Config>()

    private fun aboutSchoolComponent(ctx: ComponentContext): AboutSchoolComponent =
        aboutSchoolComponentFactory.invoke(ctx, user, navigation::pop)

    private fun bookmarksComponent(
        ctx: ComponentContext,
        config: Config.Bookmarks,
    ): BookmarksComponent =
        bookmarksComponentFactory.invoke(ctx, navigation::pop, config.slug)


    private val _authType = MutableValue<AuthType?>(null)
    private val _signState = MutableValue(false)
    private val _codeState = MutableValue<String?>(null)

    private var clazz = 0
    private var isAuthFromVk = false

    private lateinit var name: String
    private lateinit var uuid: String

    private var codeJob: Job? = null

    /**
     * This resets the auth type, the sign state and the VK flag together, so no part of a
     * half-finished authorization carries into the next attempt.
     */
    private fun cancelAuthorization() {
        _authType.updateNullable { resetAuthType() }
        _signState.reduce { resetSignState() }
        isAuthFromVk = false
    }

    private fun checkAuthCode(code: String) {
        // Each new code cancels the previous check, so a slower, older request can never write its
        // result to the code state after a newer one.
        codeJob?.cancel()
        codeJob =
            coroutineScope.launch {
                // The 100 ms pause lets a quick run of calls collapse into one check, because each
                // call cancels the job that is still waiting.
                delay(100)
                _codeState.updateNullable { clearCodeStateBeforeCheck() }
                // This reads uuid and name, which are lateinit, so it throws if a check runs
                // before both have been assigned.
                val result = userRepository.checkAuthCode(code, uuid, clazz, name)
                if (result is Result.Success) {
                    _codeState.updateNullable { clearCodeStateOnSuccess() }
                    _signState.reduce { signStateOnSuccess() }
                    metrics.onEvent(
                        MetricsEvent.AuthCompleted(
                            result.data.id,
                            MetricsEvent.Way.Phone
                        )
                    )
                }
                // A result that is neither Success nor Error leaves the code and sign states
                // exactly as the two clears above left them.
                if (result is Result.Error) _codeState.reduce { codeStateOnError() }
            }
    }

    private fun finishAuth(onRedirect: (Boolean) -> Unit) {
        coroutineScope.launch {
            if (abTestParams.value.immediateTgRedirect == true) {
                // Classes 10 and 11 are the only values that pass true to the redirect callback;
                // any other class, including the default 0, passes false.
                onRedirect.invoke(clazz in 10..11)
                // The settings are written only when the immediate redirect flag is exactly true;
                // a null or false flag skips both the redirect and the settings update.
                settingsRepository.updateSettings {
                    screenshot(true)
                    isFirstEntry(false)
                    isShowPaywall(true)
                    isShowNeuralWidget(true)
                }
            }
            // Authorization is cancelled whatever the A/B flag is, so the auth type and sign state
            // are reset even when no redirect took place.
            onEvent(RootEvent.CancelAuthorization)
        }
    }

    private fun checkSubscription() {
        coroutineScope.launch {
            // This waits 100 ms before asking the repository for the subscription, and the launch
            // means the caller never waits for the check.
            delay(100)
            userRepository.checkSubscription()
        }
    }

    /**
     * The when has no else branch, so adding a Config subtype fails to compile until a child is
     * mapped for it here.
     */
    private fun child(config: Config, ctx: ComponentContext): RootComponent.Child =
        when (config) {
            Config.Subjects -> RootComponent.Child.Subjects(subjectsComponent(ctx))
            is Config.Train -> RootComponent.Child.Train(trainComponent(ctx, config))
            is Config.Stats -> RootComponent.Child.Stats(statsComponent(ctx, config))
            Config.Profile -> RootComponent.Child.Profile(profileComponent(ctx))
            is Config.Rating -> RootComponent.Child.Rating(ratingComponent(ctx, config))
            is Config.TasksSelection -> RootComponent.Child.TasksSelection(
                tasksSelectionComponent(ctx, config)
            )
            is Config.Onboarding -> RootComponent.Child.Onboarding(onboardingComponent(ctx))
            is Config.EgeTok -> RootComponent.Child.EgeTok(egeTokComponent(ctx, config))
            is Config.EgeTokAccount -> RootComponent.Child.EgeTokAccount(
                egeTokAccountComponent(ctx, config)
            )
            is Config.Landing -> RootComponent.Child.Landing(landingComponent(ctx, config))
            Config.Teams -> RootComponent.Child.Teams(teamsComponent(ctx))
            is Config.Minigames -> RootComponent.Child.Minigames(minigamesComponent(ctx, config))
            is Config.ProbnikStats -> RootComponent.Child.ProbnikStats(
                probnikStatsComponent(ctx, config)
            )
            is Config.PremiumPaywall -> RootComponent.Child.PremiumPaywall(
                premiumPaywallComponent(ctx, config)
            )
            Config.Streak -> RootComponent.Child.Streak(streakComponent(ctx))
            is Config.Bookmarks -> RootComponent.Child.Bookmarks(bookmarksComponent(ctx, config))
            Config.AboutSchool -> RootComponent.Child.AboutSchool(aboutSchoolComponent(ctx))
        }

    private fun egeTokAccountComponent(
        ctx: ComponentContext,
        config: Config.EgeTokAccount,
    ): EgeTokAccountComponent = egeTokAccountComponentFactory.invoke(
        ctx,
        navigation::pop,
        config.accountId,
        { id, offset ->
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.AccountTT))
            // pushNew adds the config only when it differs from the current top, so a repeated tap
            // with the same id and offset does not push a duplicate.
            navigation.pushNew(
                Config.EgeTok(egeTokId = id, egeTokOffset = offset)
            )
        },
        user
    )

    private fun egeTokComponent(
        ctx: ComponentContext,
        config: Config.EgeTok,
    ): EgeTokComponent = egeTokComponentFactory.invoke(
        ctx,
        navigation::pop,
        {
            // Leaving EgeTok this way clears the whole stack and leaves Subjects as its only
            // entry, so Back cannot return to EgeTok.
            navigation.replaceAll(Config.Subjects)
        },
        config.subjectId,
        config.taskId,
        {
            // The account screen is pushed on top of the stack, so popping it returns to the same
            // EgeTok screen.
            navigation.pushNew(Config.EgeTokAccount(it))
        },
        {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.EgeTok))
            // Mini-games, Landing and Stats replace the whole stack, as tab switches do, instead
            // of being pushed on top of EgeTok.
            navigation.replaceAll(Config.Minigames())
        },
        {
            metrics.onEvent(MetricsEvent.OpenLanding(MetricsPage.EgeTok, MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        {
            navigation.replaceAll(Config.Stats())
        },
        config.egeTokId,
        config.egeTokOffset,
        user
    )
}
