/*
 * Empty marker class that declares no members and holds no state.
 */
package ru.bradenix.trainer.app;

public final class App_ComponentTreeDeps {
}
