/*
 * Empty final class that declares no fields, methods or state.
 */
package ru.bradenix.trainer.coredata.di;

public final class HiltWrapper_CoreDataModule {
}
