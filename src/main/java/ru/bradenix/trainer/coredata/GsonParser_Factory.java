/*
 * Wraps a Gson from the stored provider in a new GsonParser on every get() call; create and
 * newInstance give static access to the factory and the constructor.
 */
package ru.bradenix.trainer.coredata;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonParser_Factory implements Factory {
  private final Provider gsonProvider;

  public GsonParser_Factory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonParser get() {
    return newInstance((Gson) gsonProvider.get());
  }

  public static GsonParser_Factory create(Provider gsonProvider) {
    return new GsonParser_Factory(gsonProvider);
  }

  public static GsonParser newInstance(Gson gson) {
    return new GsonParser(gson);
  }
}
