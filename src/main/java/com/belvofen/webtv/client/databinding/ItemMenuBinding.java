/*
 * Holds direct references to the card, icon and label views of the item_menu layout under a
 * ScaleFrameLayout root. Both inflate overloads inflate that layout and hand the root to bind.
 * bind looks up each child by id and throws if any is absent, so a returned binding always has all
 * three views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ItemMenuBinding implements ViewBinding {
    @NonNull
    private final ScaleFrameLayout rootView;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageViewCompat icon;
    @NonNull
    public final TextViewCompat label;
    private ItemMenuBinding(@NonNull ScaleFrameLayout rootView, @NonNull CardView card,
            @NonNull ImageViewCompat icon, @NonNull TextViewCompat label) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public ScaleFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The inflater does not attach the view; when attachToParent is true it is added by hand
        // below, while parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to the shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = ott.i7.mw.client.tv.R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = androidx.media.R.id.icon;
            ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ott.i7.mw.client.tv.R.id.label;
            TextViewCompat label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast to ScaleFrameLayout, so a root of another type throws
            // ClassCastException here.
            return new ItemMenuBinding((ScaleFrameLayout) rootView, card, icon, label);
        }
        // Reached only through a break; the resource name, in package:type/entry form, tells which
        // required view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
