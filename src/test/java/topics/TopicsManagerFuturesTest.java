/*
 * Checks that the Java future wrapper for the topics API completes with what the wrapped
 * TopicsManager returns. The fake manager answers its suspend-style method at once, returning the
 * response itself instead of suspending. It also puts the request's SDK name length into the
 * topic, which shows the request was passed through unchanged.
 */
package topics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;
import androidx.privacysandbox.ads.adservices.topics.Topic;
import androidx.privacysandbox.ads.adservices.topics.TopicsManager;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import kotlin.coroutines.Continuation;

@RunWith(RobolectricTestRunner.class)
public class TopicsManagerFuturesTest {
    @Test
    public void futureCompletesWithManagersTopics() throws Exception {
        TopicsManager manager = new TopicsManager() {
            @Override
            public Object getTopics(GetTopicsRequest request, Continuation<? super GetTopicsResponse> continuation) {
                // The third value is the SDK name's length: "sdk" gives 3, which the assertion
                // checks.
                return new GetTopicsResponse(Collections.singletonList(new Topic(1, 2, request.getAdsSdkName().length())));
            }
        };
        ListenableFuture<GetTopicsResponse> future = new TopicsManagerFutures.Api33Ext4JavaImpl(manager).getTopicsAsync(new GetTopicsRequest("sdk", false));
        // The main looper is drained before get(), so any work the wrapper posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(new Topic(1, 2, 3)), future.get().getTopics());
    }
}
