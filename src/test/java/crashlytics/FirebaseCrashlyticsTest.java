package crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a9.v_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCrashlyticsTest {
    @Test
    public void recordExceptionLeavesReportOnWorkerAndIgnoresNull() throws Exception {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        v_2 controller = crashlytics.controller.g;
        int before = controller.reports.size();
        crashlytics.recordException(new IllegalStateException("disk full"));
        crashlytics.recordException(null);
        controller.d.a(() -> null).get();
        assertEquals(before + 1, controller.reports.size());
        String report = controller.reports.get(before);
        assertTrue(report, report.contains(" " + Thread.currentThread().getName() + "\n")
                && report.contains("IllegalStateException: disk full"));
    }

    @Test
    public void logRecordsMessageWithTimeSinceStart() throws Exception {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        long elapsedBefore = System.currentTimeMillis() - crashlytics.controller.d;
        crashlytics.log("Bitmap is null");
        v_2 controller = crashlytics.controller.g;
        controller.d.a(() -> null).get();
        String[] line = controller.logLines.get(controller.logLines.size() - 1).split(" ", 2);
        assertEquals("Bitmap is null", line[1]);
        assertTrue(Long.parseLong(line[0]) >= elapsedBefore);
    }
}
