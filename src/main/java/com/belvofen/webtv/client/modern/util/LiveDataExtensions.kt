package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as mapLiveData

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> = mapLiveData(transform)
