/*
 * Wraps one ExoPlayer instance as a Leanback PlayerAdapter, so a playback glue can drive video,
 * DRM and IMA ads through play, pause, seek and the callback. setMediaStreams turns MediaStream
 * objects into one media source and prepares the player. ExoPlayer state changes then come back
 * through onPlayerStateChanged, which sets the mInitialized and buffering flags, informs the
 * Leanback callback and feeds Rx subjects. Polling observables sample position, duration and
 * available tracks once a second. Every READY state reapplies audio and subtitle preferences to
 * the track selector, while Mux analytics and Sentry error reports hang off the same player. A
 * surface must come from a SurfaceHolderGlueHost or setDisplay, and release ends the adapter for
 * good.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.media.SurfaceHolderGlueHost

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.DrmSession
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.properties.Delegates

/**
 * The adapter is its own player, ads-loader and ad-event listener. The vararg audio processors are
 * copied into the audio sink, so every decoded audio buffer passes through them in the order
 * given.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class ExoPlayerAdapter(
    val context: Context,
    vararg processors: AudioProcessor = arrayOf()
) : PlayerAdapter(), Player.EventListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    companion object {
        @JvmStatic
        fun format(format: Format?): String? {
            // Uses the display name of the first available locale whose language code matches, or
            // else the raw code. A label is put in front, with the language in brackets. Example
            // in an English locale: language "de" with label "Stereo" gives "Stereo (German)"; a
            // label alone gives just the label. A null format, or one with neither value, gives
            // null.
            return format?.let { f ->
                var string: String? = Locale.getAvailableLocales()
                    .find { it.language == f.language }
                    ?.displayLanguage ?: f.language
                if (f.label != null && string != null) {
                    string = f.label + " (" + string + ")"
                } else if (f.label != null) {
                    string = f.label
                }
                string
            }
        }
    }

    /**
     * Connects the Leanback surface lifecycle to the player. Only creation and destruction matter;
     * size changes reach the callback through mVideoListener instead.
     */
    inner class VideoPlayerSurfaceHolderCallback : SurfaceHolder.Callback {

        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            this@ExoPlayerAdapter.setDisplay(surfaceHolder)
        }

        override fun surfaceChanged(
            surfaceHolder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            // The cast picks the private SurfaceHolder overload, since a bare null would be
            // ambiguous with setDisplay(SurfaceView?).
            this@ExoPlayerAdapter.setDisplay(null as SurfaceHolder?)
        }
    }

    /**
     * Gives the IMA ads loader the view group for its ad UI. Each call of getAdOverlayInfos runs
     * the lambda again, so the overlays reported are the views it returns at that moment, all with
     * the controls purpose.
     */
    class ViewGroupAdViewProvider(
        private val root: ViewGroup,
        private val adOverlayViews: () -> Array<View> = { emptyArray() }
    ) : AdViewProvider {
        override fun getAdViewGroup(): ViewGroup {
            return root
        }

        override fun getAdOverlayInfos(): List<AdOverlayInfo> {
            return adOverlayViews().map { AdOverlayInfo(it, AdOverlayInfo.PURPOSE_CONTROLS) }
        }
    }

    /**
     * Shared by the player, the HTTP data sources and the PlayReady license callback, so they all
     * see one bandwidth estimate. The estimate is reset when the network type changes.
     */
    private val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context).setResetOnNetworkTypeChange(true).build()
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var mediaSession: MediaSessionCompat? = null
    private val listeners = HashSet<Player.EventListener>()
    private var surfaceHolder: SurfaceHolder? = null
    private var surfaceView: SurfaceView? = null
    private val debouncer = Debouncer()
    val trackSelector: DefaultTrackSelector =
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    /**
     * Language codes or format ids that are preferred before the stored user preferences. They are
     * set by setMediaStreams, setAudioFormat and setSubtitlesFormat.
     */
    private var audioLanguages = emptyList<String?>()
    private var subtitlesLanguages = emptyList<String?>()
    /**
     * Main-looper handler used only for the language-retry loop in updateAudioAndSubtitleLanguage.
     * Because release clears all of its messages, no retry runs on a released player.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The renderers factory replaces the audio sink so the processors are used, and it prefers
     * extension renderers over platform decoders. The load control keeps at least 10 s and at most
     * 600 s of media buffered. It needs 1 s before starting and 1 s after a rebuffer, and it lets
     * these time limits win over the byte target.
     */
    internal val player: SimpleExoPlayer = SimpleExoPlayer.Builder(
        context,
        object : DefaultRenderersFactory(context) {
            override fun buildAudioSink(context: Context, float: Boolean, params: Boolean, offload: Boolean): AudioSink =
                DefaultAudioSink(AudioCapabilities.getCapabilities(context), arrayOf(*processors))
        }.apply {
            setMediaCodecSelector(MediaCodecSelector.DEFAULT)
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }
    )
        .setBandwidthMeter(bandwidthMeter)
        .setTrackSelector(trackSelector)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                .setBufferDurationsMs(
                    10000,
                    600000,
                    1000,
                    1000
                ).createDefaultLoadControl()
        )
        .build()

    /**
     * Each assignment is pushed to the player. Reading it returns the last value assigned here,
     * not changes made to the player by other code.
     */
    var playbackParameters: PlaybackParameters by Delegates.observable(player.playbackParameters) { _, _, parameters ->
        player.setPlaybackParameters(parameters)
    }

    /**
     * Returns a fresh copy of the current window, or null when the index is outside the timeline.
     * For example, before any prepare the window count is 0, so the result is null.
     */
    val currentWindow: Timeline.Window?
        get() {
            val currentWindowIndex = player.currentWindowIndex
            if (!(currentWindowIndex >= 0 && currentWindowIndex < player.currentTimeline.windowCount)) return null
            return Timeline.Window().also {
                player.currentTimeline.getWindow(currentWindowIndex, it)
            }
        }

    /**
     * Takes the first pair emitted once both config and customer are known, and turns an error
     * into an empty result. cache() lets every log call share one upstream subscription and
     * receive the same pair on the main thread.
     */
    private val customerDataMaybe: Maybe<Pair<Config, Customer>> =
        Observables.combineLatest(
            ConfigRepository.getInstance(context).config,
            CustomerRepository.getInstance(context).customer
        )
            .firstElement()
            .onErrorResumeNext { _: Throwable -> Maybe.empty() }
            .observeOn(AndroidSchedulers.mainThread())
            .cache()

    /**
     * Updated every 16 ms by mRunnable while progress updates are enabled. It is set to 0 for new
     * streams, and resetDataSource reads it to resume.
     */
    private var lastKnownPosition = 0L


    /**
     * Seeded with the player's state at construction. onPlayerStateChanged pushes each later
     * state, and new subscribers get the latest one.
     */
    private val mStateSubject = BehaviorSubject.createDefault(player.playbackState)
    /**
     * Starts false, because mInitialized is still false when this initializer runs. play, pause,
     * prepareMediaForPlaying and onPlayerStateChanged push later values.
     */
    private val isPlayingSubject = BehaviorSubject.createDefault(isPlaying())

    /**
     * Every second on the main thread, gathers all formats of all audio renderers and drops those
     * whose getLanguageOrId() is null. A list goes out only when it differs from the last one.
     * Each subscriber starts its own timer, and the list is empty until tracks have been mapped.
     */
    val availableAudioFormats = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { player.getRendererType(it) == C.TRACK_TYPE_AUDIO }
                .flatMap { getFormats(it) }
                .filter { it.getLanguageOrId() != null }
        }
        .distinctUntilChanged()


    /**
     * Same polling as availableAudioFormats, but over the text renderers.
     */
    val availableSubtitlesFormats = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { player.getRendererType(it) == C.TRACK_TYPE_TEXT }
                .flatMap { getFormats(it) }
                .filter { it.getLanguageOrId() != null }
        }
        .distinctUntilChanged()


    /**
     * Has no scheduler switch, so values arrive on whichever thread calls onNext. Repeated states
     * are collapsed.
     */
    val playbackStateObservable: Observable<Int> = mStateSubject.distinctUntilChanged()

    /**
     * Replays the latest value, drops repeats and delivers on the main thread.
     */
    val isPlayingObservable: Observable<Boolean> =
        isPlayingSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    /**
     * Holds the pending subscription of the latest log call, which is disposed when log is called
     * again or on release.
     */
    @Volatile
    private var muxDisposable: Disposable? = null

    /**
     * Created by the first log call that finds Mux enabled; later calls reuse it through
     * videoChange.
     */
    @Volatile
    private var muxPlayer: MuxStatsExoPlayer? = null

    var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    val sources: List<MediaStream>
        get() = mMediaStream.toList()

    val currentWindowIndex: Int
        get() = player.currentWindowIndex

    /**
     * These three pollers go through the getters below, so values are clamped to zero or more.
     * Each one emits only when the value changes, at most once a second per subscriber.
     */
    val currentPositionObservable: Observable<Long> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { currentPosition }
            .distinctUntilChanged()

    val bufferingPositionObservable: Observable<Long> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { bufferedPosition }
            .distinctUntilChanged()

    val totalDurationObservable: Observable<Long> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { duration }
            .distinctUntilChanged()

    val videoFormat: Format? get() = player.videoFormat

    /**
     * Forwards video size changes to the Leanback callback. prepareMediaForPlaying removes it
     * before adding it, so it is never registered twice.
     */
    private val mVideoListener = object : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            callback?.onVideoSizeChanged(this@ExoPlayerAdapter, width, height)
        }

        override fun onRenderedFirstFrame() {}
    }

    /**
     * Bound to the looper of the thread that builds the adapter; it drives mRunnable.
     */
    private val mHandler = Handler()
    /**
     * Period in milliseconds, about 62 updates a second (1000 / 16 = 62.5).
     */
    private val updatePeriod = 16
    private var mSurfaceHolderGlueHost: SurfaceHolderGlueHost? = null
    /**
     * True from the first READY state after a prepare until reset or release.
     */
    private var mInitialized = false
    private var mHasDisplay = false
    /**
     * True only while the last state reported was BUFFERING.
     */
    private var mBufferingStart = false
    /**
     * Stores the position for resetDataSource and tells the callback about position and buffer. It
     * keeps rescheduling itself until setProgressUpdatingEnabled removes it.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            lastKnownPosition = currentPosition
            callback?.onCurrentPositionChanged(this@ExoPlayerAdapter)
            callback?.onBufferedPositionChanged(this@ExoPlayerAdapter)
            mHandler.postDelayed(this, updatePeriod.toLong())
        }
    }
    /**
     * Streams now loaded; setMediaStreams replaces the list with a copy.
     */
    private var mMediaStream: List<MediaStream> = emptyList()
    /**
     * Read only in prepareMediaForPlaying, so a change takes effect at the next prepare.
     */
    private var mAudioStreamType = C.STREAM_TYPE_DEFAULT

    init {
        // ExoPlayer 2.11 only warned when the player was read off its thread, as the polling
        // observables here and in PlaybackFragment do; 2.14 throws unless told not to.
        player.setThrowsWhenUsingWrongThread(false)
        // Without this registration, onPlayerStateChanged never runs, mInitialized stays false,
        // and play() never starts playback.
        player.addListener(this)
    }

    fun addVideoListener(videoListener: VideoListener) = player.addVideoListener(videoListener)
    fun removeVideoListener(videoListener: VideoListener) = player.removeVideoListener(videoListener)

    /**
     * Disposes any earlier pending subscription so only the latest data is applied. It waits for
     * config and customer and does nothing if Mux is disabled. The viewer id is
     * "serviceProvider:id", e.g. "sp:42". The first monitor gets the screen size, the surfaceView
     * set at that moment and the IMA loader, if one exists.
     */
    fun log(data: CustomerVideoData) {
        muxDisposable?.dispose()
        muxDisposable = customerDataMaybe.subscribe { (config, customer) ->
            if (!config.analytics.video.muxData.isEnabled) return@subscribe
            val playerData = CustomerPlayerData().apply {
                environmentKey = config.analytics.video.muxData.config.envKey
                viewerUserId = "${customer.serviceProvider}:${customer.id}"
            }
            if (muxPlayer == null) {
                muxPlayer = MuxStatsExoPlayer(context, player, "mux-player", playerData, data).apply {
                    setPlayerSize(DeviceRepository.screenWidth, DeviceRepository.screenHeight)
                    setPlayerView(surfaceView)
                    adsLoader?.adsLoader?.let { monitorImaAdsLoader(it) }
                }
            } else {
                muxPlayer?.videoChange(data)
            }
        }
    }

    /**
     * Falls back from language to format id and returns false when both are null. Only the audio
     * list is replaced, and it then holds just this value; the subtitle list is kept.
     */
    fun setAudioFormat(format: Format): Boolean {
        val language = format.language ?: format.id ?: return false
        setPreferredLanguages(audioLanguages = listOf(language))
        return true
    }

    /**
     * Same as setAudioFormat, but replaces only the subtitle list.
     */
    fun setSubtitlesFormat(format: Format): Boolean {
        val language = format.language ?: format.id ?: return false
        setPreferredLanguages(subtitlesLanguages = listOf(language))
        return true
    }

    /**
     * The defaults copy the current lists, so a caller can change one kind and keep the other.
     */
    fun setPreferredLanguages(
        audioLanguages: List<String?> = ArrayList(this.audioLanguages),
        subtitlesLanguages: List<String?> = ArrayList(this.subtitlesLanguages)
    ) {
        this.audioLanguages = audioLanguages
        this.subtitlesLanguages = subtitlesLanguages
        updateAudioAndSubtitleLanguage()
    }

    /**
     * Compares the distinct sorted URLs, so a reordered list with the same URLs, e.g. [a, b]
     * against [b, a], returns false and leaves playback alone. New URLs replace the streams and
     * take their declared languages as preferences. The position goes back to 0 and the media is
     * prepared from the start. log then runs once for each URL. analytics is one shared object
     * whose videoSourceUrl is overwritten on each pass, and each log call disposes the previous
     * pending subscription.
     */
    fun setMediaStreams(streams: List<MediaStream>, analytics: CustomerVideoData): Boolean {
        val currentUrls = mMediaStream.map { it.urls }.flatten().distinct().sorted().toTypedArray()
        val newUrls = streams.map { it.urls }.flatten().distinct().sorted().toTypedArray()
        if (currentUrls.contentDeepEquals(newUrls)) {
            return false
        }
        mMediaStream = ArrayList(streams)
        setPreferredLanguages(
            streams.map { it.audioLanguages }.flatten().distinct().sorted(),
            streams.map { it.subtitlesLanguages.orEmpty() }.flatten().distinct().sorted()
        )
        lastKnownPosition = 0L
        prepareMediaForPlaying(0L)
        newUrls.forEach { url ->
            analytics.videoSourceUrl = url
            log(analytics)
        }
        return true
    }

    /**
     * Wraps one stream in a list, so the URL comparison and the rest of setMediaStreams apply
     * unchanged.
     */
    fun setMediaStream(stream: MediaStream, analytics: CustomerVideoData = CustomerVideoData()): Boolean {
        return setMediaStreams(listOf(stream), analytics)
    }

    /**
     * Returns null below API 18, or when there is no "customdata" header or license URI. The
     * custom data goes out as the PRCustomData key-request parameter. Opening and releasing a
     * FrameworkMediaDrm probes for PlayReady support. If that throws, the error is logged and null
     * is returned, so the stream is prepared without a DRM session manager. Clear samples may play
     * before the keys arrive.
     */
    private fun createPlayreadyDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        if (Build.VERSION.SDK_INT < 18) {
            return null
        }
        val customData = drmSession.licenseHeaders["customdata"] ?: return null
        return try {
            val licenseUri = drmSession.licenseUri ?: return null
            val userAgent = Util.getUserAgent(context, context.packageName)
            val drmCallback = HttpMediaDrmCallback(licenseUri, DefaultHttpDataSourceFactory(userAgent, bandwidthMeter))
            FrameworkMediaDrm.newInstance(C.PLAYREADY_UUID).release()
            DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .setKeyRequestParameters(hashMapOf("PRCustomData" to customData))
                .setUuidAndExoMediaDrmProvider(
                    C.PLAYREADY_UUID,
                    FrameworkMediaDrm.DEFAULT_PROVIDER
                )
                .build(drmCallback)
        } catch (e: Throwable) {
            Log.w("ExoPlayer", "Playready is not supported", e)
            null
        }
    }

    /**
     * Like the PlayReady variant, but every license header is sent as a key-request property, and
     * there is no custom-data requirement.
     */
    private fun createWidevineDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        if (Build.VERSION.SDK_INT < 18) {
            return null
        }
        return try {
            val licenseUri = drmSession.licenseUri ?: return null
            val userAgent = Util.getUserAgent(context, context.packageName)
            val drmCallback = HttpMediaDrmCallback(licenseUri, DefaultHttpDataSourceFactory(userAgent))
            for ((key, value) in drmSession.licenseHeaders) {
                drmCallback.setKeyRequestProperty(key, value)
            }
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).release()
            DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .setUuidAndExoMediaDrmProvider(
                    C.WIDEVINE_UUID,
                    FrameworkMediaDrm.DEFAULT_PROVIDER
                )
                .build(drmCallback)
        } catch (e: Throwable) {
            Log.w("ExoPlayer", "Widevine is not supported", e)
            null
        }
    }

    private var adsLoader: ImaAdsLoader? = null
    private var adViewProvider: AdViewProvider? = null
    private var adsManager: AdsManager? = null
    private var adStartTime = 0L
    /**
     * Skips only a skippable ad once skipTimeOffset seconds (truncated to whole seconds) have
     * passed since LOADED. Example: loaded at 100000 ms with an offset of 5.5 s, skipping is
     * allowed after 105000 ms. With no ads manager it returns false.
     */
    fun skipAd(): Boolean {
        val skippable = adsManager?.currentAd?.isSkippable ?: false
        val skipTimeOffset = adsManager?.currentAd?.skipTimeOffset?.toLong() ?: 0L
        val currentTime = System.currentTimeMillis()
        val skipTime = adStartTime + TimeUnit.SECONDS.toMillis(skipTimeOffset)
        return if (skippable && currentTime > skipTime) {
            adsManager?.skip()
            true
        } else {
            false
        }
    }

    fun addTextOutput(textOutput: TextOutput) = player.addTextOutput(textOutput)
    fun removeTextOutput(textOutput: TextOutput) = player.removeTextOutput(textOutput)

    val isShowingAd: Boolean get() = player.isPlayingAd

    /**
     * Registers with the player and also records the listener in the listeners set.
     */
    fun addListener(listener: Player.EventListener) {
        player.addListener(listener)
        listeners += listener
    }

    fun removeListener(listener: Player.EventListener) {
        player.removeListener(listener)
        listeners -= listener
    }

    /**
     * Only a SurfaceHolderGlueHost supplies a surface. Once one is attached, isPrepared also
     * requires a display.
     */
    override fun onAttachedToHost(host: PlaybackGlueHost) {
        if (host is SurfaceHolderGlueHost) {
            mSurfaceHolderGlueHost = host
            host.setSurfaceHolderCallback(VideoPlayerSurfaceHolderCallback())
        }
    }

    /**
     * The streams stay in mMediaStream, so resetDataSource can rebuild playback after this.
     */
    fun reset() {
        changeToUninitialized()
        player.stop()
    }

    fun setAdUIViewGroupProvider(adUiViewGroupProvider: AdViewProvider?) {
        adViewProvider = adUiViewGroupProvider
    }

    /**
     * Acts only when initialized. The buffering callback then reports true, because mInitialized
     * is false. The prepared-state callback fires only if a display exists.
     */
    private fun changeToUninitialized() {
        if (mInitialized) {
            mInitialized = false
            notifyBufferingStartEnd()
            if (mHasDisplay) {
                callback?.onPreparedStateChanged(this@ExoPlayerAdapter)
            }
        }
    }

    /**
     * Reports buffering while in the BUFFERING state or before the first READY. For example, right
     * after prepareMediaForPlaying it reports true.
     */
    private fun notifyBufferingStartEnd() {
        callback?.onBufferingStateChanged(this, mBufferingStart || !mInitialized)
    }

    /**
     * The media session lets go of the player before the player is released. The player cannot be
     * used after this, so the adapter is finished.
     */
    fun release() {
        releaseMediaSession()
        changeToUninitialized()
        mHasDisplay = false
        player.stop()
        player.release()
        adsLoader?.release()
        debouncer.close()
        handler.removeCallbacksAndMessages(null)
        muxPlayer?.release()
        muxDisposable?.dispose()
        muxDisposable = null
        muxPlayer = null
    }

    /**
     * Detaches the surface callback before tearing down, so a late surface event cannot call
     * setDisplay on a released player.
     */
    override fun onDetachedFromHost() {
        mSurfaceHolderGlueHost?.let {
            it.setSurfaceHolderCallback(null)
            mSurfaceHolderGlueHost = null
        }
        reset()
        release()
    }

    /**
     * Only a change between having and not having a surface reaches the player and the
     * prepared-state callback.
     */
    private fun setDisplay(surfaceHolder: SurfaceHolder?) {
        val hadDisplay = mHasDisplay
        this.surfaceHolder = surfaceHolder
        mHasDisplay = surfaceHolder != null
        if (hadDisplay == mHasDisplay) {
            return
        }
        player.setVideoSurfaceHolder(surfaceHolder)
        if (mInitialized) {
            callback?.onPreparedStateChanged(this@ExoPlayerAdapter)
        }
    }

    /**
     * Keeps the view for the Mux monitor and passes its holder on.
     */
    fun setDisplay(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        setDisplay(surfaceView?.holder)
    }

    /**
     * Removing first means enabling twice never runs two update loops.
     */
    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        mHandler.removeCallbacks(mRunnable)
        if (!enabled) {
            return
        }
        mHandler.postDelayed(mRunnable, updatePeriod.toLong())
    }

    /**
     * Buffering with playWhenReady set does not count as playing, and nothing counts as playing
     * before the first READY.
     */
    override fun isPlaying(): Boolean {
        val playing = player.playbackState == Player.STATE_READY && player.playWhenReady
        return mInitialized && playing
    }

    /**
     * player.duration is C.TIME_UNSET (negative) while unknown, so this reports 0 then.
     */
    override fun getDuration(): Long = max(player.duration, 0)

    override fun getCurrentPosition(): Long = max(player.currentPosition, 0)

    /**
     * Does nothing before the first READY. prepareMediaForPlaying already sets playWhenReady, so
     * media still starts once it is ready.
     */
    override fun play() {
        if (mInitialized && !isPlaying) {
            player.playWhenReady = true
            isPlayingSubject.onNext(true)
            callback?.onPlayStateChanged(this@ExoPlayerAdapter)
            callback?.onCurrentPositionChanged(this@ExoPlayerAdapter)
        }
    }

    /**
     * Does nothing unless isPlaying is true.
     */
    override fun pause() {
        if (isPlaying) {
            player.playWhenReady = false
            isPlayingSubject.onNext(false)
            callback?.onPlayStateChanged(this@ExoPlayerAdapter)
        }
    }

    override fun seekTo(newPosition: Long) {
        player.seekTo(newPosition)
    }

    /**
     * Reports 0 until isPrepared is true.
     */
    override fun getBufferedPosition(): Long {
        return if (isPrepared) player.bufferedPosition else 0L
    }

    /**
     * Rebuilds the source for the current streams and resumes at the last polled position, or at 0
     * if none was recorded.
     */
    fun resetDataSource() {
        val position = if (lastKnownPosition > 0) lastKnownPosition else 0
        prepareMediaForPlaying(position)
    }

    fun setAudioStreamType(audioStreamType: Int) {
        mAudioStreamType = audioStreamType
    }

    /**
     * Releases any ads loader held from an earlier call, so only the loader of the last source
     * built stays active. Inside apply, adsLoader is the ImaAdsLoader's own IMA loader, which
     * reports to onAdsManagerLoaded. Ads are added only when both a VAST URI and a view provider
     * exist.
     */
    fun onCreateMediaSource(uri: Uri, adsUri: Uri?, drmSessionManager: DrmSessionManager?): MediaSource? {
        adsLoader?.release()
        adsLoader?.adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null

        return MediaSourceUtil(context).let { sourceUtil ->
            sourceUtil.buildMediaSource(uri, bandwidthMeter, drmSessionManager).let { mediaSource ->
                if (adsUri != null && adViewProvider != null) {
                    adsLoader = ImaAdsLoader(context, adsUri).apply {
                        setPlayer(player)
                        adsLoader?.addAdsLoadedListener(this@ExoPlayerAdapter)
                    }
                    // Wraps the content so ads from the VAST URI are inserted around it. The ad UI
                    // goes into the view group from setAdUIViewGroupProvider. Without one set
                    // beforehand, the content plays without ads.
                    AdsMediaSource(mediaSource, DataSpec(adsUri), adsUri, ProgressiveMediaSource.Factory(sourceUtil.dataSourceFactory), adsLoader!!, adViewProvider!!)
                } else {
                    mediaSource
                }
            }
        }
    }

    /**
     * Moves the ad-event listener from the previous manager to the new one, so events come from
     * only one manager.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent?) {
        adsManager?.removeAdEventListener(this)
        adsManager = event?.adsManager
        event?.adsManager?.addAdEventListener(this)
    }

    /**
     * The LOADED timestamp is the start time that skipAd counts from.
     */
    override fun onAdEvent(event: AdEvent?) {
        when (event?.type) {
            AdEvent.AdEventType.LOADED -> adStartTime = System.currentTimeMillis()
            else -> Unit
        }
    }

    /**
     * Widevine wins. PlayReady is tried only when no Widevine config exists or its manager is
     * null; e.g. on API 17 both give null and the stream has no DRM.
     */
    private fun createDrmSessionManager(mediaStream: MediaStream): DrmSessionManager? {
        return mediaStream
            .drm
            ?.widevine
            ?.let { createWidevineDrmSessionManager(it) }
            ?: mediaStream
                .drm
                ?.playready
                ?.let { createPlayreadyDrmSessionManager(it) }
    }

    /**
     * No URLs gives null and one URL gives a single source. Several URLs are chained in their
     * listed order (not atomic, lazily prepared). requireNoNulls throws if any URL gave null.
     */
    private fun createMediaSource(mediaStream: MediaStream): MediaSource? {
        return when {
            mediaStream.urls.isEmpty() -> {
                null
            }
            mediaStream.urls.size == 1 -> {
                onCreateMediaSource(
                    uri = Uri.parse(mediaStream.urls.first()),
                    adsUri = mediaStream.ads?.vastUrl?.let { Uri.parse(it) },
                    drmSessionManager = createDrmSessionManager(mediaStream)
                )
            }
            else -> {
                val shuffleOrder = ShuffleOrder.UnshuffledShuffleOrder(0)
                mediaStream
                    .urls
                    .map { url ->
                        onCreateMediaSource(
                            uri = Uri.parse(url),
                            adsUri = mediaStream.ads?.vastUrl?.let { Uri.parse(it) },
                            drmSessionManager = createDrmSessionManager(mediaStream)
                        )
                    }
                    .toTypedArray()
                    .let { ConcatenatingMediaSource(false, true, shuffleOrder, *it.requireNoNulls()) }
            }
        }
    }

    /**
     * reset first puts the flags back to uninitialized. With no streams, or a null single source,
     * it returns right after stopping the player. Several streams are chained like the URLs in
     * createMediaSource.
     */
    private fun prepareMediaForPlaying(startPosition: Long) {
        reset()
        when {
            mMediaStream.isEmpty() -> return
            mMediaStream.size == 1 -> createMediaSource(mMediaStream.first()) ?: return
            else -> {
                val shuffleOrder = ShuffleOrder.UnshuffledShuffleOrder(0)
                mMediaStream
                    .map { createMediaSource(it) }
                    .toTypedArray()
                    .let { ConcatenatingMediaSource(false, true, shuffleOrder, *it.requireNoNulls()) }
            }
        }.run {
            // Example: resuming at 30000 ms seeks there and prepares with resetPosition false, so
            // the seek is kept. A start of 0 prepares with resetPosition true. resetState is
            // always true.
            if (startPosition > 0) {
                player.seekTo(startPosition)
            } else {
                player.seekTo(0)
            }
            player.prepare(this, startPosition <= 0, true)
        }
        player.playWhenReady = true
        val usage = Util.getAudioUsageForStreamType(mAudioStreamType)
        val contentType = Util.getAudioContentTypeForStreamType(mAudioStreamType)
        // Attributes come from mAudioStreamType; false means the player does not handle audio
        // focus itself.
        player.setAudioAttributes(AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build(), false)
        player.removeVideoListener(mVideoListener)
        player.addVideoListener(mVideoListener)
        // Reports buffering as true here, since mInitialized was just cleared.
        notifyBufferingStartEnd()
        callback?.onPlayStateChanged(this)
        isPlayingSubject.onNext(isPlaying)
    }

    /**
     * Without a surface host, READY alone is enough; with one, a display must also be present.
     */
    override fun isPrepared(): Boolean {
        return mInitialized && (null == mSurfaceHolderGlueHost || mHasDisplay)
    }

    /**
     * Scans track groups and tracks in order and overrides this renderer to the first format whose
     * language or id is in the list. Group order decides, not list order: for languages ["fr",
     * "en"] and groups [en, fr], English is picked. With no mapped info it returns false.
     */
    private fun selectTracks(
        rendererIndex: Int,
        languages: List<String?>,
        builder: DefaultTrackSelector.ParametersBuilder
    ): Boolean {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val groups = mappedTrackInfo?.getTrackGroups(rendererIndex) ?: TrackGroupArray.EMPTY
        (0 until groups.length).forEach { groupIndex ->
            val group = groups[groupIndex]
            (0 until group.length).forEach { tracksIndex ->
                val format = group.getFormat(tracksIndex)
                if (languages.find { it == format.getLanguageOrId() } != null) {
                    builder.setSelectionOverride(
                        rendererIndex,
                        groups,
                        DefaultTrackSelector.SelectionOverride(groupIndex, tracksIndex)
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Blocks on the first value of each stored preference. Example: audio ["en"], primary "de" and
     * a blank secondary give ["en", "de"]. Audio falls back to the device language; subtitles have
     * no fallback. The text renderer is disabled when the merged subtitle list is empty.
     */
    private fun updateAudioAndSubtitleLanguage() {
        val repository = PreferencesRepository.getInstance(context)
        val defaultLanguages = listOf(Locale.getDefault().language)
        val builder = trackSelector.parameters.buildUpon()

        var shouldLoop = false
        val audioLanguages = this.audioLanguages.toMutableList().apply {
            add(repository.primaryAudioLanguage.blockingFirst().takeIf { it.isNotBlank() })
            add(repository.secondaryAudioLanguage.blockingFirst().takeIf { it.isNotBlank() })
        }.filterNotNull().distinct()
        val subtitlesLanguages = this.subtitlesLanguages.toMutableList().apply {
            add(repository.primarySubtitlesLanguage.blockingFirst().takeIf { it.isNotBlank() })
            add(repository.secondarySubtitlesLanguage.blockingFirst().takeIf { it.isNotBlank() })
        }.filterNotNull().distinct()
        builder.clearSelectionOverrides()
        (0 until player.rendererCount).forEach { rendererIndex ->
            when (player.getRendererType(rendererIndex)) {
                C.TRACK_TYPE_AUDIO -> {
                    if (!selectTracks(rendererIndex, audioLanguages, builder)) {
                        if (!selectTracks(rendererIndex, defaultLanguages, builder)) {
                            shouldLoop = true
                        }
                    }
                }
                C.TRACK_TYPE_TEXT -> {
                    if (!selectTracks(rendererIndex, subtitlesLanguages, builder)) {
                        shouldLoop = true
                    }
                }
            }
        }
        // Only the first text renderer found is switched on or off.
        val enabled = subtitlesLanguages.isNotEmpty()
        (0 until player.rendererCount)
            .find { rendererIndex -> player.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT }
            ?.let { index ->
                builder.setRendererDisabled(index, !enabled).build()
            }
        // Assigning the parameters makes the player run track selection again with the new
        // overrides.
        trackSelector.parameters = builder.build()

        // This re-runs every second while an audio or text renderer has no match. It stops once
        // every renderer found a match, until the next READY state or preference change calls it
        // again.
        if (shouldLoop) {
            // Clearing first keeps at most one retry pending.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ updateAudioAndSubtitleLanguage() }, 1000)
        }
    }

    private fun releaseMediaSession() {
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector = null
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Runs on every READY, each time replacing the session with a new one bound to the player.
     */
    private fun prepareMediaSession() {
        releaseMediaSession()
        mediaSession = MediaSessionCompat(context, "${context.packageName}:MEDIA_SESSION").also {
            mediaSessionConnector = MediaSessionConnector(it).apply {
                setPlayer(player)
            }
            it.isActive = true
        }
    }

    /**
     * mBufferingStart is cleared on every change and set only for BUFFERING. The first READY after
     * a reset marks the adapter initialized and reports prepared if no surface host exists or a
     * display is present. Every READY reapplies the languages, and ENDED reports completion.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            prepareMediaSession()
        }
        mStateSubject.onNext(playbackState)
        mBufferingStart = false
        when (playbackState) {
            Player.STATE_BUFFERING -> mBufferingStart = true
            Player.STATE_READY -> {
                if (!mInitialized) {
                    mInitialized = true
                    if (mSurfaceHolderGlueHost == null || mHasDisplay) {
                        callback?.onPreparedStateChanged(this)
                    }
                }
                updateAudioAndSubtitleLanguage()
            }
            Player.STATE_ENDED -> {
                callback?.onPlayStateChanged(this)
                callback?.onPlayCompleted(this)
            }
        }
        notifyBufferingStartEnd()
        isPlayingSubject.onNext(isPlaying)
    }

    /**
     * The callback gets the error type and the text from findMessage; the error is also logged and
     * sent to Sentry.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        callback?.onError(this, error.type, error.findMessage(context))
        Log.w("ExoPlayer", error.toString(), error)
        logErrorToSentry(error)
    }

    /**
     * Source errors whose cause is an HTTP 403 response are skipped; every other error is
     * captured.
     */
    private fun logErrorToSentry(error: ExoPlaybackException) {
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            val cause = error.sourceException
            if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 403) {
                // 403 responses are not reported
            } else {
                Sentry.captureException(error)
            }
        } else {
            Sentry.captureException(error)
        }
    }

    /**
     * Flattens the formats of all track groups of one renderer into one list, or returns an empty
     * list when no track info is mapped yet.
     */
    private fun getFormats(rendererIndex: Int): List<Format> {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return listOf()
        return mappedTrackInfo.getTrackGroups(rendererIndex)?.let {
            (0 until it.length).map { groupIndex ->
                val group = it[groupIndex]
                (0 until group.length).map { formatIndex ->
                    group.getFormat(formatIndex)
                }
            }.flatten()
        } ?: listOf()
    }

    /**
     * The remaining listener callbacks do nothing; state is handled only in onPlayerStateChanged
     * and onPlayerError.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekProcessed() {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
}
