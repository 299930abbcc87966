package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.Serializable
import java.util.Date

/**
 * One past order: when it was made and what it cost.
 */
@RealmClass
open class History (
    @PrimaryKey
    var id: Long = 0,
    var date: Date = Date(),
    var price: Int = 0
) : RealmModel, Serializable {}
