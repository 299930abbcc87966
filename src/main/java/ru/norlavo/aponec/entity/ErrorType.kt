/*
 * Annotation for error codes; SOURCE retention drops it from compiled classes.
 */
package ru.norlavo.aponec.entity

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ErrorType
