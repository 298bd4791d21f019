/*
 * Final class with an empty body: no fields, methods or state.
 */
package ru.bradenix.trainer.coredata.di;

public final class HiltWrapper_RetrofitModule {
}
