/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.options;

/**
 * Thrown by Configurable.apply() for settings that cannot be stored.
 */
public class ConfigurationException extends Exception {
}
