package ru.jaltebex.trainer.feature_egetok.domain;

/**
 * This is an empty abstract base; subclasses supply all of their state and behaviour.
 */
public abstract class Comment {
}
