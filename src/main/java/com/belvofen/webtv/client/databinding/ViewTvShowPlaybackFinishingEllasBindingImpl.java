/*
 * Drives the screen shown as a TV-show episode finishes playing. From two inputs, whether the view
 * is expanded and the next episode if any, it sets a back button, player focus, a next-episode
 * card, a related-title text and a recommendations list. Setters store the value, set a dirty bit
 * and request a rebind. executeBindings later takes and clears the bits under the object lock and
 * writes only the view groups whose inputs changed. Bit 0x1 tracks expansion, 0x2 the episode and
 * 0x4 a full invalidation, so masks 0x5, 0x6 and 0x7 mean expansion, episode or either changed,
 * each also hit on a full rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import ott.i7.mw.client.tv.R;

public class ViewTvShowPlaybackFinishingEllasBindingImpl extends ViewTvShowPlaybackFinishingEllasBinding  {

    /**
     * There are no included layouts. sViewsWithIds places the poster, the two barriers and the two
     * guidelines into binding slots 10 to 14 by their ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 11);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier2, 12);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.guideTop, 13);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.guideStart, 14);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;

    public ViewTvShowPlaybackFinishingEllasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array. Slots 10 to 14 come from sViewsWithIds and the rest
        // from the layout's tagged views. The private constructor below casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewTvShowPlaybackFinishingEllasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.PlayerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views, now that the views are
        // held in fields.
        this.back.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nextEpisode.setTag(null);
        this.playNextEpisode.setTag(null);
        this.player.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.season.setTag(null);
        this.title.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then replaces the all-ones
        // starting flags with the single full-rebind bit 0x4 and schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only bit 0x4 is enough, because each group mask in executeBindings (0x5, 0x6, 0x7)
     * includes it, so the next pass recomputes and writes every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including bits left by the setters before
     * executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes generic variable ids to the typed setters: 11 to the expansion flag and 17 to the
     * next episode. Any other id is ignored and reported as false. Passing null for id 11 fails
     * when it is unboxed to boolean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setIsExpanded((boolean) variable);
        }
        else if (17 == variableId) {
            setNextEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, sets dirty bit 0x1, notifies listeners of property 11 and asks for a
     * rebind. The views change only when executeBindings runs.
     */
    @Override
    public void setIsExpanded(boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Same pattern for the episode, using bit 0x2 and property 17. A null episode is allowed and
     * produces the no-episode state in executeBindings.
     */
    @Override
    public void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode NextEpisode) {
        this.mNextEpisode = NextEpisode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Always false, since no observable fields are registered; field changes never trigger a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes values per group and applies them to the views. Bits above 0x4 record which branch
     * each condition took. Of these, only 0x10 (plotSimple is null), 0x100 (not expanded) and
     * 0x20000 (not expanded) are read again, to decide whether the plot and the episode's presence
     * need fetching.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Snapshotting and resetting under the lock means a setter running during this pass marks
        // a fresh change for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isExpanded = mIsExpanded;
        TvShowEpisode nextEpisode = mNextEpisode;

        int backVisibility = 0;
        boolean isExpandedFalse = false;
        // Expansion values are computed when either input changed, because isExpandedFalse is also
        // needed for the play-next visibility below. backVisibility is INVISIBLE only when the
        // expansion group is dirty and expanded. If only the episode changed, it stays VISIBLE and
        // is not applied.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (isExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (isExpanded) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }

                // read isExpanded ? View.INVISIBLE : View.VISIBLE
                backVisibility = (((dirtyFlags & 0x5L) != 0) && isExpanded) ? View.INVISIBLE : View.VISIBLE;
                // read !isExpanded
                isExpandedFalse = !isExpanded;
            if (isExpandedFalse) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        boolean nextEpisodeNotNull = false;
        boolean nextEpisodePlotSimpleNull = false;
        java.lang.String nextEpisodePlotSimple = null;
        java.lang.String nextEpisodePosterPath = null;
        java.lang.String relatedTitleText = null;
        int nextEpisodeVisibility = 0;
        java.lang.String nextEpisodeParentTitle = null;
        java.lang.String nextEpisodeTitle = null;
        // Episode values are read only when the episode or everything changed. A null episode
        // leaves the title, season title, poster path and plain plot null, and nextEpisodeNotNull
        // false.
        if ((dirtyFlags & 0x6L) != 0) {
            Picture nextEpisodePoster = null;
            TvShowSeason nextEpisodeParent = null;
            if (nextEpisode != null) {
                nextEpisodePoster = nextEpisode.getPoster();
                nextEpisodePlotSimple = nextEpisode.getPlotSimple();
                nextEpisodeParent = nextEpisode.getParent();
                nextEpisodeTitle = nextEpisode.getTitle();
            }

                // read nextEpisode != null
                nextEpisodeNotNull = nextEpisode != null;
            if (nextEpisodeNotNull) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }

                // read nextEpisode.poster.path
                nextEpisodePosterPath = (nextEpisodePoster != null) ? nextEpisodePoster.getPath() : null;
                // read nextEpisode.plotSimple == null
                nextEpisodePlotSimpleNull = nextEpisodePlotSimple == null;
                // read nextEpisode != null ? R.string.watch_the_next_episode : R.string.related_tv_shows
                relatedTitleText = nextEpisodeNotNull
                        ? relatedTitle.getResources().getString(com.belvofen.webtv.client.R.string.watch_the_next_episode)
                        : relatedTitle.getResources().getString(com.belvofen.webtv.client.R.string.related_tv_shows);
                // read nextEpisode != null ? View.VISIBLE : View.INVISIBLE
                nextEpisodeVisibility = nextEpisodeNotNull ? View.VISIBLE : View.INVISIBLE;
            // Bit 0x10 records that plotSimple is missing, so the block below fetches the full
            // plot as a fallback.
            if (nextEpisodePlotSimpleNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

                // read nextEpisode.parent.title
                nextEpisodeParentTitle = (nextEpisodeParent != null) ? nextEpisodeParent.getTitle() : null;
        }

        java.lang.String nextEpisodePlot = null;
        // Entered when plotSimple is null or when not expanded. If only the expansion changed and
        // it is now false, nextEpisodeNotNull was not computed above, so it is read here from the
        // stored episode. For example, isExpanded false with an episode set gives true, which lets
        // playNextEpisode show.
        if ((dirtyFlags & 0x20110L) != 0) {
            if ((dirtyFlags & 0x20100L) != 0) {

                    // read nextEpisode != null
                    nextEpisodeNotNull = nextEpisode != null;
                // The presence bits are re-set only inside the episode group, matching the block
                // above. When only expansion changed they are left untouched.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (nextEpisodeNotNull) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // The full plot is fetched only when plotSimple was found null in this pass and an
            // episode is present.
            if ((dirtyFlags & 0x10L) != 0 && nextEpisode != null) {

                    // read nextEpisode.plot
                    nextEpisodePlot = nextEpisode.getPlot();
            }
        }

        java.lang.String nextEpisodeDescription = null;
        // The description falls back to the plot. An episode with plotSimple null and plot "A"
        // shows "A"; with both null, the text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read nextEpisode.plotSimple == null ? nextEpisode.plot : nextEpisode.plotSimple
                nextEpisodeDescription = nextEpisodePlotSimpleNull ? nextEpisodePlot : nextEpisodePlotSimple;
        }

        int playNextEpisodeVisibility = 0;
        int recommendedVisibility = 0;
        // The play button and the recommendations depend on both inputs. With isExpanded true,
        // both are INVISIBLE whatever the episode, so nextEpisodeNotNull is not needed then. With
        // false and an episode: play is VISIBLE and recommended is INVISIBLE. With false and no
        // episode: play is INVISIBLE and recommended is VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !isExpanded && nextEpisode != null
                boolean showPlayNextEpisode = isExpandedFalse && nextEpisodeNotNull;
                // read isExpanded || nextEpisode != null
                boolean hideRecommended = isExpanded || nextEpisodeNotNull;
            if (showPlayNextEpisode) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if (hideRecommended) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }

                playNextEpisodeVisibility = showPlayNextEpisode ? View.VISIBLE : View.INVISIBLE;
                recommendedVisibility = hideRecommended ? View.INVISIBLE : View.VISIBLE;
        }

        // Applied only when expansion changed: the back button hides while expanded, and the
        // player can take focus only when not expanded.
        if ((dirtyFlags & 0x5L) != 0) {

            this.back.setVisibility(backVisibility);
            this.player.setFocusable(isExpandedFalse);
            this.player.setFocusableInTouchMode(isExpandedFalse);
        }
        // Written only when the episode changed. relatedTitle switches between the watch-next and
        // related-shows strings. The poster path goes to the nextEpisode view, which becomes
        // INVISIBLE rather than GONE when there is no episode, so its space stays reserved.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, nextEpisodeDescription);
            this.nextEpisode.setVisibility(nextEpisodeVisibility);
            DataBindingAdapter.setIcon(this.nextEpisode, nextEpisodePosterPath, null);
            TextViewBindingAdapter.setText(this.relatedTitle, relatedTitleText);
            TextViewBindingAdapter.setText(this.season, nextEpisodeParentTitle);
            TextViewBindingAdapter.setText(this.title, nextEpisodeTitle);
        }
        // Both visibilities are written whenever either input changed, since each combines
        // expansion and episode presence.
        if ((dirtyFlags & 0x7L) != 0) {

            this.playNextEpisode.setVisibility(playNextEpisodeVisibility);
            this.recommended.setVisibility(recommendedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
