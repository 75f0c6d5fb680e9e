/*
 * Turns two string-array resources into a palette: the hex codes are parsed once into ARGB ints
 * kept in colorValues, beside the matching names in colorNames. UI events go out through a
 * rendezvous channel exposed as a flow. They carry either a chosen color's name and background
 * color, or a bitmap to show. Each event subclass compares, hashes and prints by its fields, so
 * two events with equal payloads count as equal.
 */
package io.japp.norvozo.ui.colorpicker;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import io.japp.norvozo.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import photopicker.BaseViewModel;

public final class ColorPickerViewModel extends BaseViewModel
{
    /**
     * Read straight from color_name_list; entry i pairs with entry i of colorValues only while the
     * two resource arrays have the same length and order.
     */
    public final String[] colorNames;
    public final ArrayList<Integer> colorValues;

    /**
     * Kept so callers can send events; with zero capacity and SUSPEND, each send waits until a
     * collector of events receives it.
     */
    public final Channel<ColorPickerEvent> eventChannel;
    public final Flow<ColorPickerEvent> events;

    public ColorPickerViewModel(Application application)
    {
        super(application);

        String[] hexColors = application.getResources()
                .getStringArray(R.array.color_code_list);
        this.colorNames = application.getResources()
                .getStringArray(R.array.color_name_list);
        this.colorValues = new ArrayList<>();

        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
        this.events = FlowKt.receiveAsFlow(eventChannel);

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; for example #FF0000 becomes
        // 0xFFFF0000, with full alpha added. An entry it cannot parse throws
        // IllegalArgumentException and the constructor fails.
        for (String hexColor : hexColors)
        {
            colorValues.add(Color.parseColor(hexColor));
        }
    }

    public abstract static class ColorPickerEvent
    {
        public ColorPickerEvent()
        {
        }

        public static final class UpdateColorName extends ColorPickerEvent
        {
            public final String name;
            public final int bgColor;

            public UpdateColorName(String name, int bgColor)
            {
                super();
                this.name = name;
                this.bgColor = bgColor;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof UpdateColorName)
                    {
                        UpdateColorName other = (UpdateColorName) obj;
                        // Both fields must match: the names are compared with areEqual, which
                        // tolerates null, and then bgColor is compared by value.
                        if (Intrinsics.areEqual(this.name, other.name)) {
                            return this.bgColor == other.bgColor;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                // Uses the usual 31-multiplier mix: a name hash of 10 and a bgColor of 5 give 315,
                // and overflow wraps silently.
                return this.name.hashCode() * 31 + this.bgColor;
            }

            @Override
            public final String toString()
            {
                return "UpdateColorName(name=" + name + ", bgColor=" + bgColor + ")";
            }
        }

        public static final class UpdateImageView extends ColorPickerEvent
        {
            public final Bitmap bitmap;

            public UpdateImageView(Bitmap bitmap)
            {
                super();
                this.bitmap = bitmap;
            }

            @Override
            public final boolean equals(Object obj)
            {
                if (this != obj)
                {
                    if (obj instanceof UpdateImageView)
                    {
                        UpdateImageView other = (UpdateImageView) obj;
                        // areEqual defers to Bitmap.equals and treats two null bitmaps as equal,
                        // which matches hashCode returning 0 for null.
                        return Intrinsics.areEqual(this.bitmap, other.bitmap);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode()
            {
                Bitmap bitmap = this.bitmap;
                return bitmap == null ? 0 : bitmap.hashCode();
            }

            @Override
            public final String toString()
            {
                return "UpdateImageView(bitmap=" + bitmap + ")";
            }
        }
    }
}
