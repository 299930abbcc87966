/*
 * Realm-stored model keyed by id and also Serializable. All-default parameters supply the
 * no-argument constructor Realm needs.
 */
package ru.norlavo.aponec.db.models

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.Serializable

@RealmClass
open class Action (
    @PrimaryKey
    var id: Long = 0,
    var pagetitle: String = "",
    var tv_foto: String = ""
) : RealmModel, Serializable {}
