/*
 * Declares an empty abstract class with no fields or methods.
 */
package org.rallalin.intent;

public abstract class BaseBuilder {
}
