/*
 * Keeps a conversion mode, which starts at 1, and an events flow drawn from a rendezvous channel,
 * for a screen built on BaseViewModel.
 */
package io.japp.norvozo.ui.convert;

import android.app.Application;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import photopicker.BaseViewModel;

public final class ConvertViewModel extends BaseViewModel
{
    public final Flow<ConvertEvent> events;
    public int mode;

    public ConvertViewModel(Application application)
    {
        super(application);

        this.mode = 1;

        // Capacity RENDEZVOUS means no event is buffered, and each one is delivered to exactly one
        // collector of the flow.
        this.events = FlowKt.receiveAsFlow(ChannelKt.<ConvertEvent>Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null));
    }

    public abstract static class ConvertEvent
    {
        public ConvertEvent()
        {
        }
    }
}
