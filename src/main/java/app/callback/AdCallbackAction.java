package app.callback;

import c5.j_2;

import j4.i_2;

import k4.s_2;

public final class AdCallbackAction
        implements i_2 {
    public final s_2 callback;

    public AdCallbackAction(s_2 listener) {
        this.callback = listener;
    }

    @Override
    public final void a(Object clientObject, Object taskObject) {
        s_2 listener = this.callback;
        Request request = (Request) clientObject;
        j_2 taskCompletionSource = (j_2) taskObject;
        int value = Defaults.value;
        ((Service) request.D()).send(listener);
        // Completes the task with null only after send returns normally.
        taskCompletionSource.c(null);
    }
}
