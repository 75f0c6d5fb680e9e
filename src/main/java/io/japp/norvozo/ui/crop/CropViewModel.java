/*
 * Carries the source image Uri for a crop screen. It sends a CallCropActivity event, holding the
 * source and destination Uris, through a rendezvous channel exposed as a flow. These events
 * compare and hash by both Uris.
 */
package io.japp.norvozo.ui.crop;

import android.app.Application;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import photopicker.BaseViewModel;

public final class CropViewModel extends BaseViewModel
{
    /**
     * Starts null and is set from outside; nothing in this class reads it.
     */
    public Uri sourceUri;

    public final Channel<CropEvent> eventChannel;
    public final Flow<CropEvent> events;

    public CropViewModel(Application application)
    {
        super(application);

        // There is no buffer: a send suspends until a collector of events takes the event, and
        // each event reaches only one collector.
        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);

        this.events = FlowKt.receiveAsFlow(eventChannel);
    }

    public abstract static class CropEvent
    {
        public CropEvent()
        {
        }

        public static final class CallCropActivity extends CropEvent
        {
            public final Uri destUri;
            public final Uri sourceUri;

            public CallCropActivity(Uri sourceUri, Uri destUri)
            {
                super();
                // Only destUri is checked, so a null sourceUri is accepted here.
                Intrinsics.checkNotNullParameter(destUri, "destUri");
                this.sourceUri = sourceUri;
                this.destUri = destUri;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof CallCropActivity)
                    {
                        CallCropActivity other = (CallCropActivity) obj;
                        if (Intrinsics.areEqual(this.sourceUri, other.sourceUri)) {
                            return Intrinsics.areEqual(this.destUri, other.destUri);
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                // Equivalent to 31 * source hash + dest hash; for example, hashes of 2 and 3 give
                // 65.
                return this.destUri.hashCode() + (this.sourceUri.hashCode() * 31);
            }

            @Override
            public final String toString()
            {
                return "CallCropActivity(sourceUri=" + sourceUri + ", destUri=" + destUri + ")";
            }
        }
    }
}
