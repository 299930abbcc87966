package ru.norlavo.aponec.mappers

import android.text.TextUtils

import java.util.LinkedHashMap

import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.db.models.Product

object RequestMapper {
  /**
   * Create post request for order. If you have discont or user's token - add it.
   * @return post body
   */
  @JvmStatic fun createOrderPost(address: String = "",
      name: String = "",
      email: String = "",
      phone: String = "",
      delivery: String = "",
      payment: String = "",
      message: String = "",
      bonusAmount: Int = 0): LinkedHashMap<String, String> {
    // LinkedHashMap keeps insertion order, so the fields are posted in the order they are added.
    val resultMap = LinkedHashMap<String, String>()
    resultMap["order[info][address]"] = address
    resultMap["order[info][name]"] = name
    resultMap["order[info][email]"] = email
    resultMap["order[info][phone]"] = phone
    // TextUtils.isEmpty is true for null, which keeps the !! below from throwing.
    if (!TextUtils.isEmpty(Registry.registry().providePreference().userDisconte)) {
      resultMap["order[info][disconte]"] = Registry.registry().providePreference().userDisconte!!
    }
    resultMap["order[info][delivery]"] = delivery
    resultMap["order[info][payment]"] = payment
    // The app note is always appended, even to an empty message.
    resultMap["order[info][message]"] = message + "\nЗаказ сделан с мобильного приложения."
    if (!TextUtils.isEmpty(Registry.registry().providePreference().userToken)) {
      resultMap["order[info][uniqid]"] = Registry.registry().providePreference().userToken
    }

    // The bonus amount is sent only for signed users, whatever value the caller passes.
    if (Registry.registry().providePreference().isSigned()) {
      resultMap.put("order[info][bonus_amount]", bonusAmount.toString())
    }

    val cartProducts = Registry.registry().provideDb().cartProducts
    for (cartProduct in cartProducts) {
      // A cart item with no stored product is left out of the body; the items after it are kept.
      val product: Product = Registry.registry().provideDb().getProduct(cartProduct.id) ?: continue
      // Keys embed the product id, so two cart entries with the same id overwrite each other.
      resultMap.put("order[items][][" + cartProduct.id + "][name]", product.pagetitle)
      resultMap.put("order[items][][" + cartProduct.id + "][price]", "${product.tv_price}")
      resultMap.put("order[items][][" + cartProduct.id + "][qty]", "${cartProduct.count}")
    }
    return resultMap
  }

  /**
   * Create post request for update user's profile with user's phone and unique id.
   * @return post body
   */
  @JvmStatic fun createUpdateProfilePost(name: String,
      disconte: String): LinkedHashMap<String, String> {
    val resultMap = LinkedHashMap<String, String>()
    val userPhone = Registry.registry().providePreference().userPhone
    resultMap["phone"] = userPhone
    val userToken = Registry.registry().providePreference().userToken
    resultMap.put("uniqid", userToken)
    resultMap["info[name]"] = name
    resultMap["info[discount]"] = disconte
    return resultMap
  }
}
