/*
 * Declares the call through which an AppActivity receives its injected fields.
 */
package ru.bradenix.trainer.app.presentation;

public interface AppActivity_GeneratedInjector {
  void injectAppActivity(AppActivity activity);
}
