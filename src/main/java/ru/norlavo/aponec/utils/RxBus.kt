package ru.norlavo.aponec.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    /**
     * One shared subject for the whole app; subscribers get only events published after they
     * subscribe, with no replay.
     */
    private val publisher: PublishSubject<Any> = PublishSubject.create()

    /* Publish an object to the subject */
    fun publish(event: Any) {
        publisher.onNext(event)
    }

    /*Subscribe to this Subject and react to only those items which have a type specified by eventType */
    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
