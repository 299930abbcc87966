/*
 * Realm model keyed by id, so one row per id, with count defaulting to 1 when not given.
 */
package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.Serializable

@RealmClass
open class CartProduct (
    @PrimaryKey
    var id: Long = 0,
    var count: Int = 1) : RealmModel, Serializable {}
