package ads.client;

/**
 * Forwards each call to the wrapped listener. A null listener makes every call a no-op.
 */
public final class ListenerAdapter extends r3.g1_2 {
    private final j3.l_2 listener;

    public ListenerAdapter(j3.l_2 listener) {
        this.listener = listener;
    }

    /**
     * responseInfo must not be null, because it is converted before forwarding.
     */
    @Override
    public final void K0(ResponseInfoParcel responseInfo) {
        j3.l_2 callback = this.listener;
        if (callback != null) {
            callback.c(responseInfo.toResponseInfo());
        }
    }

    @Override
    public final void b() {
        j3.l_2 callback = this.listener;
        if (callback != null) {
            callback.a();
        }
    }

    /**
     * The names do not match one to one: c() calls d() and d() calls b().
     */
    @Override
    public final void c() {
        j3.l_2 callback = this.listener;
        if (callback != null) {
            callback.d();
        }
    }

    @Override
    public final void d() {
        j3.l_2 callback = this.listener;
        if (callback != null) {
            callback.b();
        }
    }

    @Override
    public final void e() {
        j3.l_2 callback = this.listener;
        if (callback != null) {
            callback.e();
        }
    }
}
