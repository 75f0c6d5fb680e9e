package io.japp.norvozo.ui.superzoom;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.internal.ads.v3_2;

import kotlin.jvm.internal.Intrinsics;

import pc.h_2;

import photopicker.BaseViewModel;

/**
 * View model for the super zoom screen. events is built from eventChannel, so both fields must
 * keep referring to that one channel instance.
 */
public final class SuperZoomViewModel extends BaseViewModel
{
    public final pc.b_2 eventChannel;
    public final qc.b_2 events;

    public SuperZoomViewModel(Application application)
    {
        super(application);

        this.eventChannel = h_2.a(0, null, 7);

        this.events = v3_2.r(eventChannel);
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
                // A null sourceUri throws here, so every UpdateImageView holds a URI.
                Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
                this.sourceUri = sourceUri;
            }

            @Override
            public final boolean equals(Object obj)
            {
                // Equal when the source URIs are equal. Identity is checked first as a shortcut.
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
                // Uses only the URI's hash, so two equal events always hash the same.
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
