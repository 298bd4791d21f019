/*
 * Starts one shared StandInServer on first access, on the port from trainer.port, or 8080 when
 * that is unset.
 */
package ru.bradenix.trainer

import server.StandInServer

/**
 * The backend stand-in on the port the build reserved (`trainer.port`), where the app's own
 * setting (`trainer.baseUrl`) points: one for the whole test run, as the app has one backend.
 */
object AppBackend {
    val server: StandInServer by lazy { StandInServer(Integer.getInteger("trainer.port", 8080)).start() }
}
