/*
 * Wraps the item_tv_playback_modern_channel layout: a CheckedLinearLayout root with categories,
 * number and title TextViews and a logo ImageViewCompat. The inflate overloads build the layout
 * and hand the root to bind. bind finds the four children by id in a fixed order, stops at the
 * first one missing and throws with that view's resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedLinearLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ItemTvPlaybackModernChannelBinding implements ViewBinding {
    @NonNull
    private final CheckedLinearLayout rootView;
    @NonNull
    public final TextView categories;
    @NonNull
    public final ImageViewCompat logo;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView title;
    private ItemTvPlaybackModernChannelBinding(@NonNull CheckedLinearLayout rootView,
            @NonNull TextView categories, @NonNull ImageViewCompat logo, @NonNull TextView number,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.categories = categories;
        this.logo = logo;
        this.number = number;
        this.title = title;
    }

    @NonNull
    @Override
    public CheckedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root no container layout params, and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; when attachToParent is true it is added by hand
        // below, so it is attached once.
        View root = inflater.inflate(R.layout.item_tv_playback_modern_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run categories, logo, number, title; id always holds the id of the current
        // lookup, so a break reports the first missing child.
        missingId: {
            id = ott.i7.mw.client.tv.R.id.categories;
            TextView categories = ViewBindings.findChildViewById(rootView, id);
            if (categories == null) {
                break missingId;
            }

            id = ott.i7.mw.client.tv.R.id.logo;
            ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = ott.i7.mw.client.tv.R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast to CheckedLinearLayout throws
            // ClassCastException for any other root type.
            return new ItemTvPlaybackModernChannelBinding((CheckedLinearLayout) rootView, categories,
                    logo, number, title);
        }
        // Reached only through a break, so id is the missing view's id, and its resource name goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
