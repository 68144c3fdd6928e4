/*
 * Presents the rows' items as image cards. CardPresenter builds one focusable ImageCardView of
 * fixed image size per holder and hands each bind to a subclass, which casts the item to its own
 * type and fills the title, content text and image. Images either load from a URL with a
 * placeholder or come from resources. The chip presenter instead shows the name of a genre,
 * category, language or country as bare text.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.pm.ApplicationInfo
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.data.MenuItemType

/** A focusable card with an image and a title, the common form of the modern rows. */
abstract class CardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(ImageCardView(parent.context).apply {
        isFocusable = true
        // 240 by 135 is a 16:9 image area.
        setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) = bind(viewHolder.view as ImageCardView, item)

    abstract fun bind(card: ImageCardView, item: Any?)

    /**
     * Drops the image, so a recycled card neither shows nor holds the last item's picture.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }

    companion object {
        const val CARD_WIDTH = 240
        const val CARD_HEIGHT = 135
    }
}

class RadioStationPresenter : CardPresenter() {
    override fun bind(card: ImageCardView, item: Any?) {
        val station = item as RadioChannel
        card.titleText = station.title
        card.contentText = station.number.toString()
        // Passes a null path when the station has no logos.
        card.mainImageView.loadUrl(station.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
    }
}

class MediaClipPresenter : CardPresenter() {
    override fun bind(card: ImageCardView, item: Any?) {
        // The item is not read: every clip card shows the same label and icon.
        card.titleText = card.context.getString(R.string.trailer)
        card.setMainImage(card.context.getDrawable(R.drawable.ic_trailer_selector))
    }
}

class PicturePresenter : CardPresenter() {
    override fun bind(card: ImageCardView, item: Any?) {
        // Sets no title, only the image.
        card.mainImageView.loadUrl((item as Picture).path, R.drawable.ic_video_title_placeholder)
    }
}

class MenuItemTypePresenter : CardPresenter() {
    override fun bind(card: ImageCardView, item: Any?) {
        val type = item as MenuItemType
        card.titleText = card.context.getString(type.titleResId)
        card.mainImageView.setImageResource(type.iconResId)
    }
}

class ApplicationInfoPresenter : CardPresenter() {
    override fun bind(card: ImageCardView, item: Any?) {
        val app = item as ApplicationInfo
        val pm = card.context.packageManager
        card.titleText = app.loadLabel(pm)
        // The banner is preferred; loadBanner returns null for an app without one, and then the
        // icon is used.
        card.setMainImage(app.loadBanner(pm) ?: app.loadIcon(pm))
    }
}

/** A promo image with its title and its place among the promos, e.g. "2/3". */
class PromoPresenter : CardPresenter() {
    /**
     * Must be set to the row's promos before binding, as the position text is taken from it.
     */
    var items: List<Promo> = emptyList()

    override fun bind(card: ImageCardView, item: Any?) {
        val promo = item as Promo
        card.titleText = promo.title
        // Example: the second of three promos reads 2/3; a promo not in items gets indexOf -1 and
        // reads 0/3.
        card.contentText = "${items.indexOf(promo) + 1}/${items.size}"
        card.mainImageView.loadUrl(promo.image?.path, R.drawable.ic_video_title_placeholder)
    }
}

/** A genre, category, language or country by its name. */
class ChipPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context))

    /**
     * Any other item type leaves the text empty.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder.view as TextView).text = when (item) {
            is Genre -> item.title
            is Category -> item.title
            is Language -> item.name
            is Country -> item.name
            else -> null
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
