package ru.bradenix.trainer.feature_premiumpaywall.presentation;

import com.arkivanov.decompose.ComponentContext;

import functions.Callback;

import inject.DependencyProvider;

import product.ProductSelection;

import ru.bradenix.trainer.coredomain.DomainLinkHandler;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/** @noinspection all*/
public final class DefaultPremiumPaywallComponent_Factory {

    /**
     * Providers are stored rather than their values, so each get() asks them again for the
     * dependencies.
     */
    private final DependencyProvider metricsProvider;

    private final DependencyProvider eventsFlowProvider;

    private final DependencyProvider userRepositoryProvider;

    private final DependencyProvider linkHandlerProvider;

    /**
     * Argument order here must match create() and the positions the generated wiring passes them
     * in.
     */
    public DefaultPremiumPaywallComponent_Factory(DependencyProvider metricsProvider,
                                                  DependencyProvider eventsFlowProvider,
                                                  DependencyProvider userRepositoryProvider,
                                                  DependencyProvider linkHandlerProvider) {
        this.metricsProvider = metricsProvider;
        this.eventsFlowProvider = eventsFlowProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.linkHandlerProvider = linkHandlerProvider;
    }

    public static DefaultPremiumPaywallComponent_Factory create(
            DependencyProvider metricsProvider,
            DependencyProvider eventsFlowProvider,
            DependencyProvider userRepositoryProvider,
            DependencyProvider linkHandlerProvider) {
        return new DefaultPremiumPaywallComponent_Factory(
                metricsProvider,
                eventsFlowProvider,
                userRepositoryProvider,
                linkHandlerProvider);
    }

    /**
     * Takes the six per-call values first, then the four injected dependencies, in the order the
     * component constructor expects.
     */
    public static DefaultPremiumPaywallComponent newInstance(ComponentContext componentContext,
                                                             Callback output,
                                                             String sourceScreenName,
                                                             String promoCode,
                                                             ProductSelection preselectedProduct,
                                                             Callback paymentFinishedCallBack,
                                                             Metrics metrics,
                                                             EventsFlow eventsFlow,
                                                             UserRepository userRepository,
                                                             DomainLinkHandler linkHandler) {
        return new DefaultPremiumPaywallComponent(componentContext, output, sourceScreenName, promoCode,
                preselectedProduct, paymentFinishedCallBack, metrics, eventsFlow, userRepository, linkHandler);
    }

    /**
     * Runtime values such as the source screen, promo code and preselected product come from the
     * caller; only metrics, events flow, user repository and link handler come from providers.
     */
    public DefaultPremiumPaywallComponent get(ComponentContext componentContext,
                                              Callback output,
                                              String sourceScreenName,
                                              String promoCode,
                                              ProductSelection preselectedProduct,
                                              Callback paymentFinishedCallBack) {
        // Each cast assumes its provider yields that exact type; a mismatched binding fails here
        // with ClassCastException, not at wiring time.
        return newInstance(componentContext, output, sourceScreenName, promoCode, preselectedProduct, paymentFinishedCallBack,
                                (Metrics) metricsProvider.get(), (EventsFlow) eventsFlowProvider.get(),
                                (UserRepository) userRepositoryProvider.get(), (DomainLinkHandler) linkHandlerProvider.get());
    }
}
