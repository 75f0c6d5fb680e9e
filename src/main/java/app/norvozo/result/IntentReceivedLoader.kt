/*
 * Loads image details for the given URIs, replaces the model's items with them, then emits a
 * SetupRvData state of ResultEntry rows built from the model's itemList.
 */
package app.norvozo.result

import android.net.Uri
import io.japp.norvozo.ui.result.ResultViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.imagetools.loadImageDetails

class IntentReceivedLoader(
    private val model: ResultViewModel,
    private val uris: List<Uri>,
) {

    suspend fun run() {
        // Clearing first makes a repeated call replace the items instead of appending duplicates.
        model.items.clear()
        // The details load on the IO dispatcher, and addAll runs only after that work returns.
        model.items.addAll(withContext(Dispatchers.IO) {
            loadImageDetails(model.application, uris)
        })
        model.mutableState.emit(
            ResultItems.SetupRvData(
                ArrayList(model.itemList.map {
                    ResultEntry(
                        uri = it.uri,
                        width = it.width,
                        height = it.height,
                        size = it.size,
                        name = it.name,
                    )
                }),
            )
        )
    }

}
