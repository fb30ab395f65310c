/*
 * Stand-in for the ad SDK's result callback (no ad service is rebuilt): receives a loaded result.
 */
package com.dalnovan.app;

public abstract class AsyncResultCallback<T> {
    public abstract void onResult(T result);
}
