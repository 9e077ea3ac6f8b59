/*
 * Checks that AdCallbackAction sends its s_2 listener through the Request and then completes the
 * task with null, and that an exception from the send escapes accept and leaves the task
 * unfinished.
 */
package app.callback;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import k4.s_2;

public class AdCallbackActionTest {
    /**
     * An empty anonymous s_2, used only to compare by identity.
     */
    private final s_2 listener = new s_2() {
    };

    @Test
    public void sendsListenerThenCompletesWithNull() {
        List<s_2> sent = new ArrayList<>();
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        // The Request here just collects whatever is sent, so the test can see the exact listener.
        new AdCallbackAction(listener).accept(new Request(sent::add), task);
        assertEquals(1, sent.size());
        assertSame(listener, sent.get(0));
        assertTrue(task.getTask().isSuccessful());
        assertNull(task.getTask().getResult());
    }

    @Test
    public void sendThrowingLeavesTaskIncomplete() {
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        try {
            new AdCallbackAction(listener).accept(new Request(l -> {
                throw new IllegalStateException("remote failed");
            }), task);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The exception escapes before the task is set, so the task reports neither success nor
        // failure.
        assertFalse(task.getTask().isComplete());
    }
}
