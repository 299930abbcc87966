/*
 * Declares a Realm-persisted, Java-serializable record; every field has a default so Realm can
 * create instances empty.
 */
package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.Serializable

@RealmClass
open class Category : RealmModel, Serializable {
        /**
         * Realm keeps at most one stored Category per id value.
         */
        @PrimaryKey
        var id: Long = 0
        var pagetitle: String =""
        var parent: Long = 0
        var menuindex: Int = 0
        var tv_foto: String = ""
}
