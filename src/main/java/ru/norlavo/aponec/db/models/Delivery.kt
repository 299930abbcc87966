/*
 * Declares a Realm-persisted, serializable record whose constructor parameters all have defaults,
 * giving the no-argument constructor Realm needs.
 */
package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.Serializable

@RealmClass
open class Delivery(
        @PrimaryKey
        var id: Long=0,
        var longtitle: String="",
        var description: String="",
        var introtext: String="",
        var content: String="",
        var tv_foto: String=""
):RealmModel, Serializable
