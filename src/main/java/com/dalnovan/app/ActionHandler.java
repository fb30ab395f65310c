package com.dalnovan.app;

/**
 * A handler class that BindHandler names.
 */
public interface ActionHandler {
}
