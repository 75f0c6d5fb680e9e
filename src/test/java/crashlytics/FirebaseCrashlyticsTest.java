/*
 * Checks that FirebaseCrashlytics passes work to the controller's background worker. Each test
 * submits an empty task and waits on it before reading reports or log lines, so that the earlier
 * tasks are expected to have finished. recordException adds one report naming the current thread
 * and the exception, and adds nothing for null. log stores the message after the milliseconds
 * elapsed since start.
 */
package crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import crash.CrashlyticsController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCrashlyticsTest {
    @Test
    public void recordExceptionLeavesReportOnWorkerAndIgnoresNull() throws Exception {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        CrashlyticsController controller = crashlytics.core.controller;
        // Counting from before keeps the test valid when the shared instance already holds reports
        // from other tests.
        int before = controller.reports.size();
        crashlytics.recordException(new IllegalStateException("disk full"));
        crashlytics.recordException(null);
        controller.backgroundWorker.submit(() -> null).get();
        assertEquals(before + 1, controller.reports.size());
        String report = controller.reports.get(before);
        assertTrue(report, report.contains(" " + Thread.currentThread().getName() + "\n")
                && report.contains("IllegalStateException: disk full"));
    }

    @Test
    public void logRecordsMessageWithTimeSinceStart() throws Exception {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // This offset is taken before log is called, so the recorded one can only be equal or
        // larger.
        long elapsedBefore = System.currentTimeMillis() - crashlytics.core.startTime;
        crashlytics.log("Bitmap is null");
        CrashlyticsController controller = crashlytics.core.controller;
        controller.backgroundWorker.submit(() -> null).get();
        // A split with limit 2 separates the leading number from the message, which may itself
        // contain spaces.
        String[] line = controller.logLines.get(controller.logLines.size() - 1).split(" ", 2);
        assertEquals("Bitmap is null", line[1]);
        assertTrue(Long.parseLong(line[0]) >= elapsedBefore);
    }
}
