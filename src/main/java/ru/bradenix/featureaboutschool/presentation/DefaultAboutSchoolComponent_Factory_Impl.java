package ru.bradenix.featureaboutschool.presentation;

import javax.inject.Provider;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import com.arkivanov.decompose.value.Value;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.bradenix.trainer.coreui.extension.Nullable;
import ru.bradenix.trainer.featureuser.domain.model.User;

/**
 * Implements the component's Factory interface by forwarding each invoke to the shared delegate
 * factory.
 */
public final class DefaultAboutSchoolComponent_Factory_Impl implements DefaultAboutSchoolComponent.Factory {
  private final DefaultAboutSchoolComponent_Factory delegateFactory;

  public DefaultAboutSchoolComponent_Factory_Impl(DefaultAboutSchoolComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultAboutSchoolComponent invoke(ComponentContext componentContext,
      Value<Nullable<User>> onBackPressed, Function0<Unit> config) {
    return delegateFactory.get(componentContext, onBackPressed, config);
  }

  /**
   * Wraps the single Impl instance in an InstanceFactory, so every get() from the returned provider yields that
   * same factory object.
   */
  public static Provider<DefaultAboutSchoolComponent.Factory> create(
      DefaultAboutSchoolComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultAboutSchoolComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create; both methods build a fresh Impl around the given
   * delegate.
   */
  public static Provider<DefaultAboutSchoolComponent.Factory> createFactoryProvider(
      DefaultAboutSchoolComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultAboutSchoolComponent_Factory_Impl(delegateFactory));
  }
}
