/*
 * Three speed values; NORMAL has ordinal 0, FAST 1 and SLOW 2.
 */
package app.model;

public enum Speed {
    NORMAL,
    FAST,
    SLOW
}
