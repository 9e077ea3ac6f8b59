package app.callback;

/**
 * The client that AdCallbackAction runs against: D() gives its service.
 */
public class Request {
    private final Service service;

    public Request(Service service) {
        this.service = service;
    }

    public Service D() {
        return service;
    }
}
