/*
 * Runtime-retained annotation naming an ActionHandler subclass, readable through reflection.
 */
package com.dalnovan.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindHandler {
    Class<? extends ActionHandler> handlerClass();
}
