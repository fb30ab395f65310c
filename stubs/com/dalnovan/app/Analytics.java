/*
 * Stand-in for the analytics service (nothing is sent): events are kept in memory.
 */
package com.dalnovan.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Analytics {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void logEvent(String event) {
        EVENTS.add(event);
    }

    public static void track(String category, String event) {
        EVENTS.add(category.isEmpty() ? event : category + ":" + event);
    }

    private Analytics() {
    }
}
