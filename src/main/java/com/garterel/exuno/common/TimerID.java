package com.garterel.exuno.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Identifies one timer of the {@link ExUnoTimer}.
 */
public class TimerID {
    private static final AtomicLong COUNT = new AtomicLong();

    /**
     * Ids start at 1 and stay unique across threads, because the counter is atomic.
     */
    private final long id = COUNT.incrementAndGet();

    @Override
    public String toString() {
        return "Timer " + id;
    }
}
