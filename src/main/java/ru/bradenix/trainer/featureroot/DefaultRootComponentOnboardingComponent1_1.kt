/*
 * Finishes onboarding in three steps: it replaces the whole navigation stack with Subjects, marks
 * onboarding completed in settings, then sends a notification request tagged as coming from
 * onboarding.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.ContextSheetState

private suspend fun DefaultRootComponent.runOnboardingComponent() {
    navigation.navigate(
        transformer = OnboardingReplaceAll1(arrayOf(DefaultRootComponent.Config.Subjects)),
        onComplete = OnboardingReplaceAll2()
    )

    settingsRepository.updateSettings(DefaultRootComponentOnboardingComponent1_1_1)

    eventsFlow.sendNotificationRequestEvent(ContextSheetState.FromOnboarding)
}
