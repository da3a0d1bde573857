/*
 * Declares an empty final class with no members at all.
 */
package com.lanmenex.devkit.resource;

public final class EmptyResources {

}
