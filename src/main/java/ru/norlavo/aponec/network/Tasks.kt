/*
 * Wraps the app's API calls in RxJava chains that fetch data, store the useful parts in the
 * database or preferences, and report failures. The catalog methods (categories, actions,
 * products, cafes, deliveries) pass the API observable through the reactive cache, save a
 * non-empty list, and return the inner data for the caller to subscribe to. The account methods
 * subscribe themselves and send results or ErrorResponse objects over RxBus. The history, bonuses
 * and profile calls read the phone and token that checkCodeAndSaveIfSuccess writes when it
 * succeeds, so they only carry valid credentials after that call has succeeded.
 */
package ru.norlavo.aponec.network

import a.evtuh.corelin.utils.ConverterUtils
import android.text.TextUtils
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedHashMap
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.db.models.DeliveryResponse
import ru.norlavo.aponec.mappers.RequestMapper
import ru.norlavo.aponec.network.response.ActionsResponse
import ru.norlavo.aponec.network.response.BaseResponse
import ru.norlavo.aponec.network.response.CafeResponse
import ru.norlavo.aponec.network.response.CategoriesResponse
import ru.norlavo.aponec.network.response.ErrorResponse
import ru.norlavo.aponec.network.response.OrderResponse
import ru.norlavo.aponec.network.response.ProductResponse
import ru.norlavo.aponec.utils.RxBus

/**
 * Holds no state of its own. Each call fetches its services from Registry.registry() again.
 */
object Tasks {

    fun requestCategoriesFromNetworkAndSaveObservable(): Observable<CategoriesResponse> {
        // The raw API observable goes to the reactive cache rather than being subscribed here. The
        // returned chain does nothing until the caller subscribes.
        val categoryResponseObservable = Registry.registry().provideApiService().categories
        return Registry.registry().provideReactiveCache().getCategoriesCache(categoryResponseObservable)
                .flatMap { categoriesResponse ->
                    if (!categoriesResponse.data.categories.isEmpty())
                        Registry.registry().provideDb().saveCategories(categoriesResponse.data.categories)
                    // Emits only the inner data and drops the cache wrapper. Using flatMap with
                    // just works like a map here, and the save above runs on whichever thread
                    // delivers the response.
                    return@flatMap Observable.just(categoriesResponse.data)
                }
    }

    fun requestActionsFromNetworkAndSaveObservable(): Observable<ActionsResponse> {
        val actionsResponseObservable = Registry.registry().provideApiService().actions
        // Follows the same cache, save and unwrap pattern as the categories request.
        return Registry.registry().provideReactiveCache().getActionsCache(actionsResponseObservable)
                .flatMap { actionsResponse ->
                    if (!actionsResponse.data.actions.isEmpty())
                        Registry.registry().provideDb().saveActions(actionsResponse.data.actions)
                    return@flatMap Observable.just(actionsResponse.data)
                }
    }

    fun requestProductsFromNetworkAndSaveObservable(): Observable<ProductResponse> {
        val productsResponseObservable = Registry.registry().provideApiService().products
        // Follows the same cache, save and unwrap pattern as the categories request.
        return Registry.registry().provideReactiveCache().getProductsCache(productsResponseObservable)
                .flatMap { productResponse ->
                    if (!productResponse.data.products.isEmpty())
                        Registry.registry().provideDb().saveProducts(productResponse.data.products)
                    return@flatMap Observable.just(productResponse.data)
                }
    }

    fun requestCafeListFromNetworkAndSaveObservable(): Observable<CafeResponse> {
        val cafeResponseObservable = Registry.registry().provideApiService().cafes
        return Registry.registry().provideReactiveCache().getCafeCache(cafeResponseObservable)
                .flatMap { cafeResponse ->
                    if (!cafeResponse.data.cafeList.isEmpty()) {
                        Registry.registry().provideDb().saveCafe(cafeResponse.data.cafeList)
                        // The support phone comes from the first cafe's link_attributes. It is set
                        // only inside the non-empty check, so index 0 always exists.
                        Registry.registry().providePreference().setSupportPhone(cafeResponse.data.cafeList[0].link_attributes)
                    }

                    return@flatMap Observable.just(cafeResponse.data)
                }
    }

    fun requestDeliveryListFromNetworkAndSaveObservable(): Observable<DeliveryResponse> {
        val deliveryResponseObservable = Registry.registry().provideApiService().delivery
        // Same pattern as the other catalog requests. An empty delivery list keeps the deliveries
        // already saved.
        return Registry.registry().provideReactiveCache().getDeliveryCache(deliveryResponseObservable)
                .flatMap { deliveryList ->
                    if (!deliveryList.data.deliveryList.isEmpty()) {
                        Registry.registry().provideDb().saveDeliveries(deliveryList.data.deliveryList)
                    }

                    return@flatMap Observable.just(deliveryList.data)
                }
    }

    fun registrationRequest(phone: String) {
        // The phone is sent without its plus sign. A successful response produces no event, so
        // RxBus listeners hear only about server-side failures and transport errors.
        Registry.registry().provideApiService().register(BaseResponse.ACTION_REGISTRATION, ConverterUtils.normalizedPhoneWithoutPlus(phone))
                .subscribe(
                        { response ->
                            if (!response.isSuccess) {
                                RxBus.publish(ErrorResponse(response))
                            }
                        }
                ) { error ->
                    RxBus.publish(ErrorResponse(error))
                }
    }

