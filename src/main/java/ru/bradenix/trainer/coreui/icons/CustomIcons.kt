/*
 * An empty holder object that icon vectors attach to as extension properties.
 */
package ru.bradenix.trainer.coreui.icons

object CustomIcons
