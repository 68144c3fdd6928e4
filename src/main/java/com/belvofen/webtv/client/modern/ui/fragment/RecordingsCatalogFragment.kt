/*
 * Loads the customer's recordings when the fragment is created, splits them into finished and
 * upcoming, and shows each non-empty group as a browse row. Clicking a recording opens a dialog:
 * finished ones can be played or deleted, and upcoming ones can only be deleted. Every
 * subscription goes into one CompositeDisposable, which load clears before each request and
 * onDestroy clears at the end. The nested RecordingPlaybackFragment resolves a stream source from
 * its channel and programme arguments and hands it to the inherited player, along with analytics
 * data.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.modern.presenter.TvProgramRecordingPresenter
import com.belvofen.webtv.client.modern.presenter.TvProgramScheduledPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * The customer's recordings: those done (play or delete) and those still to come (cancel), one row
 * each.
 */
class RecordingsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    private val repository by lazy { TvRepository.getInstance(requireContext()) }
    /**
     * The adapter is created once and set as the browse adapter in onCreate; load replaces its
     * items rather than the adapter.
     */
    private val rows = ArrayObjectAdapter(ListRowPresenter())
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_DISABLED
        title = getString(R.string.recordings)
        adapter = rows
        onItemViewClickedListener = this
        // Runs in onCreate, so once per fragment instance; the retry passed to showError calls
        // load again.
        load()
    }

    private fun load() {
        showLoading()
        // Clearing first drops any request still pending, for example on retry, so two results
        // cannot both write the rows.
        disposables.clear()
        disposables += repository.getRecordedTvPrograms()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ recordings ->
                val (done, scheduled) = recordings.partition { it.itemPopulated?.isPast != false }
                // A recording counts as done when isPast is true or the programme is missing (null
                // != false), so isPast true or null goes to the first row and false goes to the
                // scheduled row. takeIf drops an empty group, so with nothing upcoming only one
                // row is shown.
                rows.setItems(listOfNotNull(
                    done.takeIf { it.isNotEmpty() }?.let { ListRow(HeaderItem(getString(R.string.recordings)), it.toObjectAdapter(TvProgramRecordingPresenter())) },
                    scheduled.takeIf { it.isNotEmpty() }?.let { ListRow(HeaderItem(getString(R.string.scheduled)), it.toObjectAdapter(TvProgramScheduledPresenter())) }
                ), null)
                // Judged on the whole list; a non-empty list always produces at least one row.
                if (recordings.isEmpty()) showEmpty() else showContent()
            }, { showError(it, ::load) })
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Clicks on anything that is not a recording are ignored.
        val recording = item as? TvChannelProgramRecording ?: return
        val program = recording.itemPopulated
        val dialog = AlertDialog.Builder(requireContext()).setTitle(program?.title)
        // This is the same test as in load, so Play appears only for items of the done row. A
        // missing programme passes an empty channel id.
        if (program?.isPast != false) dialog.setPositiveButton(R.string.play) { _, _ ->
            add(RecordingPlaybackFragment.create(program?.channelId.orEmpty(), recording.itemId))
        }
        // Failures show a toast; the success callback does nothing, so the rows are not reloaded
        // from here.
        dialog.setNegativeButton(R.string.delete) { _, _ ->
            disposables += repository.deleteRecording(recording.itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { context?.toast(it.findMessage(requireContext())) })
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /** Plays one recorded programme. */
    class RecordingPlaybackFragment : PlaybackFragment() {
        /**
         * Kept separate from the catalog's disposables so that reload can cancel its own pending
         * source request.
         */
        private val disposables = CompositeDisposable()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Loading starts here; reload clears the previous request first, so repeated calls
            // keep a single request.
            reload()
        }

        override fun reload() {
            val channelId = requireArguments().getString("channelId").orEmpty()
            val programId = requireArguments().getString("programId").orEmpty()
            disposables.clear()
            // firstOrError uses the first source emitted and turns an empty stream into an error,
            // which then ends up in the toast.
            disposables += TvRepository.getInstance(requireContext()).getTvProgramRecordingSource(channelId, programId)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ source ->
                    setMediaStream(source, CustomerVideoData().apply {
                        setVideoContentType("episode")
                        // Recordings are reported to the video analytics as non-live episodes,
                        // with ids like "NPVR:" followed by the programme id.
                        setVideoId("NPVR:$programId")
                        setVideoIsLive(false)
                    })
                }, { context?.toast(it.findMessage(requireContext())) })
        }

        override fun onDestroy() {
            super.onDestroy()
            disposables.clear()
        }

        companion object {
            fun create(channelId: String, programId: String) = RecordingPlaybackFragment().apply {
                // These keys are the ones reload reads back; a missing value becomes an empty
                // string there.
                arguments = bundleOf("channelId" to channelId, "programId" to programId)
            }
        }
    }
}
