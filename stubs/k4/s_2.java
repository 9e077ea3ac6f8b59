// Stand-in for the ads SDK's internal listener that AdCallbackAction hands to the client's
// service (app.callback.Service.send): the first commit only passes it on.
package k4;

public interface s_2 {
}
