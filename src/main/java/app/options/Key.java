package app.options;

import java.security.MessageDigest;

/**
 * Something that feeds what identifies it into a digest.
 */
public interface Key {
    void updateDigest(MessageDigest messageDigest);
}
