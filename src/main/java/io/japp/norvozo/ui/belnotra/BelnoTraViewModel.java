/*
 * Holds the background choice for a BelnoTra screen, which starts at White, and exposes an events
 * flow read from a rendezvous channel.
 */
package io.japp.norvozo.ui.belnotra;

import android.app.Application;

import app.imagetools.BackgroundType;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import photopicker.BaseViewModel;

public final class BelnoTraViewModel extends BaseViewModel
{
    public BackgroundType background;
    public final Flow<BelnoTraEvent> events;

    public BelnoTraViewModel(Application application)
    {
        super(application);

        this.background = BackgroundType.White;

        // receiveAsFlow hands each event to a single collector, and with rendezvous capacity a
        // sender waits until that collector takes the event.
        this.events = FlowKt.receiveAsFlow(ChannelKt.<BelnoTraEvent>Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null));
    }

    public abstract static class BelnoTraEvent
    {
        public BelnoTraEvent()
        {
        }
    }
}
