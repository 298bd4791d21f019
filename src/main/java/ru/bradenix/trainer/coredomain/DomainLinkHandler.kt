/*
 * Single-method contract for opening a URI string, which may be null.
 */
package ru.bradenix.trainer.coredomain

interface DomainLinkHandler {
    fun open(uri: String?)
}
