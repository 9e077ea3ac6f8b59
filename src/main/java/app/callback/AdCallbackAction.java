/*
 * Wraps a listener as a RemoteCall: when run, it casts the client to Request, sends the stored
 * listener through that client's service, and then completes the task with a null result.
 */
package app.callback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import k4.s_2;

public final class AdCallbackAction
        implements RemoteCall<Object, Object> {
    public final s_2 callback;

    public AdCallbackAction(s_2 listener) {
        this.callback = listener;
    }

    @Override
    public final void accept(Object clientObject, Object taskObject) {
        s_2 listener = this.callback;
        Request request = (Request) clientObject;
        TaskCompletionSource<?> taskCompletionSource = (TaskCompletionSource<?>) taskObject;
        request.getService().send(listener);
        // The result is set only after send returns; if send throws, the task is left incomplete.
        taskCompletionSource.setResult(null);
    }
}
