/*
 * Stores typed option values in an ArrayMap keyed by Option. get falls back to the option's
 * default when no value was set. updateDigest passes each stored pair to its option's update, so
 * only options that were explicitly set add to a digest. Equality and the hash code come from the
 * map alone.
 */
package app.options;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    private static <T> void updateWith(Option<T> option, Object value, MessageDigest messageDigest) {
        // The unchecked cast holds because set accepts only a T for an Option<T>, and putAll
        // copies entries that were stored the same way.
        option.update((T) value, messageDigest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            updateWith(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    /**
     * Uses containsKey rather than a null check, so a null that was explicitly stored is returned
     * instead of the default.
     */
    public <T> T get(Option<T> option) {
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    /**
     * Entries copied from the other Options replace existing values for the same keys.
     */
    public void putAll(Options options) {
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Options{values=");
        sb.append(this.values);
        sb.append('}');
        return sb.toString();
    }
}
