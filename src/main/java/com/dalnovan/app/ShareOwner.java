/*
 * Empty interface; AppLinkHelper takes an instance and keeps it as its host.
 */
package com.dalnovan.app;

public interface ShareOwner {
}
