package ru.bradenix.trainer.featuretrain.presentation

// Captures the numeric value of a data-id attribute in task content
private const val CONTENT_DATA_ID_PATTERN = """data-id="(\d+)""""
