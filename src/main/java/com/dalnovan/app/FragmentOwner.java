/*
 * Empty interface; FragmentTaskHelper takes an instance and keeps it as its owner.
 */
package com.dalnovan.app;

public interface FragmentOwner {
}
