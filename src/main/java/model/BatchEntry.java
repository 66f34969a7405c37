/*
 * Declares an empty final class with no fields or methods.
 */
package model;

public final class BatchEntry {
}
