package com.dalnovan.app;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One serial executor per authority, so the operations on a provider run in order.
 */
public final class ExecutorProvider {
    private static final Map<String, Executor> EXECUTORS = new HashMap<>();

    public static synchronized Executor forAuthority(String authority) {
        Executor executor = EXECUTORS.get(authority);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            EXECUTORS.put(authority, executor);
        }
        return executor;
    }

    private ExecutorProvider() {
    }
}
