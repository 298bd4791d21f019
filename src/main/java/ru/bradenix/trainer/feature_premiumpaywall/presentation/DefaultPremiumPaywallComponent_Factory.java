/*
 * Builds DefaultPremiumPaywallComponent by joining six per-call arguments with four services
 * (metrics, events flow, user repository, link handler) pulled from javax.inject Providers. The
 * providers are stored at construction and queried on every get. Each component therefore receives
 * whatever instance each provider yields at that moment, whether shared or fresh. The Provider
 * type is raw, so results are cast, and a provider bound to the wrong type fails with
 * ClassCastException only when get runs.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation;

import com.arkivanov.decompose.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import com.arkivanov.decompose.value.Value;

import ru.bradenix.trainer.coreui.extension.Nullable;
import ru.bradenix.trainer.featureuser.domain.model.User;

import ru.bradenix.trainer.coredomain.DomainLinkHandler;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/** @noinspection all*/
public final class DefaultPremiumPaywallComponent_Factory {

    /**
     * The four provider fields are raw-typed, so nothing checks their element type until the casts
     * in get.
     */
    private final Provider metricsProvider;

    private final Provider eventsFlowProvider;

    private final Provider userRepositoryProvider;

    private final Provider linkHandlerProvider;

    /**
     * Only stores the providers and calls none of them, so no service is resolved or created until
     * the first get.
     */
    public DefaultPremiumPaywallComponent_Factory(Provider metricsProvider,
                                                  Provider eventsFlowProvider,
                                                  Provider userRepositoryProvider,
                                                  Provider linkHandlerProvider) {
        this.metricsProvider = metricsProvider;
        this.eventsFlowProvider = eventsFlowProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.linkHandlerProvider = linkHandlerProvider;
    }

    public static DefaultPremiumPaywallComponent_Factory create(
            Provider metricsProvider,
            Provider eventsFlowProvider,
            Provider userRepositoryProvider,
            Provider linkHandlerProvider) {
        return new DefaultPremiumPaywallComponent_Factory(
                metricsProvider,
                eventsFlowProvider,
                userRepositoryProvider,
                linkHandlerProvider);
    }

    /**
     * The parameter order is the six caller-supplied values first, then the four services. get
     * relies on this order, and the two String and two Function0 parameters would swap silently if
     * it changed.
     */
    public static DefaultPremiumPaywallComponent newInstance(ComponentContext componentContext,
                                                             Function0<Unit> output,
                                                             String sourceScreenName,
                                                             String promoCode,
                                                             Value<Nullable<User>> preselectedProduct,
                                                             Function0<Unit> paymentFinishedCallBack,
                                                             Metrics metrics,
                                                             EventsFlow eventsFlow,
                                                             UserRepository userRepository,
                                                             DomainLinkHandler linkHandler) {
        return new DefaultPremiumPaywallComponent(componentContext, output, sourceScreenName, promoCode,
                preselectedProduct, paymentFinishedCallBack, metrics, eventsFlow, userRepository, linkHandler);
    }

    public DefaultPremiumPaywallComponent get(ComponentContext componentContext,
                                              Function0<Unit> output,
                                              String sourceScreenName,
                                              String promoCode,
                                              Value<Nullable<User>> preselectedProduct,
                                              Function0<Unit> paymentFinishedCallBack) {
        // Each get calls each provider exactly once, in field order: metrics, events flow, user
        // repository, link handler. The first cast that fails throws, so no component is built.
        return newInstance(componentContext, output, sourceScreenName, promoCode, preselectedProduct, paymentFinishedCallBack,
                                (Metrics) metricsProvider.get(), (EventsFlow) eventsFlowProvider.get(),
                                (UserRepository) userRepositoryProvider.get(), (DomainLinkHandler) linkHandlerProvider.get());
    }
}
