/*
 * Declares a Realm-persisted, Java-serializable record; every field defaults to zero or an empty
 * string, letting Realm build it without arguments.
 */
package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.Serializable

@RealmClass
open class Product : RealmModel, Serializable {
        @PrimaryKey
        var  id: Long = 0
        var pagetitle: String =""
        var parent: Long = 0
        var introtext: String=""
        var tv_price: Int = 0
        var tv_foto: String = ""
        var tv_ves: Int = 0
        var tv_kolvo: Int = 0
}
