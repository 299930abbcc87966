/*
 * Starts activities from a held Context. It packs the caller's extras and the caller's activity
 * code under the keys that BaseActivityCore.initSettings reads back.
 */
package a.evtuh.corelin.routers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

open class BaseRouter(private val context: Context) {

    companion object {
        const val FRAGMENT_ID = "fragment_id"
        const val FRAGMENT_ID_FOR_RETURNING = "fragment_id_for_returning"
        const val FIELD_PARENT_ACTIVITY_CODE = "field_parent_activity_code"
        const val FRAGMENT_ARGUMENTS = "fragment_argument"
        const val FRAGMENT_TOOLBAR = "fragment_toolbar"
    }

    protected fun openActivity(activityClass: Class<out Activity>,
                               args: Bundle,
                               currentActivityCode: Int = 0,
                               shouldFinish: Boolean = false,
                               shouldClearTask: Boolean =false,
                               requestCode: Int = 0) {

        val intent = Intent(context, activityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtras(args)

        // Assigning flags replaces them all and drops NO_ANIMATION. CLEAR_TASK only takes effect
        // together with NEW_TASK.
        if (shouldClearTask) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        // This is added after args, so it overrides any same-named key in args. The default is 0.
        intent.putExtra(FIELD_PARENT_ACTIVITY_CODE, currentActivityCode)

        // Only an Activity context can request a result or be finished. With any other context,
        // requestCode and shouldFinish have no effect.
        if (context is Activity) {
            context.startActivityForResult(intent, requestCode)
            if (shouldFinish) context.finish()
        } else context.startActivity(intent)
    }
}
