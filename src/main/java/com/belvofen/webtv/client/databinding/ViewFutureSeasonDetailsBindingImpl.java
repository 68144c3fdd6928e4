/*
 * Binds one season details row to a details screen: poster, title, episode count, ratings,
 * credits, description and three action buttons. setItem and changes to the row's isFavorite
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, recomputes each group of values whose input bits are set, and writes them to
 * the views. Bit 0x1 tracks the favorite LiveData, 0x2 the row, and 0x4 a full invalidation that
 * also attaches click listeners; higher bits are set during a pass to pick between alternative
 * values. Clicks reach one dispatch method, keyed by a source id carried by each of the three
 * callback objects.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;

import java.util.List;
import java.util.Set;

import ott.i7.mw.client.tv.R;

/**
 * Implements the listener interface so the three click callbacks built in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class ViewFutureSeasonDetailsBindingImpl extends ViewFutureSeasonDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by resource id. Each number is the view's
        // slot in the bindings array, so slots 18 to 23 supply the poster card, the creators and
        // cast labels, divider1, divider3 and the actions scroller passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 18);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.creatorsLabel, 19);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.castLabel, 20);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider1, 21);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider3, 22);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.actions, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView posterView;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;
    @NonNull
    private final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton trailerButton;
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton favoriteButton;
    /**
     * Built once in the constructor and attached only when bit 0x4 is set. They read mItem at
     * click time, so they stay valid across row changes.
     */
    @Nullable
    private final android.view.View.OnClickListener playClickListener;
    @Nullable
    private final android.view.View.OnClickListener trailerClickListener;
    @Nullable
    private final android.view.View.OnClickListener favoriteClickListener;

    public ViewFutureSeasonDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and every mapped view into a 24-slot array; slots 18 to 23 are filled
        // through sViewsWithIds and the remaining slots come from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewFutureSeasonDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots, matching slot 0, which executeBindings
        // registers for the row's isFavorite LiveData.
        super(bindingComponent, root, 1
            , (android.widget.HorizontalScrollView) bindings[23]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[20]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[19]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            );
        // Clearing the tags that mapBindings used to locate these views frees them; the root
        // instead gets its tag from setRootTag below.
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider4.setTag(null);
        // Views used only by this class are kept in private fields: slot 0 is the root, 1 the
        // poster image, 14 the title, 16 the trailer button and 17 the favorite button.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.posterView.setTag(null);
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[14];
        this.titleView.setTag(null);
        this.trailerButton = (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[16];
        this.trailerButton.setTag(null);
        this.favoriteButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17];
        this.favoriteButton.setTag(null);
        this.pgRating.setTag(null);
        this.play.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        setRootTag(root);
        // listeners
        playClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        trailerClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        favoriteClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value. 0x4 alone
                // forces a full pass because every view update group below tests a mask (0x4, 0x6
                // or 0x7) that contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock the setters and executeBindings use gives a consistent view
        // of the bits; any set bit means a pass still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow Item) {
        // The field is stored before the bit is set, so the requested pass sees the new row. Bit
        // 0x2 recomputes all season values and, through the 0x7 mask, also the favorite text and
        // icon.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsFavorite, int fieldId) {
        // Field id 0 stands for a change of the whole LiveData value; other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change arriving while views are being
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mItem once into a local keeps one row for the whole pass even if setItem runs
        // concurrently.
        com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = mItem;
        boolean itemUnfinishedEpisodeNotNull = false;
        boolean seasonPlotSimpleNull = false;
        int seasonCategoriesVisible = 0;
        Drawable favoriteButtonIcon = null;
        String seasonPosterPath = null;
        TvShowEpisode itemUnfinishedEpisode = null;
        int trailerButtonVisible = 0;
        String favoriteButtonText = null;
        String seasonTitle = null;
        String pgRatingText = null;
        Set<String> seasonCountries = null;
        String seasonYearText = null;
        String seasonsCountText = null;
        Set<String> seasonTags = null;
        String ratingValueText = null;
        Set<String> seasonDirectors = null;
        int ratingProgress = 0;
        Set<Cast> seasonCast = null;
        TvShowSeason season = null;
        int seasonCountriesVisible = 0;
        String seasonPlotSimple = null;
        String seasonPlot = null;
        String playText = null;
        String descriptionText = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                List<TvShowEpisode> seasonEpisodes = null;
                List<MediaClip> seasonTrailers = null;
                TvShow seasonParent = null;
                Picture seasonParentPoster = null;
                int seasonPGRating = 0;
                int seasonYear = 0;
                double seasonRating = 0.0;

                // A null row leaves every season value at its default: year 0, PG rating 0 and
                // rating 0.0 become the texts "0", "0+" and "0.0", the episode count is 0, and the
                // title text is set to null.
                if (item != null) {
                    // read item.unfinishedEpisode
                    itemUnfinishedEpisode = item.getUnfinishedEpisode();
                    // read item.season
                    season = item.getSeason();
                }

                // read item.unfinishedEpisode != null
                itemUnfinishedEpisodeNotNull = itemUnfinishedEpisode != null;
                // Bit 0x1000 makes the play text step below build play_x with the episode title;
                // without it the plain play string is used.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemUnfinishedEpisodeNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                if (season != null) {
                    // read item.season.episodes
                    seasonEpisodes = season.getEpisodes();
                    // read item.season.plotSimple
                    seasonPlotSimple = season.getPlotSimple();
                    // read item.season.trailers
                    seasonTrailers = season.getTrailers();
                    // read item.season.parent
                    seasonParent = season.getParent();
                    // read item.season.countries
                    seasonCountries = season.getCountries();
                    // read item.season.PGRating
                    seasonPGRating = season.getPGRating();
                    // read item.season.year
                    seasonYear = season.getYear();
                    // read item.season.rating
                    seasonRating = season.getRating();
                    // read item.season.tags
                    seasonTags = season.getTags();
                    // read item.season.directors
                    seasonDirectors = season.getDirectors();
                    // read item.season.title
                    seasonTitle = season.getTitle();
                    // read item.season.cast
                    seasonCast = season.getCast();
                }

                // read item.season.episodes.size()
                int seasonEpisodesSize = (seasonEpisodes != null) ? seasonEpisodes.size() : 0;

                // read item.season.plotSimple == null
                seasonPlotSimpleNull = seasonPlotSimple == null;

                // read item.season.PGRating / 100
                int seasonPGRatingAge = seasonPGRating / 100;

                // read String.valueOf(item.season.year)
                seasonYearText = String.valueOf(seasonYear);

                // read item.season.rating * 100
                double seasonRating100 = seasonRating * 100.0;

                // Bit 0x40 means plotSimple is missing, so the full plot is fetched after this
                // block and shown as the description instead.
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonPlotSimpleNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read item.season.trailers.isEmpty()
                boolean seasonTrailersEmpty = seasonTrailers != null ? seasonTrailers.isEmpty() : false;
                // A null trailer list counts as not empty, so the trailer button stays visible;
                // only an empty list hides it.
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonTrailersEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // The poster path comes from the parent show, not the season. With no parent or no
                // poster the path is null, and setIcon still receives the placeholder drawable.
                if (seasonParent != null) {
                    // read item.season.parent.poster
                    seasonParentPoster = seasonParent.getPoster();
                }

                // read item.season.countries.isEmpty()
                boolean seasonCountriesEmpty = seasonCountries != null ? seasonCountries.isEmpty() : false;
                // As with trailers, a null country set keeps the country text and divider4
                // visible; an empty set hides both.
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonCountriesEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read item.season.tags.isEmpty()
                boolean seasonTagsEmpty = seasonTags != null ? seasonTags.isEmpty() : false;
                // Tags control both the categories text and divider2: an empty set hides both, a
                // null set leaves them visible.
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonTagsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read @string/x_episodes with item.season.episodes.size()
                seasonsCountText = seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.x_episodes, Integer.valueOf(seasonEpisodesSize));

                // read String.format("%d+", item.season.PGRating / 100)
                pgRatingText = java.lang.String.format("%d+", Integer.valueOf(seasonPGRatingAge));

                // read String.valueOf(item.season.rating * 100)
                ratingValueText = java.lang.String.valueOf(seasonRating100);

                // read item.season.trailers.isEmpty() ? View.GONE : View.VISIBLE
                trailerButtonVisible = ((seasonTrailersEmpty) ? (View.GONE) : (View.VISIBLE));

                // read item.season.countries.isEmpty() ? View.GONE : View.VISIBLE
                seasonCountriesVisible = ((seasonCountriesEmpty) ? (View.GONE) : (View.VISIBLE));

                // read item.season.tags.isEmpty() ? View.GONE : View.VISIBLE
                seasonCategoriesVisible = ((seasonTagsEmpty) ? (View.GONE) : (View.VISIBLE));

                // read item.season.parent.poster.path
                seasonPosterPath = seasonParentPoster != null ? seasonParentPoster.getPath() : null;

                // read (int) (item.season.rating * 100)
                ratingProgress = (int) seasonRating100;
            }

            // This part runs for any of bits 0x1, 0x2 or 0x4. On a favorite-only change (0x1) the
            // season values above keep their defaults, but they are not written, because the
            // season view updates require 0x6.
            MutableLiveData<Boolean> isFavorite = null;
            if (item != null) {
                // read item.isFavorite
                isFavorite = item.isFavorite();
            }
            // Registering slot 0 with the current row's LiveData moves observation to the new
            // row's value, or drops it when the row or its LiveData is null. Later value changes
            // then arrive through onFieldChange.
            updateLiveDataRegistration(0, isFavorite);

            // read safeUnbox(item.isFavorite.value)
            boolean favorite = androidx.databinding.ViewDataBinding.safeUnbox(isFavorite != null ? isFavorite.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(favorite) {
                        dirtyFlags |= 0x10L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x2000L;
                }
            }

            // Text and icon follow the same flag: true offers removal from the list, false offers
            // adding to it.
            favoriteButtonText = ((favorite) ? (favoriteButton.getResources().getString(com.belvofen.webtv.client.R.string.remove_from_my_list)) : (favoriteButton.getResources().getString(com.belvofen.webtv.client.R.string.add_to_my_list)));
            favoriteButtonIcon = ((favorite) ? (AppCompatResources.getDrawable(favoriteButton.getContext() , com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list)) : (AppCompatResources.getDrawable(favoriteButton.getContext() , com.belvofen.webtv.client.R.drawable.ic_add_to_my_list)));
        }

        // The full plot is read only when plotSimple was null. With a null season it stays null,
        // and the description text is set to null.
        if ((dirtyFlags & 0x40L) != 0) {
                if (season != null) {
                    // read item.season.plot
                    seasonPlot = season.getPlot();
                }
        }
        // Bit 0x1000 is set only in a 0x6 pass that found an unfinished episode, so that episode's
        // title fills the play_x format here.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read @string/play_x with item.unfinishedEpisode.title
                String itemUnfinishedEpisodeTitle = itemUnfinishedEpisode != null ? itemUnfinishedEpisode.getTitle() : null;
                playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play_x, itemUnfinishedEpisodeTitle);
        }
        // When there is no unfinished episode the plain play label is used. Because this check
        // runs on every row change, an earlier episode title never lingers on the play button.
        if ((dirtyFlags & 0x6L) != 0) {
                // read item.season.plotSimple == null ? item.season.plot : item.season.plotSimple
                descriptionText = (seasonPlotSimpleNull) ? (seasonPlot) : (seasonPlotSimple);
                if (!itemUnfinishedEpisodeNotNull) {
                    playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play);
                }
        }
        // Season values are written only on a row change or full invalidation. For example, a
        // rating of 0.85 becomes 85.0 after scaling, so the bar gets progress 85 and the text
        // reads "85.0". A PG rating of 1650 is divided as an integer by 100 and shows "16+".
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.cast, seasonCast, null);
            this.categories.setVisibility(seasonCategoriesVisible);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.categories, seasonTags, null);
            this.country.setVisibility(seasonCountriesVisible);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.country, seasonCountries, null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.creators, seasonDirectors, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            this.divider2.setVisibility(seasonCategoriesVisible);
            this.divider4.setVisibility(seasonCountriesVisible);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.posterView, seasonPosterPath, AppCompatResources.getDrawable(this.posterView.getContext() , com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, seasonTitle);
            this.trailerButton.setVisibility(trailerButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pgRating, pgRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.play, playText);
            this.rating.setProgress(ratingProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValue, ratingValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonsCount, seasonsCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.year, seasonYearText);
        }
        // Listeners are attached only on full invalidation. They look up the row when clicked, so
        // changing the row never requires reattaching them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.trailerButton.setOnClickListener(trailerClickListener);
            this.favoriteButton.setOnClickListener(favoriteClickListener);
            this.play.setOnClickListener(playClickListener);
        }
        // Runs on any of the three bits, so a favorite change alone (0x1) updates just the
        // favorite button's text and icon.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteButton, favoriteButtonText);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.favoriteButton, favoriteButtonIcon, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = mItem;



        // Each branch reads mItem when the click happens and does nothing if the row is null. Play
        // and trailer also do nothing without an onActionClick callback and otherwise pass it the
        // PLAY or WATCH_TRAILER action. Favorite calls toggleFavorite on the row directly.
        switch(sourceId) {
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // read item.onActionClick
                    kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = item.getOnActionClick();
                    // read item.onActionClick != null
                    boolean itemOnActionClickJavaLangObjectNull = (itemOnActionClick) != (null);
                    if (itemOnActionClickJavaLangObjectNull) {


                        itemOnActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
        }
        case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // read item.onActionClick
                    kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = item.getOnActionClick();
                    // read item.onActionClick != null
                    boolean itemOnActionClickJavaLangObjectNull = (itemOnActionClick) != (null);
                    if (itemOnActionClickJavaLangObjectNull) {


                        itemOnActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
        }
        case 3: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.toggleFavorite();
                }
                break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
