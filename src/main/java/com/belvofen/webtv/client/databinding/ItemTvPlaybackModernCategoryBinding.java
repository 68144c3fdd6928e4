/*
 * Wraps the item_tv_playback_modern_category layout: a CheckedFrameLayout root holding one title
 * TextView. inflate builds the layout and passes it to bind. bind finds the title by id and throws
 * NullPointerException naming that id if it is absent.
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
import com.belvofen.webtv.client.simple.util.ui.view.CheckedFrameLayout;

public final class ItemTvPlaybackModernCategoryBinding implements ViewBinding {
    @NonNull
    private final CheckedFrameLayout rootView;
    @NonNull
    public final TextView title;
    private ItemTvPlaybackModernCategoryBinding(@NonNull CheckedFrameLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    @Override
    public CheckedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attaching happens
        // through addView below.
        View root = inflater.inflate(R.layout.item_tv_playback_modern_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the error path can name the missing view.
        missingId: {
            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a CheckedFrameLayout fails with ClassCastException at this cast.
            return new ItemTvPlaybackModernCategoryBinding((CheckedFrameLayout) rootView, title);
        }
        // The resource name in package:type/entry form makes the exception message point at the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
