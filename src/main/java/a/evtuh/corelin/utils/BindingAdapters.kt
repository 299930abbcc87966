/*
 * Data binding adapters that load an image URL into an ImageView with Picasso, either plain,
 * through RoundedTransform, or through CircleTransform. All three take the same path: an empty or
 * null URL shows errorRes directly; otherwise a request is built, errorRes is attached as its
 * failure drawable when present, and the request loads into the view.
 */
package a.evtuh.corelin.utils

import a.evtuh.corelin.utils.transformations.CircleTransform
import a.evtuh.corelin.utils.transformations.RoundedTransform
import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * requireAll = false lets the adapter run when only one of the two attributes is set, and the
 * missing one then arrives as null.
 */
@BindingAdapter(value = ["bind:imageUrl", "errorRes"], requireAll = false)
fun loadImage(imageView: ImageView, imageUrl: String? = "", errorRes: Drawable?) {
    if (TextUtils.isEmpty(imageUrl)) {
        // With errorRes null, this clears any earlier image, so a reused view does not keep a
        // stale picture.
        imageView.setImageDrawable(errorRes)
    } else {
        val request = Picasso.with(imageView.context).load(imageUrl)
        // errorRes, when set, is also shown when the download or decoding fails.
        if (errorRes != null) request.error(errorRes)
        request.into(imageView)
    }
}

@BindingAdapter(value = ["bind:imageUrlRounded", "errorRes"], requireAll = false)
fun loadImageRounded(imageView: ImageView, imageUrl: String? = "", errorRes: Drawable?) {
    if (TextUtils.isEmpty(imageUrl)) {
        imageView.setImageDrawable(errorRes)
    } else {
        val request = Picasso.with(imageView.context).load(imageUrl)
        if (errorRes != null) request.error(errorRes)
        request.transform(RoundedTransform(20f, 40f))
            .into(imageView)
    }
}

@BindingAdapter(value = ["bind:imageUrlCircle", "errorRes"], requireAll = false)
fun loadImageCircle(imageView: ImageView, imageUrl: String? = "", errorRes: Drawable?) {
    if (TextUtils.isEmpty(imageUrl)) {
        imageView.setImageDrawable(errorRes)
    } else {
        val request = Picasso.with(imageView.context).load(imageUrl)
        if (errorRes != null) request.error(errorRes)
        request.transform(CircleTransform())
            .into(imageView)
    }
}
