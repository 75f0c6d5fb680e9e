// Stand-in for the ads SDK's video component (obfuscated in the SDK): c(event) reports an event, b() stops playback, x = playing.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class VideoComponentImpl implements VideoComponent {
    public final List<String> events = new ArrayList<>();
    public boolean stopped;
    public boolean x;

    public final void c(String event) {
        events.add(event);
    }

    public final void b() {
        stopped = true;
    }
}
