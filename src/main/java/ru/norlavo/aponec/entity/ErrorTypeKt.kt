/*
 * Defines the Long error codes, reached from Java through the ErrorTypeKt class.
 */
@file:JvmName("ErrorTypeKt")

package ru.norlavo.aponec.entity

const val NETWORK_ERROR : Long = 404

const val AUTHORIZE_ERROR : Long = 493

const val EMPTY_CATEGORIES_ERROR : Long = 491

const val EMPTY_PRODUCTS_ERROR : Long = 492

const val UNKNOWN_ERROR : Long = 499
