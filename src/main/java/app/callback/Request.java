package app.callback;

/**
 * The client that AdCallbackAction runs against: getService() gives its service.
 */
public class Request {
    private final Service service;

    public Request(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
