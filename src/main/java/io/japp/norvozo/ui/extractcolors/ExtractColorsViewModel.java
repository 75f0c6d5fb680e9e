/*
 * Loads a named color palette, parsing each hex string from color_code_list into an int in
 * colorValues that sits next to its name in colorNames. Two kinds of event go out through a
 * rendezvous channel exposed as a flow. InitImageView carries the picture's Uri, and UpdateViews
 * carries a ColorItem list. Each event defines equality and hashing by its single field.
 */
package io.japp.norvozo.ui.extractcolors;

import android.app.Application;
import android.graphics.Color;
import android.net.Uri;

import io.japp.norvozo.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import model.ColorItem;

import photopicker.BaseViewModel;

public final class ExtractColorsViewModel extends BaseViewModel
{
    /**
     * Index i names the color parsed from entry i of color_code_list, as long as both resource
     * arrays line up.
     */
    public final String[] colorNames;
    public final ArrayList<Integer> colorValues;

    public final Channel<ExtractColorsEvent> eventChannel;
    public final Flow<ExtractColorsEvent> events;

    public ExtractColorsViewModel(Application application)
    {
        super(application);

        String[] hexColors = application.getResources()
                .getStringArray(R.array.color_code_list);
        this.colorNames = application.getResources()
                .getStringArray(R.array.color_name_list);
        this.colorValues = new ArrayList<>();

        // Zero capacity with SUSPEND means a sender waits until a collector of events receives,
        // and receiveAsFlow gives each event to just one collector.
        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.events = FlowKt.receiveAsFlow(eventChannel);

        // parseColor throws IllegalArgumentException on a malformed entry, which aborts
        // construction; #00FF00 yields 0xFF00FF00.
        for (String hexColor : hexColors)
        {
            colorValues.add(Color.parseColor(hexColor));
        }
    }

    public abstract static class ExtractColorsEvent
    {
        public ExtractColorsEvent()
        {
        }

        public static final class InitImageView extends ExtractColorsEvent
        {
            public final Uri uri;

            public InitImageView(Uri uri)
            {
                super();
                // A null uri is rejected when the event is built, so the uri.hashCode() call in
                // hashCode cannot fail.
                Intrinsics.checkNotNullParameter(uri, "uri");
                this.uri = uri;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof InitImageView)
                    {
                        InitImageView other = (InitImageView) obj;
                        return Intrinsics.areEqual(this.uri, other.uri);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                return this.uri.hashCode();
            }

            @Override
            public final String toString()
            {
                return "InitImageView(uri=" + uri + ")";
            }
        }

        public static final class UpdateViews extends ExtractColorsEvent
        {
            public final ArrayList<ColorItem> colorItems;

            public UpdateViews(ArrayList<ColorItem> colorItems)
            {
                super();
                // The list is kept by reference, so later edits to it change what equals and
                // hashCode return.
                this.colorItems = colorItems;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof UpdateViews)
                    {
                        UpdateViews other = (UpdateViews) obj;
                        // ArrayList equality compares the sizes and then each ColorItem in order
                        // through its equals.
                        return Intrinsics.areEqual(this.colorItems, other.colorItems);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                return this.colorItems.hashCode();
            }

            @Override
            public final String toString()
            {
                return "UpdateViews(colorItems=" + colorItems + ")";
            }
        }
    }
}
