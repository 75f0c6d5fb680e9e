/*
 * Fills the result list from the view model's uiState and starts IntentReceivedLoader on the URIs
 * passed as "result_data". It also drives the rate card. The card's two buttons share one step
 * counter. The stored preferences are read once per view to decide whether the card shows, and the
 * launch count is then passed on incremented.
 */
package app.norvozo.result

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagetools.ListItem
import app.norvozo.model.ImageList
import com.bumptech.glide.Glide
import databinding.ResultBinding
import io.japp.norvozo.R
import io.japp.norvozo.ui.result.ResultViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Lists the images a tool saved ("result_data") and, once the app has been used often enough, the
 * rate card.
 */
class ResultFragment : BaseHiltFragment() {

    companion object {
        /** Result screens seen before the rate card shows; postponing sets the count to -10. */
        const val RATE_ME_LAUNCHES = 3
    }

    val viewModel: ResultViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ResultBinding.bind(view)
        val adapter = ResultAdapter()
        binding.resultList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Only SetupRvData states reach the adapter; collection stops with the view's
            // lifecycle.
            viewModel.uiState.collect { if (it is ResultItems.SetupRvData) adapter.setItems(it.items) }
        }
        // Without the argument the loader gets an empty list and the screen stays empty.
        val uris = arguments?.getParcelable<ImageList>("result_data")?.uris ?: arrayListOf()
        // Launched in viewModelScope, so loading is not cancelled when only the view is destroyed.
        viewModel.viewModelScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler)) {
            IntentReceivedLoader(viewModel, uris).run()
        }

        // One counter shared by both listeners, so each sees the step the other advanced.
        val step = Ref.IntRef()
        binding.positiveButton.setOnClickListener(RatingClickListener(step, binding, this))
        binding.negativeButton.setOnClickListener(FeedbackClickListener(step, binding, this))
        viewLifecycleOwner.lifecycleScope.launch {
            val preferences = viewModel.state.first()
            // With launchCount 3 and rate-me enabled the card shows; with 2, or -10 after
            // postponing, it stays hidden.
            if (!preferences.disableRateMe && preferences.launchCount >= RATE_ME_LAUNCHES) {
                binding.ratingCard.visibility = View.VISIBLE
            }
            // Runs on every view creation after the check, so a count of 3 is passed on as 4.
            LaunchRequestCoroutine(viewModel, preferences.launchCount + 1).run()
        }
    }

    private class ResultAdapter : RecyclerView.Adapter<ResultAdapter.Holder>() {
        private var items: List<ListItem> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            // !! throws at holder creation if item_result lacks this view.
            val image: ImageView = view.findViewById<ImageView>(R.id.result_image)!!
            val name: TextView = view.findViewById<TextView>(R.id.result_name)!!
            val details: TextView = view.findViewById<TextView>(R.id.result_details)!!
        }

        fun setItems(items: List<ListItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Assumes every item is a ResultEntry; any other ListItem throws ClassCastException
            // here.
            val entry = items[position] as ResultEntry
            val context = holder.itemView.context
            Glide.with(holder.image).load(entry.uri).into(holder.image)
            holder.name.text = entry.name
            // Width and height fill the first two arguments of result_details, and the size is
            // shown as short text built from its byte count.
            holder.details.text = context.getString(
                R.string.result_details, entry.width, entry.height, Formatter.formatShortFileSize(context, entry.size)
            )
        }

        override fun getItemCount() = items.size
    }
}
