/*
 * Builds DefaultAboutSchoolComponent instances by combining per-call arguments (a component
 * context, a user value and a callback) with three dependencies drawn from providers held since
 * construction. get reads each provider afresh on every call and passes all six values to
 * newInstance, the only place here that calls the constructor.
 */
package ru.bradenix.featureaboutschool.presentation;

import javax.inject.Provider;

import com.arkivanov.decompose.ComponentContext;

import ru.bradenix.trainer.coredomain.DomainLinkHandler;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.SubjectsProvider;

import com.arkivanov.decompose.value.Value;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.bradenix.trainer.coreui.extension.Nullable;
import ru.bradenix.trainer.featureuser.domain.model.User;

public final class DefaultAboutSchoolComponent_Factory {
  /**
   * Providers are stored rather than resolved, so each get call asks them again; whether that
   * yields a shared or a new object depends on the provider.
   */
  private final Provider<Metrics> metricsProvider;

  private final Provider<DomainLinkHandler> linkHandlerProvider;

  private final Provider<SubjectsProvider> subjectsProvider;

  public DefaultAboutSchoolComponent_Factory(Provider<Metrics> metricsProvider,
      Provider<DomainLinkHandler> linkHandlerProvider, Provider<SubjectsProvider> subjectsProvider) {
    this.metricsProvider = metricsProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.subjectsProvider = subjectsProvider;
  }

  public static DefaultAboutSchoolComponent_Factory create(Provider<Metrics> metricsProvider,
      Provider<DomainLinkHandler> linkHandlerProvider, Provider<SubjectsProvider> subjectsProvider) {
    return new DefaultAboutSchoolComponent_Factory(metricsProvider, linkHandlerProvider, subjectsProvider);
  }

  /**
   * Argument order must match the component's constructor: the caller values named onBackPressed
   * and config come second and third, and the injected services come last.
   */
  public static DefaultAboutSchoolComponent newInstance(ComponentContext componentContext,
      Value<Nullable<User>> onBackPressed, Function0<Unit> config, Metrics metrics, DomainLinkHandler linkHandler,
      SubjectsProvider subjectsProvider) {
    return new DefaultAboutSchoolComponent(componentContext, onBackPressed, config, metrics, linkHandler, subjectsProvider);
  }

  public DefaultAboutSchoolComponent get(ComponentContext componentContext,
      Value<Nullable<User>> onBackPressed, Function0<Unit> config) {
    // Calls the three providers in field order on every call, so each returned component gets
    // whatever instances they supply at that moment.
    return newInstance(componentContext, onBackPressed, config, metricsProvider.get(), linkHandlerProvider.get(), subjectsProvider.get());
  }
}
