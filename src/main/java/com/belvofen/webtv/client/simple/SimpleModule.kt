package com.belvofen.webtv.client.simple

import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models the simple style gets through Koin. */
val simpleModule = module {
    viewModel { TvShowsSearchViewModel(androidApplication()) }
}
