// Stand-in for Crashlytics' CrashlyticsReportWithSessionId: a report's session id and file.
package a9;

import java.io.File;

public final class d0_2 {
    public final String sessionId;
    public final File file;

    public d0_2(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public File b() {
        return file;
    }

    public String c() {
        return sessionId;
    }
}
