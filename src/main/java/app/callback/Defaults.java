package app.callback;

/**
 * A shared default that AdCallbackAction reads.
 */
public final class Defaults {
    public static int value;
}
