/*
 * Builds the home screen as a vertical RecyclerView of rows; each row is either a promo pager or a
 * titled horizontal list. Five repository streams are combined, and each falls back to an empty
 * list, or a blank Customer, on error. A failing source therefore drops its row instead of ending
 * the whole screen. The fragment is also the PromoClickHandler, turning promo actions into
 * navigations to destination ids with Bundle arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBinding
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragmentArgs
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData
import com.rd.PageIndicatorView
import io.reactivex.rxkotlin.Observables

/**
 * The start page: flipping promos, then rows of channels, new movies and new shows.
 */
class HomeFragment : Fragment(), PromoClickHandler {

    /**
     * A titled row whose items may mix channels, shows and movies; its inner adapter gets
     * itemPresenters for them.
     */
    private class ItemsRow(private val title: CharSequence, private val items: List<Any>) : Row<Any>() {
        override fun getTitle() = title
        override fun getItems() = items
    }

    /**
     * Gives the promo row a type of its own, separate from ItemsRow, so the outer adapter's two
     * presenters can tell the rows apart.
     */
    private class Promos(val promos: List<Promo>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureHomeBinding.inflate(inflater, container, false)
        val context = requireContext()
        /**
         * Presenters for the items inside a row: a channel starts playing at once, while a show or
         * movie opens its details.
         */
        val itemPresenters = arrayOf(
            titlePresenter<TvChannel, ViewFutureTvChannelBinding>(viewLifecycleOwner, { it.title }) { playChannel(it.id, false) },
            titlePresenter<TvShow, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }, { openTvShow(it.id) }),
            titlePresenter<VideoTitle, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }, { openMovie(it.id) })
        )
        // A promo shows its picture and its own title (a ticker's text); its action is what choosing it does
        val promoPresenter = ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, item, _ ->
                binding.image.loadUrl(item.image?.path)
                // binding here is the promo item's binding, which shadows the fragment's own.
                binding.title.text = item.title
            }
            .setOnItemClickListener { _, item, _ -> handlePromoClick(item) }
            .build()
        /**
         * The outer adapter has one presenter for the promo row and one for item rows.
         */
        val adapter = RecyclerViewAdapter(
            context,
            ItemPresenter.builder<Promos, FutureRowPromosBinding>()
                .onBindingBound { row, item, _ ->
                    val pager = row.root.findViewById<ViewPager>(R.id.pager)
                    // Each bind makes a fresh pager adapter holding this row's promos and sets it
                    // on the pager. The flipper is then given the pager, its indicator and a
                    // lambda that reads that adapter's page count.
                    val pages = ViewPagerAdapter(context, promoPresenter)
                    pages.submit(item.promos)
                    pager.adapter = pages
                    PromoPageFlipper(pager, row.root.findViewById<PageIndicatorView>(R.id.indicator)) { pages.count }
                }
                .build(),
            ItemPresenter.builder<ItemsRow, FutureRowPresenterBinding>()
                .onBindingBound { row, item, _ ->
                    row.title = item.title
                    // Each bind gives the row a new inner adapter holding this row's items.
                    row.adapter = RecyclerViewAdapter(context, itemPresenters).apply { submit(item.items) }
                }
                .build()
        )
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        /**
         * combineLatest waits until all five streams have emitted once, then rebuilds the whole
         * row list on every later emission from any of them. Movies and shows are asked for with
         * TOP as their first argument and 0 as their second.
         */
        Observables.combineLatest(
            PromosRepository.getInstance(context).promotions.onErrorReturn { emptyList() },
            TvRepository.getInstance(context).getTvChannels().onErrorReturn { emptyList() },
            MoviesRepository.getInstance(context).getLatestMovies(TOP, 0).toObservable().onErrorReturn { emptyList() },
            TvShowsRepository.getInstance(context).getLatestTvShows(TOP, 0).onErrorReturn { emptyList() },
            CustomerRepository.getInstance(context).customer.onErrorReturn { Customer() }
        ) { allPromos, channels, movies, shows, customer ->
            // A promo that opens the movies is only for a customer who may watch them
            val promos = allPromos.filter { customer.moviesAvailable() || it.options?.action?.startsWith("open:movie") != true }
            // A row appears only when its list is non-empty, and rows keep the order promos,
            // channels, movies, shows. For example, no promos, no channels, no movies and three
            // shows give a single ItemsRow of shows.
            listOfNotNull(
                Promos(promos).takeIf { promos.isNotEmpty() },
                ItemsRow(getText(R.string.tv_channels), channels).takeIf { channels.isNotEmpty() },
                ItemsRow(getText(R.string.movies), movies).takeIf { movies.isNotEmpty() },
                ItemsRow(getText(R.string.tv_shows), shows).takeIf { shows.isNotEmpty() }
            )
        }.toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }

    /** Plays the channel; singleTop keeps a second press from stacking another player. */
    fun playChannel(channelId: String, singleTop: Boolean) {
        // With launchSingleTop, navigating while tvPlayback is already on top does not add another
        // entry. Every caller shown here passes false.
        findNavController().navigate(
            R.id.tvPlayback, TvPlaybackFragmentArgs(channelId).toBundle(),
            NavOptions.Builder().setLaunchSingleTop(singleTop).build()
        )
    }

    /**
     * PromoClickHandler targets: each action maps to a navigation id, with any arguments in a
     * Bundle.
     */
    override fun openMyList() = findNavController().navigate(R.id.myList)
    override fun openTvCatalog() = findNavController().navigate(R.id.channels)
    override fun openTvChannel(channelId: String) = playChannel(channelId, false)
    override fun openTvShowCatalog() = findNavController().navigate(R.id.tv_shows)
    /**
     * openTvShow and openMovie are also what the show and movie row clicks call, so promos and
     * rows use the same keys, tvShowId and movieId.
     */
    override fun openTvShow(tvShowId: String) = findNavController().navigate(R.id.tvShowDetails, bundleOf("tvShowId" to tvShowId))
    override fun openTvShowSeason(tvShowId: String, seasonId: String) =
        findNavController().navigate(R.id.seasonDetails, bundleOf("tvShowId" to tvShowId, "seasonId" to seasonId))
    /**
     * An episode goes straight to vodPlayback with all three ids, just as a movie plays there with
     * movieId.
     */
    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) = findNavController().navigate(
        R.id.vodPlayback, bundleOf("tvShowId" to tvShowId, "seasonId" to seasonId, "episodeId" to episodeId)
    )
    override fun openMoviesCatalog() = findNavController().navigate(R.id.movies)
    override fun openMovie(movieId: String) = findNavController().navigate(R.id.movieDetails, bundleOf("movieId" to movieId))
    override fun openAbout() = findNavController().navigate(R.id.info)
    override fun openAccountDetails() = findNavController().navigate(R.id.account)
    override fun openSettings() = findNavController().navigate(R.id.settings)
    override fun openSupport() = findNavController().navigate(R.id.support)

    companion object {
        // Row size passed to the latest movies and latest shows requests.
        private const val TOP = 20
    }
}
