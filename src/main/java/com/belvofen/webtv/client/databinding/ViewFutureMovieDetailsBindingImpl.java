/*
 * Binds one movie-details row from MovieDetailsViewModel onto a details layout: poster, title,
 * year, age rating, star rating, duration, description, cast, creators, tags, countries and three
 * action buttons. The constructor pulls the views out of the inflated tree, creates the click
 * listeners and calls invalidateAll to schedule a full first pass. setItem and changes to the
 * row's isFavorite LiveData set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views the bits cover.
 * Clicks come back through _internalCallbackOnClick, which forwards play and trailer to the row's
 * action callback and favorite to toggleFavorite.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ott.i7.mw.client.tv.R;

/**
 * Implements OnClickListener.Listener so the three buttons' clicks arrive in
 * _internalCallbackOnClick, told apart by the source id given to each OnClickListener.
 */
public class ViewFutureMovieDetailsBindingImpl extends ViewFutureMovieDetailsBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array for views that need a reference but
     * receive no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 19 to 23 match the casts passed to the superclass constructor: poster card 19,
        // creatorsLabel 20, castLabel 21, divider1 22, actions 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster, 19);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.creatorsLabel, 20);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.castLabel, 21);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider1, 22);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.actions, 23);
    }

    /**
     * Each listener carries its own source id: play is 1, trailer is 2, favorite is 3, matching
     * the switch cases in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener trailerClickListener;
    @Nullable
    private final View.OnClickListener favoriteClickListener;
    @Nullable
    private final View.OnClickListener playClickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView posterView;
    @NonNull
    private final SubpixelTextView titleView;
    @NonNull
    private final MaterialButton playButton;
    @NonNull
    private final MaterialButton trailerButton;
    @NonNull
    private final ExtendedFocusedButton favoriteButton;
    /**
     * Bit set of pending work, guarded by synchronized(this): 1 means the isFavorite value
     * changed, 2 means the row was replaced, 4 means everything is invalid. The initial -1 has
     * every bit set.
     */
    private long mDirtyFlags = -1L;

    public ViewFutureMovieDetailsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root tree and fills 24 slots, indices 0 to 23, with the views
        // found by tag or by the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ViewFutureMovieDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the isFavorite LiveData
        // at local id 0. The bindings slots are passed in the order the superclass expects.
        super(bindingComponent, root, 1
                , (android.widget.HorizontalScrollView) bindings[23]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[21]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[14]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[20]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[19]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
        );
        // Clears the tags mapBindings used to locate each bound view, so the views no longer carry
        // layout markers.
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        // Views only this class needs are kept privately: root at slot 0, poster image at 1, title
        // at 15, and the play, trailer and favorite buttons at 16 to 18.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.posterView.setTag(null);
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[15];
        this.titleView.setTag(null);
        this.playButton = (com.google.android.material.button.MaterialButton) bindings[16];
        this.playButton.setTag(null);
        this.trailerButton = (com.google.android.material.button.MaterialButton) bindings[17];
        this.trailerButton.setTag(null);
        this.favoriteButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[18];
        this.favoriteButton.setTag(null);
        this.pgRating.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        trailerClickListener = new OnClickListener(this, 2);
        favoriteClickListener = new OnClickListener(this, 3);
        playClickListener = new OnClickListener(this, 1);
        // Schedules the first full binding, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4. Because 4 lies inside both the 7 and 6 masks,
            // every branch in executeBindings runs.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including branch bits, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the id of the "item" variable
        if (13 == variableId) {
            // Only variable id 13 is accepted. Any other id returns false so the caller knows the
            // variable was not handled here.
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow Item) {
        // mItem is stored before the flag is raised so the rebind reads the new row. Bit 2
        // triggers the item-dependent views and the favorite button.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isFavorite LiveData registered in executeBindings. Other ids are
        // ignored and return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // 0 is the id of the whole object
        if (fieldId == 0) {
            // A whole-value change sets bit 1. Returning true tells the base class to schedule a
            // rebind, which refreshes only the favorite button's icon and label.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MovieDetailsViewModel.DetailsRow item = mItem;
        Set<Cast> itemMovieCast = null;
        VideoTitle itemMovie = null;
        MutableLiveData<Boolean> itemIsFavorite = null;
        Boolean itemIsFavoriteValue = null;
        boolean itemIsFavoriteValueBoolean = false;
        Drawable favoriteIcon = null;
        String favoriteLabel = null;
        long itemMovieDurationHours = 0;
        Long itemMovieDurationMinutes = null;
        List<MediaClip> itemMovieTrailers = null;
        Set<String> itemMovieTags = null;
        Set<String> itemMovieCountries = null;
        Set<String> itemMovieDirectors = null;
        Picture itemMoviePoster = null;
        String posterPath = null;
        int itemMovieYear = 0;
        int itemMoviePGRating = 0;
        double itemMovieRating = 0;
        String itemMovieTitle = null;
        String itemMoviePlotSimple = null;
        String itemMoviePlot = null;
        boolean itemMoviePlotSimpleNull = false;
        boolean itemMovieDurationHoursGreaterThanLong0 = false;
        boolean itemMovieTagsEmpty = false;
        boolean itemMovieCountriesEmpty = false;
        boolean itemMovieTrailersEmpty = false;
        int categoriesVisibility = 0;
        int countryVisibility = 0;
        int trailerVisibility = 0;
        int ratingProgress = 0;
        String yearText = null;
        String pgRatingText = null;
        String ratingText = null;
        String durationHoursText = null;
        String durationMinutesText = null;
        String durationText = null;
        String descriptionText = null;

        // Mask 7 means any change, so the favorite state is recomputed on every pass. The item
        // block is nested inside because mask 6 is contained in 7.
        if ((dirtyFlags & 7L) != 0) {
            if (item != null) {
                // read item.isFavorite
                itemIsFavorite = item.isFavorite();
            }
            // Observes the current row's isFavorite LiveData under local id 0. A null row or
            // LiveData registers null, so the previous row's LiveData is no longer watched.
            updateLiveDataRegistration(0, itemIsFavorite);

            if (itemIsFavorite != null) {
                // read item.isFavorite.getValue()
                itemIsFavoriteValue = itemIsFavorite.getValue();
            }
            // safeUnbox turns a null value into false. A missing row or an unset LiveData
            // therefore shows the "add to my list" state.
            itemIsFavoriteValueBoolean = ViewDataBinding.safeUnbox(itemIsFavoriteValue);
            // Records which branch was taken: 0x10000 and 0x40000 for a favorite, 0x8000 and
            // 0x20000 otherwise.
            if ((dirtyFlags & 7L) != 0) {
                if (itemIsFavoriteValueBoolean) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // A favorite row shows the remove icon and label. A non-favorite shows the add icon
            // and label.
            favoriteIcon = AppCompatResources.getDrawable(favoriteButton.getContext(),
                    itemIsFavoriteValueBoolean ? com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list
                            : com.belvofen.webtv.client.R.drawable.ic_add_to_my_list);
            favoriteLabel = itemIsFavoriteValueBoolean
                    ? favoriteButton.getResources().getString(com.belvofen.webtv.client.R.string.remove_from_my_list)
                    : favoriteButton.getResources().getString(com.belvofen.webtv.client.R.string.add_to_my_list);

            // Item fields are read only when the row was replaced or on a full invalidate. A
            // favorite-only change (bit 1) skips this block, and the view updates under mask 6
            // also skip.
            if ((dirtyFlags & 6L) != 0) {
                if (item != null) {
                    // read item.movie
                    itemMovie = item.getMovie();
                }
                // With a null row or movie the defaults remain. Year 0 becomes "0", rating 0
                // becomes "0.0" with progress 0, and the age rating becomes "0+".
                if (itemMovie != null) {
                    itemMovieDurationHours = itemMovie.getDurationHours();
                    itemMovieCast = itemMovie.getCast();
                    itemMoviePoster = itemMovie.getPoster();
                    itemMovieTags = itemMovie.getTags();
                    itemMovieYear = itemMovie.getYear();
                    itemMovieCountries = itemMovie.getCountries();
                    itemMovieTrailers = itemMovie.getTrailers();
                    itemMoviePGRating = itemMovie.getPGRating();
                    itemMovieDirectors = itemMovie.getDirectors();
                    itemMovieRating = itemMovie.getRating();
                    itemMovieTitle = itemMovie.getTitle();
                    itemMoviePlotSimple = itemMovie.getPlotSimple();
                }
                // Decides the duration format below. For example, 2 hours takes the
                // hours-and-minutes form, while 0 hours takes the minutes-only form.
                itemMovieDurationHoursGreaterThanLong0 = itemMovieDurationHours > 0;
                // read String.valueOf(item.movie.year)
                yearText = String.valueOf(itemMovieYear);
                // read item.movie.pGRating / 100
                int pgRatingAge = itemMoviePGRating / 100;
                // read item.movie.rating * 100
                double ratingPercent = itemMovieRating * 100.0;
                // A null short plot routes to bit 0x10, which loads the full plot. Otherwise bit
                // 0x8 keeps the short plot.
                itemMoviePlotSimpleNull = itemMoviePlotSimple == null;
                if ((dirtyFlags & 6L) != 0) {
                    // Bit 0x400 builds the hours-and-minutes text and bit 0x200 builds the
                    // minutes-only text. Both are tested under mask 0x600 further down.
                    if (itemMovieDurationHoursGreaterThanLong0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (itemMoviePlotSimpleNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // A null poster leaves posterPath null. The placeholder drawable is still passed
                // to setIcon.
                if (itemMoviePoster != null) {
                    // read item.movie.poster.path
                    posterPath = itemMoviePoster.getPath();
                }
                // Null tags leave itemMovieTagsEmpty false, so categories stay VISIBLE. Countries
                // and trailers follow the same rule below.
                if (itemMovieTags != null) {
                    // read item.movie.tags.isEmpty()
                    itemMovieTagsEmpty = itemMovieTags.isEmpty();
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (itemMovieTagsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (itemMovieCountries != null) {
                    // read item.movie.countries.isEmpty()
                    itemMovieCountriesEmpty = itemMovieCountries.isEmpty();
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (itemMovieCountriesEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (itemMovieTrailers != null) {
                    // read item.movie.trailers.isEmpty()
                    itemMovieTrailersEmpty = itemMovieTrailers.isEmpty();
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (itemMovieTrailersEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read String.format("%d+", item.movie.pGRating / 100)
                pgRatingText = String.format("%d+", Integer.valueOf(pgRatingAge));
                // Shows the percentage as a double. For example, a rating of 0.75 gives "75.0",
                // and the cast below gives a progress of 75. For 0.756, the cast truncates 75.6 to
                // 75.
                ratingText = String.valueOf(ratingPercent);
                categoriesVisibility = itemMovieTagsEmpty ? View.GONE : View.VISIBLE;
                countryVisibility = itemMovieCountriesEmpty ? View.GONE : View.VISIBLE;
                trailerVisibility = itemMovieTrailersEmpty ? View.GONE : View.VISIBLE;
                ratingProgress = (int) ratingPercent;
            }
        }
        // Bit 4 is set only by invalidateAll, so the duration-display resource is read once per
        // full pass, not on item or favorite changes.
        if ((dirtyFlags & 4L) != 0) {
            boolean showDuration = seasonsCount.getResources()
                    .getBoolean(com.belvofen.webtv.client.R.bool.ui_display_movie_duration);
            boolean showDivider3 = divider3.getResources()
                    .getBoolean(com.belvofen.webtv.client.R.bool.ui_display_movie_duration);
            if ((dirtyFlags & 4L) != 0) {
                if (showDuration) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 4L) != 0) {
                if (showDivider3) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Bits 0x400 and 0x200 are set only in the item block, so the duration strings are built
        // only when that block ran.
        if ((dirtyFlags & 0x600L) != 0) {
            if (itemMovie != null) {
                // read item.movie.durationMinutes
                itemMovieDurationMinutes = itemMovie.getDurationMinutes();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // For 2 hours and 5 minutes this gives "2" + hr + " 5" + min, using the hr and min
                // strings. A null minutes value is formatted as "null".
                durationHoursText = String.format("%d%s %d%s", Long.valueOf(itemMovieDurationHours),
                        seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.hr),
                        itemMovieDurationMinutes,
                        seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.min));
            }
            if ((dirtyFlags & 0x200L) != 0) {
                durationMinutesText = String.format("%d%s", itemMovieDurationMinutes,
                        seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.min));
            }
        }
        // The full plot is fetched only when the short plot is null, because only that case uses
        // it.
        if ((dirtyFlags & 0x10L) != 0) {
            if (itemMovie != null) {
                // read item.movie.plot
                itemMoviePlot = itemMovie.getPlot();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // read item.movie.plotSimple == null ? item.movie.plot : item.movie.plotSimple
            descriptionText = itemMoviePlotSimpleNull ? itemMoviePlot : itemMoviePlotSimple;
            durationText = itemMovieDurationHoursGreaterThanLong0 ? durationHoursText : durationMinutesText;
        }
        // batch finished
        if ((dirtyFlags & 4L) != 0) {
            // Divider3 and seasonsCount visibility depend only on a resource, and the listeners
            // never change, so they are set only on a full invalidate.
            this.divider3.setVisibility(this.divider3.getResources()
                    .getBoolean(com.belvofen.webtv.client.R.bool.ui_display_movie_duration) ? View.VISIBLE : View.GONE);
            this.playButton.setOnClickListener(playClickListener);
            this.trailerButton.setOnClickListener(trailerClickListener);
            this.favoriteButton.setOnClickListener(favoriteClickListener);
            this.seasonsCount.setVisibility(this.seasonsCount.getResources()
                    .getBoolean(com.belvofen.webtv.client.R.bool.ui_display_movie_duration) ? View.VISIBLE : View.GONE);
        }
        // Item-dependent views update only when the row was replaced or all bindings are invalid.
        if ((dirtyFlags & 6L) != 0) {
            DataBindingAdapter.setText(this.cast, itemMovieCast, null);
            this.categories.setVisibility(categoriesVisibility);
            DataBindingAdapter.setText(this.categories, itemMovieTags, null);
            this.country.setVisibility(countryVisibility);
            DataBindingAdapter.setText(this.country, itemMovieCountries, null);
            DataBindingAdapter.setText(this.creators, itemMovieDirectors, null);
            TextViewBindingAdapter.setText(this.description, descriptionText);
            // divider2 shares the categories visibility and divider4 shares the countries
            // visibility, so each divider disappears with its field.
            this.divider2.setVisibility(categoriesVisibility);
            this.divider4.setVisibility(countryVisibility);
            // Passes the poster path together with the placeholder drawable to
            // DataBindingAdapter.setIcon.
            DataBindingAdapter.setIcon(this.posterView, posterPath, AppCompatResources.getDrawable(this.posterView.getContext(), com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
            TextViewBindingAdapter.setText(this.titleView, itemMovieTitle);
            this.trailerButton.setVisibility(trailerVisibility);
            TextViewBindingAdapter.setText(this.pgRating, pgRatingText);
            this.rating.setProgress(ratingProgress);
            TextViewBindingAdapter.setText(this.ratingValue, ratingText);
            // The duration text goes into the seasonsCount view, whose visibility the resource
            // flag sets in the full pass.
            TextViewBindingAdapter.setText(this.seasonsCount, durationText);
            TextViewBindingAdapter.setText(this.year, yearText);
        }
        if ((dirtyFlags & 7L) != 0) {
            // The favorite button is refreshed on any change, since its state comes from the
            // isFavorite LiveData.
            DataBindingAdapter.setIcon(this.favoriteButton, favoriteIcon, null);
            TextViewBindingAdapter.setText(this.favoriteButton, favoriteLabel);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MovieDetailsViewModel.DetailsRow item = mItem;
        // Play and trailer clicks pass an Action to the row's onActionClick callback. The favorite
        // click toggles the row directly. A null row or null callback ignores the click.
        switch(sourceId) {
            case 1: {
                boolean itemNotNull = (item) != (null);
                if (itemNotNull) {
                    Function1<MovieDetailsViewModel.DetailsRow.Action, Unit> itemOnActionClick = item.getOnActionClick();
                    if (itemOnActionClick != null) {
                        itemOnActionClick.invoke(MovieDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
            }
            case 2: {
                boolean itemNotNull1 = (item) != (null);
                if (itemNotNull1) {
                    Function1<MovieDetailsViewModel.DetailsRow.Action, Unit> itemOnActionClick = item.getOnActionClick();
                    if (itemOnActionClick != null) {
                        itemOnActionClick.invoke(MovieDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
            }
            case 3: {
                boolean itemNotNull2 = (item) != (null);
                if (itemNotNull2) {
                    // If toggleFavorite updates the isFavorite LiveData, the change returns
                    // through onFieldChange and refreshes the button's icon and label.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }

}
