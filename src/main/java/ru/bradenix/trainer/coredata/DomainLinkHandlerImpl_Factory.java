/*
 * Builds a DomainLinkHandlerImpl for the injection graph: get() pulls a Context from the stored
 * provider and passes it to newInstance, so every get() call yields a new handler.
 */
package ru.bradenix.trainer.coredata;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class DomainLinkHandlerImpl_Factory implements Factory {
  private final Provider contextProvider;

  public DomainLinkHandlerImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DomainLinkHandlerImpl get() {
    // The raw Provider is cast to Context here, so a provider of another type fails with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static DomainLinkHandlerImpl_Factory create(Provider contextProvider) {
    return new DomainLinkHandlerImpl_Factory(contextProvider);
  }

  public static DomainLinkHandlerImpl newInstance(Context context) {
    return new DomainLinkHandlerImpl(context);
  }
}
