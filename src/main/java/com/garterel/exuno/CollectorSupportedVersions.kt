/*
 * Wraps a collector as a no-argument function that casts it to IVersionAwareDataCollector and
 * returns its describeSupportedVersions() result.
 */
package com.garterel.exuno

import com.garterel.exuno.supportedversion.ITargets

internal class CollectorSupportedVersions(private val collector: IDataCollector): ()->ITargets {
    @Suppress("DEPRECATION")
    override fun invoke(): ITargets = (collector as IVersionAwareDataCollector).describeSupportedVersions()
}
