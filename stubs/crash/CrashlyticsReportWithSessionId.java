// Stand-in for Crashlytics' CrashlyticsReportWithSessionId: a report's session id and file.
package crash;

import java.io.File;

public final class CrashlyticsReportWithSessionId {
    public final String sessionId;
    public final File file;

    public CrashlyticsReportWithSessionId(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public File getReportFile() {
        return file;
    }

    public String getSessionId() {
        return sessionId;
    }
}
