/*
 * Loads a recording's stream source and hands it to the shared player base, then builds a footer
 * with the title, play/pause and subtitle buttons. onCreate starts one load, and reload can run
 * again later. Each reload disposes the request still pending, and onDestroy disposes the last
 * one. isLoading is raised before the request and cleared in doFinally, whether the request
 * succeeds or fails.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Plays a recorded programme. */
class RecordingPlaybackFragment : PlaybackFragment() {
    private val args by navArgs<RecordingPlaybackFragmentArgs>()
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload()
    }

    override fun reload() {
        // Without a populated item there is no channel id to ask for, so nothing loads and
        // isLoading is left untouched.
        val program = args.recording.itemPopulated ?: return
        disposable?.dispose()
        isLoading.value = true
        // firstOrError keeps only the first source the repository emits, and an empty stream
        // becomes an error toast. Results come back on the main thread because setMediaStream and
        // toast both touch the UI.
        disposable = TvRepository.getInstance(requireContext())
            .getTvProgramRecordingSource(program.channelId, args.recording.itemId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading.value = false }
            .subscribeBy(onError = { context?.toast(it.findMessage(context)) }, onSuccess = ::setMediaStream)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        val footer = FragmentFutureRecordingPlaybackBinding.inflate(inflater, root, false).root
        footer.findViewById<TextView>(R.id.title).text = args.recording.itemPopulated?.title
        // Each click flips playback according to the base's current playing flag.
        footer.findViewById<View>(R.id.playPause).setOnClickListener { if (playing) pause() else play() }
        footer.findViewById<View>(R.id.subtitles).setOnClickListener { subtitleSettings() }
        return footer
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
