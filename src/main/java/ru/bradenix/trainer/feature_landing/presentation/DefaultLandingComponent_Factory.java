/*
 * Assembles a DefaultLandingComponent from ten caller-supplied arguments and seven dependencies
 * read from stored providers. The caller supplies the ComponentContext, five Function0 callbacks,
 * a Value, a flag, a scroll offset and a feed id. get() places the caller's values first and the
 * injected values after, then passes all seventeen to newInstance, which invokes the component
 * constructor. There is no no-argument get(). DefaultLandingComponent_Factory_Impl wraps this
 * class to serve DefaultLandingComponent.Factory.
 */
package ru.bradenix.trainer.feature_landing.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import javax.inject.Provider;

import com.arkivanov.decompose.value.Value;

import ru.bradenix.trainer.coredomain.DomainLinkHandler;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.SubjectsProvider;
import ru.bradenix.trainer.feature_landing.domain.LandingRepository;
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultLandingComponent_Factory {
  /**
   * Each of the seven providers is read on every get() call, so each new component gets whatever
   * its provider yields at that moment.
   */
  private final Provider userRepositoryProvider;

  private final Provider subjectsProvider;

  private final Provider landingRepositoryProvider;

  private final Provider settingsRepositoryProvider;

  private final Provider eventsFlowProvider;

  private final Provider metricsProvider;

  private final Provider linkHandlerProvider;

  public DefaultLandingComponent_Factory(Provider userRepositoryProvider,
      Provider subjectsProvider,
      Provider landingRepositoryProvider,
      Provider settingsRepositoryProvider,
      Provider eventsFlowProvider, Provider metricsProvider,
      Provider linkHandlerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subjectsProvider = subjectsProvider;
    this.landingRepositoryProvider = landingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.metricsProvider = metricsProvider;
    this.linkHandlerProvider = linkHandlerProvider;
  }

  /**
   * Injected values are fetched fresh and cast from Object on each call. A provider holding the
   * wrong type throws ClassCastException here, not when the factory is built.
   */
  public DefaultLandingComponent get(ComponentContext componentContext, Function0<Unit> titleProvider,
      Function0<Unit> subtitleProvider, Function0<Unit> sourceProvider,
      Function0<Unit> googleCredentialProvider,
      Value onNavigateToMenuOwner,
      boolean showDoctor, int landingXScroll, Function0<Unit> feedVariantProvider,
      String expectedFeedId) {
    // Argument order must match newInstance exactly; several parameters share the Function0<Unit> type,
    // so a swap compiles and misroutes silently.
    return newInstance(componentContext, titleProvider, subtitleProvider, sourceProvider, googleCredentialProvider, onNavigateToMenuOwner, showDoctor, landingXScroll, feedVariantProvider, expectedFeedId, (UserRepository) userRepositoryProvider.get(), (SubjectsProvider) subjectsProvider.get(), (LandingRepository) landingRepositoryProvider.get(), (SettingsRepository) settingsRepositoryProvider.get(), (EventsFlow) eventsFlowProvider.get(), (Metrics) metricsProvider.get(), (DomainLinkHandler) linkHandlerProvider.get());
  }

  /**
   * Forwards the providers to the constructor by position. All seven share the raw Provider type,
   * so swapped arguments still compile, put a dependency in the wrong field, and fail only later
   * as a cast error in get().
   */
  public static DefaultLandingComponent_Factory create(Provider userRepositoryProvider,
      Provider subjectsProvider,
      Provider landingRepositoryProvider,
      Provider settingsRepositoryProvider,
      Provider eventsFlowProvider, Provider metricsProvider,
      Provider linkHandlerProvider) {
    return new DefaultLandingComponent_Factory(userRepositoryProvider, subjectsProvider, landingRepositoryProvider, settingsRepositoryProvider, eventsFlowProvider, metricsProvider, linkHandlerProvider);
  }

  /**
   * Builds a component straight from ready values with no providers. Its seventeen parameters
   * match the constructor one for one, and no argument is checked.
   */
  public static DefaultLandingComponent newInstance(ComponentContext componentContext,
      Function0<Unit> titleProvider, Function0<Unit> subtitleProvider, Function0<Unit> sourceProvider,
      Function0<Unit> googleCredentialProvider,
      Value onNavigateToMenuOwner, boolean showDoctor,
      int landingXScroll, Function0<Unit> feedVariantProvider, String expectedFeedId,
      UserRepository userRepository, SubjectsProvider subjectsProvider,
      LandingRepository landingRepository, SettingsRepository settingsRepository,
      EventsFlow eventsFlow, Metrics metrics, DomainLinkHandler linkHandler) {
    return new DefaultLandingComponent(componentContext, titleProvider, subtitleProvider, sourceProvider, googleCredentialProvider, onNavigateToMenuOwner, showDoctor, landingXScroll, feedVariantProvider, expectedFeedId, userRepository, subjectsProvider, landingRepository, settingsRepository, eventsFlow, metrics, linkHandler);
  }
}
