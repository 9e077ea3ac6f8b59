package app.options;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A named option with a default value, used as a key of Options.
 */
public final class Option<T> {
    private final String key;
    private final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return this.defaultValue;
    }

    /** Feeds the key and the value's text into the digest. */
    public void update(T value, MessageDigest messageDigest) {
        messageDigest.update(this.key.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option<?>) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
