/*
 * Defines an empty final class with no fields or methods.
 */
package com.rennonix.commonui;

public final class PlaceholderModuleX {
}
