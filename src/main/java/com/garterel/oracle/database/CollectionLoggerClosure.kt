/*
 * A function object that takes nothing and does nothing when invoked.
 */
package com.garterel.oracle.database

internal object CollectionLoggerClosure : () -> Unit {

    override fun invoke() {}

}
