/*
 * Declares RxCache providers that wrap the network Observables of the parameterless endpoints.
 * Each method takes the loader Observable and returns a Reply holding the data and where it came
 * from. The reply is kept under its ProviderKey until its LifeCache period ends.
 */
package ru.norlavo.aponec.network

import io.reactivex.Observable
import io.rx_cache2.LifeCache
import io.rx_cache2.ProviderKey
import io.rx_cache2.Reply

import java.util.concurrent.TimeUnit

import ru.norlavo.aponec.db.models.DeliveryResponse
import ru.norlavo.aponec.network.response.ActionsResponse
import ru.norlavo.aponec.network.response.CafeResponse
import ru.norlavo.aponec.network.response.CategoriesResponse
import ru.norlavo.aponec.network.response.ProductResponse
import ru.norlavo.aponec.network.response.TextInfoResponse

interface CacheProviders {

  /**
   * The ProviderKey names the stored entry, so each provider must keep a distinct key.
   */
  @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
  @ProviderKey("textInfo")
  fun getTextInfoCache(textInfoResponse: Observable<TextInfoResponse>): Observable<Reply<TextInfoResponse>>

  @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
  @ProviderKey("categories")
  fun getCategoriesCache(categoriesResponse: Observable<CategoriesResponse>): Observable<Reply<CategoriesResponse>>

  /**
   * Actions expire after 10 minutes, while every other provider here keeps data for one hour.
   */
  @LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
  @ProviderKey("actions")
  fun getActionsCache(actionsResponse: Observable<ActionsResponse>): Observable<Reply<ActionsResponse>>

  @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
  @ProviderKey("delivery")
  fun getDeliveryCache(deliveryResponse: Observable<DeliveryResponse>): Observable<Reply<DeliveryResponse>>

  @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
  @ProviderKey("cafe")
  fun getCafeCache(cafeResponse: Observable<CafeResponse>): Observable<Reply<CafeResponse>>

  @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
  @ProviderKey("products")
  fun getProductsCache(productsResponse: Observable<ProductResponse>): Observable<Reply<ProductResponse>>
}
