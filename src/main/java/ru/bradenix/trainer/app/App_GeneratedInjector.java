/*
 * Declares the single call that fills the injected fields of an App.
 */
package ru.bradenix.trainer.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
