package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import android.content.Context;

import dagger.internal.Factory;

import kotlin.reflect.x;

import app.session.SessionManager;

/**
 * Despite the method name, this returns a SessionManager built by NetworkModule from a Context.
 */
public final class NetworkModule_MixpanelFactory implements Factory {
  private final ValueProvider contextProvider;

  public NetworkModule_MixpanelFactory(ValueProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return mixpanel((Context) contextProvider.get());
  }

  public static NetworkModule_MixpanelFactory create(ValueProvider contextProvider) {
    return new NetworkModule_MixpanelFactory(contextProvider);
  }

  /**
   * Passes the module result through x.e, then returns it.
   */
  public static SessionManager mixpanel(Context context) {
    SessionManager sessionManager = NetworkModule.INSTANCE.mixpanel(context);
    x.e(sessionManager);
    return sessionManager;
  }
}
