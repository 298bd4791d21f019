/*
 * Holds a file's optional name and bytes, plus its size.
 */
package ru.bradenix.trainer.coreui.model

/**
 * Data class equality compares bytes by array reference.
 */
public data class FileInfo(
    public val name: String?,
    public val size: Long,
    public val bytes: ByteArray?,
)
