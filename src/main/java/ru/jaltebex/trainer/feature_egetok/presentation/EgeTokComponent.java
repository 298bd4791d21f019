package ru.jaltebex.trainer.feature_egetok.presentation;

public interface EgeTokComponent {
}
