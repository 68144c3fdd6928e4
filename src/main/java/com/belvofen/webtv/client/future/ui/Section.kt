package com.belvofen.webtv.client.future.ui

import androidx.annotation.StringRes

/**
 * A titled section of a future screen; issue 11 (future style) completes it.
 */
class Section<T>(@StringRes val titleResId: Int)
