/*
 * Wraps the suspending Topics API call in a Guava ListenableFuture so callers without coroutines
 * can use it.
 */
package topics

import kotlinx.coroutines.guava.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerFutures {

    internal class Api33Ext4JavaImpl(private val topicsManager: TopicsManager) : TopicsManagerFutures() {
        fun getTopicsAsync(request: GetTopicsRequest):  ListenableFuture<GetTopicsResponse> {
            // Each call starts the request in a new main-dispatcher scope. Cancelling the returned
            // future cancels the underlying Deferred.
            return CoroutineScope(Dispatchers.Main).async { topicsManager.getTopics(request) }.asListenableFuture()
        }
    }

}
