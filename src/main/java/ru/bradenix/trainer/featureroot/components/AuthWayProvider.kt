/*
 * Turns the nullable AuthType it was built with into a MetricsWay, exposed as a no-argument
 * function so it can be passed wherever a () -> MetricsWay is expected.
 */
package ru.bradenix.trainer.featureroot.components

import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.MetricsWay

@Suppress("CyclomaticComplexMethod")
internal class AuthWayProvider(private val authType: AuthType?) : () -> MetricsWay {
    override fun invoke(): MetricsWay = when (authType) {
        is AuthType.EnableSolvedTasks -> MetricsWay.CheckBox(authType.isTopics)
        AuthType.GptHelp -> MetricsWay.Training
        AuthType.Profile -> MetricsWay.Profile
        AuthType.Rating -> MetricsWay.Rating
        AuthType.Statistics -> MetricsWay.DemoStats
        AuthType.Landing -> MetricsWay.Landing
        AuthType.Answer -> MetricsWay.Subjects
        AuthType.Training -> MetricsWay.Training
        AuthType.TrainPublishSolution -> MetricsWay.Training
        else -> MetricsWay.Subjects
    }
}
