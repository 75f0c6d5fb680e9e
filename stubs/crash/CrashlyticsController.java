// Stand-in for Crashlytics' CrashlyticsController: keeps the log lines and non-fatal reports on the device.
package crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
    public final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
}
