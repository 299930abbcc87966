/*
 * Gives callers access to the host's BaseRouter instance.
 */
package a.evtuh.corelin.ui.callbacks

import a.evtuh.corelin.routers.BaseRouter

interface RouterCallbacksCore {

    fun getRouter(): BaseRouter
}
