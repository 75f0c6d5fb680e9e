/*
 * Passes the image to show on a super zoom screen as an UpdateImageView event, sent through a
 * rendezvous channel exposed as a flow. The event holds one non-null Uri and compares and hashes
 * by it.
 */
package io.japp.norvozo.ui.superzoom;

import android.app.Application;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import photopicker.BaseViewModel;

public final class SuperZoomViewModel extends BaseViewModel
{
    /**
     * Senders use this channel; with zero capacity, a send suspends until a collector of events
     * receives the event.
     */
    public final Channel<SuperZoomEvent> eventChannel;
    public final Flow<SuperZoomEvent> events;

    public SuperZoomViewModel(Application application)
    {
        super(application);

        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);

        // receiveAsFlow splits events among collectors instead of copying them, so two collectors
        // would each see only some of the events.
        this.events = FlowKt.receiveAsFlow(eventChannel);
    }

    public abstract static class SuperZoomEvent
    {
        public SuperZoomEvent()
        {
        }

        public static final class UpdateImageView extends SuperZoomEvent
        {
            public final Uri sourceUri;

            public UpdateImageView(Uri sourceUri)
            {
                super();
                // Rejects a null Uri up front, so equals and hashCode can rely on sourceUri being
                // set.
                Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
                this.sourceUri = sourceUri;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof UpdateImageView)
                    {
                        UpdateImageView other = (UpdateImageView) obj;
                        return Intrinsics.areEqual(this.sourceUri, other.sourceUri);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                return this.sourceUri.hashCode();
            }

            @Override
            public final String toString()
            {
                return "UpdateImageView(sourceUri=" + sourceUri + ")";
            }
        }
    }
}
