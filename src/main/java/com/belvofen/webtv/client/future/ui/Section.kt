package com.belvofen.webtv.client.future.ui

import androidx.annotation.StringRes

/**
 * The item type that view_future_section's binding names, with the member it reads; no screen of
 * the future style binds that layout.
 */
class Section<T>(@StringRes val titleResId: Int)
