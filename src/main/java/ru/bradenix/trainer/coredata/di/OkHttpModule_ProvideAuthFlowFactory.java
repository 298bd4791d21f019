/*
 * Supplies the EventsFlow from OkHttpModule.INSTANCE.provideAuthFlow with no inputs; create()
 * returns the one shared factory held in InstanceHolder.
 */
package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredomain.EventsFlow;

public final class OkHttpModule_ProvideAuthFlowFactory implements Factory {
  @Override
  public EventsFlow get() {
    return provideAuthFlow();
  }

  public static OkHttpModule_ProvideAuthFlowFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Nothing is cached here, so each call asks the module again; a null result throws
   * NullPointerException.
   */
  public static EventsFlow provideAuthFlow() {
    EventsFlow flow = OkHttpModule.INSTANCE.provideAuthFlow();
    Preconditions.checkNotNullFromProvides(flow);
    return flow;
  }

  public static final class InstanceHolder {
    private static final OkHttpModule_ProvideAuthFlowFactory INSTANCE = new OkHttpModule_ProvideAuthFlowFactory();

    private InstanceHolder() {
    }

    public static OkHttpModule_ProvideAuthFlowFactory instance() {
      return INSTANCE;
    }
  }
}
