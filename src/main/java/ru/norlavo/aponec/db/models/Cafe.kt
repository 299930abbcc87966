/*
 * Realm model keyed by id, holding text fields and seven numbered image fields. images collects
 * the non-empty image values into a list.
 */
package ru.norlavo.aponec.db.models

import android.text.TextUtils
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.Serializable

@RealmClass
open class Cafe (
    @PrimaryKey
    var id: Long = 0,
    var longtitle: Int = 0,
    var description: String = "",
    var link_attributes: String = "",
    var introtext: String = "",
    var content: String = "",
    var tv_img1: String = "",
    var tv_img2: String = "",
    var tv_img3: String = "",
    var tv_img4: String = "",
    var tv_img5: String = "",
    var tv_img6: String = "",
    var tv_img7: String = "",
    var tv_foto: String = ""
) : RealmModel, Serializable {

    /**
     * Builds a new list on each access, checking tv_img1 through tv_img7 in order and skipping
     * empty ones. tv_foto is not included. For example, tv_img1 = "a", tv_img2 = "", tv_img3 = "b"
     * and the rest empty gives ["a", "b"], so a position in the list need not match the field
     * number.
     */
    val images: List<String> get() {
        val photos = arrayListOf<String>()
        if (!TextUtils.isEmpty(tv_img1)){
            photos.add(tv_img1)
        }
        if (!TextUtils.isEmpty(tv_img2)){
            photos.add(tv_img2)
        }
        if (!TextUtils.isEmpty(tv_img3)){
            photos.add(tv_img3)
        }
        if (!TextUtils.isEmpty(tv_img4)){
            photos.add(tv_img4)
        }
        if (!TextUtils.isEmpty(tv_img5)){
            photos.add(tv_img5)
        }
        if (!TextUtils.isEmpty(tv_img6)){
            photos.add(tv_img6)
        }
        if (!TextUtils.isEmpty(tv_img7)){
            photos.add(tv_img7)
        }
        return photos
    }
}
