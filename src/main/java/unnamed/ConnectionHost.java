/*
 * Hosts connections: the scope they run in and their manager, both set once the host starts.
 * After shutdown the host takes no more connections.
 */
package unnamed;

public final class ConnectionHost {
    public Scope coroutineScope;
    public ConnectionManager connectionManager;
    public boolean running = true;

    public void shutdown() {
        running = false;
    }
}
