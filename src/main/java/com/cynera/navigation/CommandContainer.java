package com.cynera.navigation;

/**
 * Set of commands handed to an {@link ApplicationController}.
 */
public interface CommandContainer {
}