    fun requestOrderAcceptInfoAndSave(){
        Registry.registry().provideApiService().orderAcceptInfo
                .subscribe(
                        { response ->
                            if (!response.orderAcceptList.isEmpty()){

                                // Only the first entry is used. An empty list leaves the phone and
                                // text stored earlier unchanged.
                                Registry.registry().providePreference().setOrderAcceptPhone(response.orderAcceptList[0].orderAcceptPhone)
                                Registry.registry().providePreference().setOrderAcceptText(response.orderAcceptList[0].orderAcceptText)
                            }

                        }
                ) { error ->
                    RxBus.publish(ErrorResponse(error))
                }
    }

    fun checkCodeAndSaveIfSuccess(phone: String, code: String) {
        // The token and phone are written inside flatMap, before the response is published. That
        // way RxBus subscribers that read preferences already see the new values. The phone stored
        // is the one the server returns, not the argument.
        Registry.registry().provideApiService().checkCode(
                BaseResponse.ACTION_CHECK_CODE, ConverterUtils.normalizedPhoneWithoutPlus(phone), code)
                .flatMap { response ->
                    if (response.isSuccess) {
                        Registry.registry().providePreference().setUserToken(response.uniqid)
                        Registry.registry().providePreference().setUserPhone(response.phone)
                    }
                    Observable.just(response)
                }.subscribe(
                        { response ->
                            RxBus.publish(response)
                        }
                ) { error ->
                    RxBus.publish(ErrorResponse(error))
                }
    }

    fun getHistoryListAndSave() {
        val api = Registry.registry().provideApiService()
        // The phone and token are read once, when the call starts. A later login does not change a
        // request that is already in flight.
        val phone = Registry.registry().providePreference().userPhone
        val uniqkey = Registry.registry().providePreference().userToken
        api.getHistory(phone, uniqkey)
                .flatMap { response ->
                    if (!response.isEmpty()) {
                        // An empty history list is not saved, so the stored history survives. The
                        // successful result is otherwise ignored, and only errors reach RxBus.
                        Registry.registry().provideDb().saveHistory(response)
                    }
                    Observable.just(response)
                }.subscribe(
                 { _ ->

                 }
        ) { error ->
            RxBus.publish(ErrorResponse(error))
        }
    }

    fun getBonusesAndSave() {
        val api = Registry.registry().provideApiService()
        val phone = Registry.registry().providePreference().userPhone
        val uniqkey = Registry.registry().providePreference().userToken
        api.getBonuses(BaseResponse.ACTION_BONUSES, phone, uniqkey)
                .flatMap { response ->
                    if (response.isSuccess) {
                        // The counter is saved before the response is published, so subscribers
                        // can read it from preferences.
                        Registry.registry().providePreference().setUserBonusesCounter(response.counter)
                    }
                    Observable.just(response)
                }.subscribe(
                { response ->
                    RxBus.publish(response)
                }
        ) { error ->
            RxBus.publish(ErrorResponse(error))
        }
    }

    fun getProfileAndSave() {
        val api = Registry.registry().provideApiService()
        val phone = Registry.registry().providePreference().userPhone
        val uniqkey = Registry.registry().providePreference().userToken
        api.getProfile(BaseResponse.ACTION_PROFILE, phone, uniqkey)
                .flatMap { response ->
                    if (response.isSuccess) {
                        Registry.registry().providePreference().setUserName(response.name)
                        // Overwrites the stored phone with the profile's value. The next history
                        // and bonuses calls will send that value.
                        Registry.registry().providePreference().setUserPhone(response.phone)
                        Registry.registry().providePreference().setUserDisconte(response.discount)
                    }
                    Observable.just(response)
                }.subscribe(
                {  }
        ) { error ->
            RxBus.publish(ErrorResponse(error))
        }
    }

    fun updateProfile(name: String, disconte: String) {
        Registry.registry().provideApiService().updateProfile(
                RequestMapper.createUpdateProfilePost(name, disconte))
                .flatMap { response ->
                    if (response.isSuccess) {
                        // Stores the values that were sent, not values echoed by the server, and
                        // only when the server reports success.
                        Registry.registry().providePreference().setUserName(name)
                        Registry.registry().providePreference().setUserDisconte(disconte)
                    }
                    Observable.just(response)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { response ->
                            if (!TextUtils.isEmpty(response.message)) {
                                Toast.makeText(Registry.registry().context, response.message, Toast.LENGTH_LONG).show()
                            }
                        }
                ) { error ->
                    RxBus.publish(ErrorResponse(error))
                }
    }

    fun getInfoTextsAndSave() {
        val textInfoObservable = Registry.registry().provideApiService().infoTexts
        Registry.registry().provideReactiveCache().getTextInfoCache(textInfoObservable)
                .subscribe(
                        { response ->
                            if (response.data.isSuccess && !response.data.infos.isEmpty()) {
                                Registry.registry().providePreference().setUserBonusesText(response.data.infos[0].bonusText)
                                Registry.registry().providePreference().setRegisterText(response.data.infos[0].registerText)
                            }
                        }
                ) { error -> RxBus.publish(ErrorResponse(error)) }
    }

    /**
     * Only builds the order request. Saving nothing, it leaves subscribing, threading and error
     * handling to the caller.
     */
    fun postOrderSubscribe(map: LinkedHashMap<String, String>): Observable<OrderResponse> {
        return Registry.registry().provideApiService().order(map)
    }
}
