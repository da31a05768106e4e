// Stand-in for androidx.core.app.NotificationCompat: Builder over android.app.Notification.Builder, creating
// its channel when missing.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Unlike the library's Builder, which creates no channels, constructing one here creates a missing
 * channel, named by its own id, at low importance; only five setters are offered.
 */
public final class NotificationCompat {

    public static final class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                        new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        // Silent: alerts at most once, with no sound or vibration.
        @SuppressWarnings("deprecation")
        public Builder setSilent(boolean silent) {
            builder.setOnlyAlertOnce(silent);
            if (silent) {
                builder.setSound(null).setVibrate(null);
            }
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
