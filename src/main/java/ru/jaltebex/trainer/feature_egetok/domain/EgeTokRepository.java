package ru.jaltebex.trainer.feature_egetok.domain;

/**
 * This interface declares no methods, so implementing it requires nothing.
 */
public interface EgeTokRepository {
}
