package com.garterel.jdbc.core.common

import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates daemon threads named after [name] with a running number.
 */
class ThreadFactory(private val name: String) : java.util.concurrent.ThreadFactory {
    private val count = AtomicInteger()

    /**
     * Numbering starts at 1. Daemon threads do not keep the JVM alive.
     */
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
}
