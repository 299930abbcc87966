/*
 * Declares the server's HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Observables. The form posts take a LinkedHashMap as the field map, so fields go out in insertion
 * order, while the GET calls pass their arguments as query parameters. Endpoints without
 * parameters are exposed as properties annotated on their getters. The Factory builds an instance
 * from the Registry's shared OkHttp client, Gson and server URL, so Registry must be ready before
 * create() is called.
 */
package ru.norlavo.aponec.network

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.db.models.DeliveryResponse
import ru.norlavo.aponec.db.models.History
import ru.norlavo.aponec.network.response.ActionsResponse
import ru.norlavo.aponec.network.response.BonusesResponse
import ru.norlavo.aponec.network.response.CafeResponse
import ru.norlavo.aponec.network.response.CategoriesResponse
import ru.norlavo.aponec.network.response.LoginResponse
import ru.norlavo.aponec.network.response.OrderAcceptResponse
import ru.norlavo.aponec.network.response.OrderResponse
import ru.norlavo.aponec.network.response.ProductResponse
import ru.norlavo.aponec.network.response.ProfileResponse
import ru.norlavo.aponec.network.response.ProfileUpdateResponse
import ru.norlavo.aponec.network.response.RegistrationResponse
import ru.norlavo.aponec.network.response.TextInfoResponse

interface ApiService {

  /**
   * Each map entry is sent as one url-encoded form field.
   */
  @FormUrlEncoded
  @POST("json-profile.html")
  fun updateProfile(@FieldMap map: LinkedHashMap<String, String>): Observable<ProfileUpdateResponse>

  /**
   * getBonuses and getProfile hit the same page with the same three queries and differ only in the
   * response type Gson parses into.
   */
  @GET("json-profile.html")
  fun getBonuses(@Query("action") action: String,
      @Query("phone") phone: String,
      @Query("uniqid") uniqid: String): Observable<BonusesResponse>

  @GET("json-history.html")
  fun getHistory(@Query("phone") phone: String,
      @Query("uniqid") uniqid: String): Observable<ArrayList<History>>

  /**
   * register and checkCode share one page, and the caller supplies the action value each time.
   */
  @GET("json-register.html")
  fun register(@Query("action") action: String,
      @Query("phone") phone: String): Observable<RegistrationResponse>

  @GET("json-register.html")
  fun checkCode(@Query("action") action: String,
      @Query("phone") phone: String,
      @Query("code") code: String): Observable<LoginResponse>

  @get:GET("json-kafe.html")
  val cafes: Observable<CafeResponse>

  @get:GET("json-textinfo.html")
  val infoTexts: Observable<TextInfoResponse>

  @get:GET("json-category.html")
  val categories: Observable<CategoriesResponse>

  @get:GET("json-akcia.html")
  val actions: Observable<ActionsResponse>

  @get:GET("json-zakazprinyat.html")
  val orderAcceptInfo: Observable<OrderAcceptResponse>

  @get:GET("json-dostavka.html")
  val delivery: Observable<DeliveryResponse>

  @GET("json-profile.html")
  fun getProfile(@Query("action") action: String,
      @Query("phone") phone: String,
      @Query("uniqid") uniqid: String): Observable<ProfileResponse>

  @get:GET("json-items.html")
  val products: Observable<ProductResponse>

  /**
   * The body usually comes from RequestMapper.createOrderPost, whose map keys give the server's
   * form field names.
   */
  @FormUrlEncoded
  @POST("json-order.html")
  fun order(@FieldMap map: LinkedHashMap<String, String>): Observable<OrderResponse>

  companion object Factory {
    fun create(): ApiService {
      // The call adapter subscribes each request on a new thread, so callers need no subscribeOn.
      // Retrofit rejects a base URL that does not end in "/".
      val retrofit = Retrofit.Builder()
          .client(Registry.registry().provideOkHttpClient())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
              Schedulers.newThread()))
          .addConverterFactory(GsonConverterFactory.create(Registry.registry().provideGson()))
          .baseUrl(Registry.registry().provideServerUrl())
          .build()
      // Each call to create builds a separate Retrofit instance and proxy.
      return retrofit.create(ApiService::class.java)
    }
  }
}
