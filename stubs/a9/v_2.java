// Stand-in for Crashlytics' CrashlyticsController: keeps the log lines and non-fatal reports on the device.
package a9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class v_2 {
    public final g_2 d = new g_2();
    public final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
}
