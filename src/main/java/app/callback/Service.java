package app.callback;

import k4.s_2;

/**
 * The client's service: send hands it a listener.
 */
public interface Service {
    void send(s_2 listener);
}
