/*
 * Writes into a single holder according to the id: 0 sets it to false, and any other id stores the
 * list from getNotificationChannels on ChannelManager.instance's manager. The same holder gets a
 * Boolean or a List depending on the id, so its readers must expect the type that matches.
 */
package app.mantra;

import android.app.NotificationChannel;

import app.notify.ChannelManager;

import java.util.List;

public final class NotificationChannelsLoader implements qa.a_2 {
    public final int $r8$classId;
    public final D1.y0_2 channels$delegate;

    public NotificationChannelsLoader(D1.y0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.channels$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                this.channels$delegate.setValue(Boolean.FALSE);
                break;
            default:
                ChannelManager channelManager = ChannelManager.instance;
                // If ChannelManager.instance is not set, ra.l_2.l is called with "instance" and
                // the holder is left unchanged.
                if (channelManager == null) {
                    ra.l_2.l("instance");
                    throw null;
                }
                List<NotificationChannel> notificationChannels = channelManager.manager.getNotificationChannels();
                // ra.l_2.e gets the list and the call's name before the list is stored.
                ra.l_2.e(notificationChannels, "getNotificationChannels(...)");
                this.channels$delegate.setValue(notificationChannels);
                break;
        }
        return ca.D_2.a;
    }
}
