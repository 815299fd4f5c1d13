package com.valvivik.android

import stubs.backend.BackendServer

/** The stand-in backend, started once per test JVM on the port of the app's base URL setting. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(AppLauncher.BACKEND_PORT) }

    fun start(): BackendServer = server
}
