package com.belvofen.webtv.client.modern

import com.belvofen.webtv.client.modern.model.TvPlaybackCatalogViewModel
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The modern view models that its screens get from Koin (`by viewModel()`). */
val modernModule = module {
    viewModel { TvPlaybackCatalogViewModel(androidApplication()) }
    viewModel { TvShowDetailsViewModel(androidApplication()) }
}
