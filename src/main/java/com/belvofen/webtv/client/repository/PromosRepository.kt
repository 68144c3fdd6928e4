/*
 * Builds promo lists for the launcher and for each catalogue from one shared fetch routine.
 * getPromos combines the login-dependent customer, the public API and the config, picks a service
 * spec, and loads promos through an in-memory cache keyed by that spec and the content types.
 * Before caching, picture paths are prefixed with the content server URL and the list is sorted by
 * order. Each public property calls getPromos with one content type and then keeps only certain
 * promo types.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class PromosRepository(context: Context) : ApiRepository(context) {

    companion object : AndroidSingleton<PromosRepository>() {
        override fun onCreateInstance(context: Context) = PromosRepository(context)
    }

    /**
     * Read only while the account is logged in; logged-out users get an empty Customer instead.
     */
    @Suppress("DEPRECATION")
    private val customer = CustomerRepository.getInstance(context).customer

    /**
     * Launcher promos keep only clips.
     */
    val launcherPromos = getPromos(ContentType.APP)
        .map { promos ->
            promos.filter { promo ->
                promo.type == PromoType.PROMO_CLIP
            }
        }

    /**
     * Everything that is neither a clip nor a ticker.
     */
    val promotions = getPromos(ContentType.APP)
            .map { promos ->
                promos.filter { promo ->
                    promo.type.let {
                        it != PromoType.PROMO_CLIP && it != PromoType.PROMO_TICKER
                    }
                }
            }

    val ticker = getPromos(ContentType.APP)
            .map { promos ->
                promos.filter { promo ->
                    promo.type == PromoType.PROMO_TICKER
                }
            }

    /**
     * Catalogue promos drop only tickers, so clips and all other types stay.
     */
    val tvCatalogPromos = getPromos(ContentType.TV).map { promos ->
        promos.filter { promo ->
            promo.type != PromoType.PROMO_TICKER
        }
    }

    val moviesCatalogPromos = getPromos(ContentType.MOVIE).map { promos ->
        promos.filter { promo ->
            promo.type != PromoType.PROMO_TICKER
        }
    }

    val tvShowsCatalogPromos = getPromos(ContentType.TV_SHOW).map { promos ->
        promos.filter { promo ->
            promo.type != PromoType.PROMO_TICKER
        }
    }

    val radioCatalogPromos = getPromos(ContentType.RADIO).map { promos ->
        promos.filter { promo ->
            promo.type != PromoType.PROMO_TICKER
        }
    }

    /**
     * Re-runs whenever login state, customer, API or config emits; switchMap drops any fetch still
     * in flight for the previous combination.
     */
    private fun getPromos(vararg contentType: ContentType) = Observables.combineLatest(
            Account.isLoggedInObservable(context).switchMap { isLoggedIn ->
                if (isLoggedIn) {
                    customer
                } else {
                    Observable.just(Customer())
                }
            },
            publicApi,
            config
        )
            .switchMap {
                val customer = it.first
                // A blank spec from the customer falls back to the spec in the launcher promo
                // config.
                var serviceSpec = customer.getServiceSpecIds(null, null)
                if (serviceSpec.isBlank()) {
                    serviceSpec = it.third.ui.launcher.promo.serviceSpec
                }

                // ALL is always first, so a TV call yields the ALL and TV strings joined by a
                // comma, and the same types share one cache entry.
                val contentTypes = listOf(ContentType.ALL).plus(contentType.toList())
                val contentType = contentTypes.joinToString(",")
                // The key holds the service spec and the content types.
                val key = "promos_${serviceSpec}_$contentType"

                // Entries live for the config's group TTL; a second subscriber with the same key
                // reuses the cached result.
                InMemoryCacheManager.cache(
                    key,
                    it.third.cache.ttl.groups,
                    it.second
                        .getPromos(
                            serviceSpec = serviceSpec,
                            deviceType = deviceRepository.deviceType,
                            platform = deviceRepository.platform,
                            type = contentType.takeIf { type -> type.isNotBlank() }
                        )
                        .map { resource ->
                            // Picture paths are relative to the content server
                            resource.forEach { promo ->
                                promo.backgrounds.forEach { picture ->
                                    picture.path = "${it.third.content.url}${picture.path}"
                                }

                                promo.images.forEach { picture ->
                                    picture.path = "${it.third.content.url}${picture.path}"
                                }
                            }

                            // sortedBy is stable, so promos with equal order keep the API's order.
                            resource.sortedBy { promo ->
                                promo.order
                            }
                        }
                        .firstOrError()
                )
            }
}
