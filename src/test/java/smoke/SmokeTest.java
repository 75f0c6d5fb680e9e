package smoke;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appNameFromResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Photo Tools", app.getString(io.japp.norvozo.R.string.app_name));
    }
}
