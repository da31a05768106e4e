/*
 * Hands connection events to the host through its channel.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class ConnectionManager {
    public final Channel channel;

    public ConnectionManager(Channel channel) {
        this.channel = channel;
    }
}
