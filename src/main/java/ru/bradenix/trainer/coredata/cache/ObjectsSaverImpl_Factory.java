/*
 * Supplies ObjectsSaverImpl instances built from a Context and a JsonParser, each fetched from its
 * own provider at get() time, so no instance is shared between calls.
 */
package ru.bradenix.trainer.coredata.cache;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import ru.bradenix.trainer.coredata.JsonParser;

public final class ObjectsSaverImpl_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider jsonParserProvider;

  public ObjectsSaverImpl_Factory(Provider contextProvider,
      Provider jsonParserProvider) {
    this.contextProvider = contextProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public ObjectsSaverImpl get() {
    // Arguments are fetched in constructor order, Context first and then JsonParser; a provider of
    // the wrong type throws ClassCastException on its cast.
    return newInstance((Context) contextProvider.get(), (JsonParser) jsonParserProvider.get());
  }

  public static ObjectsSaverImpl_Factory create(Provider contextProvider,
      Provider jsonParserProvider) {
    return new ObjectsSaverImpl_Factory(contextProvider, jsonParserProvider);
  }

  public static ObjectsSaverImpl newInstance(Context context, JsonParser jsonParser) {
    return new ObjectsSaverImpl(context, jsonParser);
  }
}
