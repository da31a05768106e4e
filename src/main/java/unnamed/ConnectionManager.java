/*
 * Hands connection events to the host through its channel.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class ConnectionManager {
    public final Events channel;

    public ConnectionManager(Channel channel) {
        this.channel = new Events(channel);
    }

    /** The event channel; close() ends it with no cause. */
    public static final class Events {
        public final Channel channel;

        Events(Channel channel) {
            this.channel = channel;
        }

        public boolean close() {
            return channel.close(null);
        }
    }
}
