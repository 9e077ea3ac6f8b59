/*
 * Tests Options, a map from typed Option keys to values. get falls back to the option's default
 * until a value is set, putAll copies the entries so later changes to the source do not reach the
 * copy, equality looks only at set entries, and updateDigest feeds each set option's name and
 * value. Keys match by name: two Option objects with the same name but different defaults count as
 * one key.
 */
package app.options;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class OptionsTest {
    final Option<Integer> width = new Option<>("width", 10);
    final Option<String> name = new Option<>("name", "def");

    @Test
    public void getGivesDefaultUntilSetAndPutAllCopies() {
        Options o = new Options();
        assertEquals(10, (int) o.get(width));
        o.set(width, 42).set(name, null);
        assertEquals(42, (int) o.get(width));
        assertNull(o.get(name)); // set to null is still set
        Options copy = new Options();
        copy.putAll(o);
        // Changing the source after putAll leaves the copy at 42.
        o.set(width, 1);
        assertEquals(42, (int) copy.get(width));
        assertNull(copy.get(name));
    }

    @Test
    public void equalsComparesSetEntriesOnly() {
        assertEquals(new Options().set(width, 42), new Options().set(width, 42));
        // Setting width to its default 10 still makes the options unequal to empty ones, because
        // set entries are compared, not effective values.
        assertNotEquals(new Options(), new Options().set(width, 10));
        assertNotEquals(new Options().set(width, 42), new Options().set(width, 43));
    }

    @Test
    public void updateDigestFeedsEachSetOption() {
        StringBuilder fed = new StringBuilder();
        // A fake digest that records the bytes fed to it as text, so the test sees exactly what
        // updateDigest passes in.
        MessageDigest md = new MessageDigest("fed") {
            protected void engineUpdate(byte b) { fed.append((char) b); }
            protected void engineUpdate(byte[] b, int off, int len) {
                fed.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
            protected byte[] engineDigest() { return new byte[0]; }
            protected void engineReset() { }
        };
        new Options().set(width, 42).set(name, "bob").updateDigest(md);
        String s = fed.toString();
        // Either order of the two options is accepted, so no order is promised.
        assertTrue(s, s.equals("width42namebob") || s.equals("namebobwidth42"));
    }

    @Test
    public void optionsOfTheSameNamesAreEqualAndDigestAlike() throws Exception {
        Options a = new Options().set(width, 42).set(name, "bob");
        // Different Option instances with other defaults but the same names; the defaults must
        // affect neither equality nor the digest.
        Options b = new Options().set(new Option<>("name", "x"), "bob").set(new Option<>("width", 0), 42);
        MessageDigest da = MessageDigest.getInstance("SHA-256");
        MessageDigest db = MessageDigest.getInstance("SHA-256");
        a.updateDigest(da);
        b.updateDigest(db);
        assertTrue(a.equals(b) && Arrays.equals(da.digest(), db.digest()));
    }
}
