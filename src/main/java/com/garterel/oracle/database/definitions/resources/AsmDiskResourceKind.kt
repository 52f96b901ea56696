/*
 * Declares the ASM disk resource kind. It names disks by the name metric, keys them with
 * AsmDiskKeys and collects every metric through one query, asm_disk_stats, built by
 * AsmDiskStatsSql. Metrics are registered with an id, a display label and either an inline builder
 * block or a reusable object from this package; both forms configure a MetricBuilder in the same
 * way. The ids of the three key metrics must match the entries in AsmDiskKeys.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Builds the ASM disk resource kind for DB config
 */
internal object AsmDiskResourceKind : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        with(resourceKind) {
            // The resource name comes from the field whose id is name, registered further down
            // with source NAME.
            name("name")
            keys(AsmDiskKeys)

            metricQuery("asm_disk_stats") {

                query(AsmDiskStatsSql)


                // Registered first under the shared instance id constant, the same value that
                // AsmDiskKeys lists first.
                metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", AsmDiskInstanceIdMetric)

                metric("group_number", "Group Number", AsmDiskGroupNumberMetric)

                // Uses an inline block instead of a separate object; together with instance ID and
                // group number, this metric forms the disk key.
                metric("disk_number", "Disk Number") {

                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("Number assigned to the disk withing its group")

                    source("DISK_NUMBER")
                }

                // Per its description, the number packs the group into the high 8 bits and the
                // disk into the low 24 bits; group 2, disk 5 gives 2 × 16777216 + 5 = 33554437.
                metric("compound_index", "Compound Index") {

                    dataType(ExUnoDataType.FLOAT)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("A 32-bit number consisting of a disk group number in the high-order 8 bits and a disk number in the low-order 24 bits")

                    source("COMPOUND_INDEX")
                }

                metric("redundancy", "Redundancy") {

                    dataType(ExUnoDataType.STRING)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("External redundancy of the disk")

                    source("REDUNDANCY")
                }

                metric("name", "Name") {

                    dataType(ExUnoDataType.STRING)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("Name of the disk")

                    source("NAME")
                }

                metric("fail_group", "Fail Group") {

                    dataType(ExUnoDataType.STRING)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("Name of the failure group containing the disk")

                    source("FAILGROUP")
                }

                metric("label", "Discovery Label") {

                    dataType(ExUnoDataType.STRING)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("Disk label portion of the name returned by discovery")

                    source("LABEL")
                }

                // From here on, the metrics use objects from this package: the descriptive strings
                // come first, then the status fields.
                metric("path", "Path", AsmDiskPathMetric)

                metric("universal_device_id", "Universal Device ID", AsmDiskUniversalDeviceIdMetric)

                metric("product", "Product", AsmDiskProductMetric)

                metric("create_date", "Create Date", AsmDiskCreateDateMetric)

                metric("mount_date", "Mount Date", AsmDiskMountDateMetric)

                metric("mount_status", "Mount Status", AsmDiskMountStatusMetric)

                metric("header_status", "Header Status", AsmDiskHeaderStatusMetric)

                metric("mode_status", "Mode Status", AsmDiskModeStatusMetric)

                metric("state", "State", AsmDiskStateMetric)

                metric("library", "Library", AsmDiskLibraryMetric)

                // Capacity and free space are both in megabytes, so used space is their
                // difference.
                metric("disk_capacity", "Total Disk Capacity", AsmDiskCapacityMetric)

                metric("free_disk_space", "Free Disk Space", AsmDiskFreeSpaceMetric)

                // Counters for requests, errors, time and bytes follow; their SQL sources are set
                // in the referenced objects.
                metric("reads", "Reads", AsmDiskReadsMetric)

                metric("writes", "Writes", AsmDiskWritesMetric)

                metric("read_errors", "Read Errors", AsmDiskReadErrorsMetric)

                metric("write_errors", "Write Errors", AsmDiskWriteErrorsMetric)

                metric("read_time", "Read Time", AsmDiskReadTimeMetric)

                metric("write_time", "Write Time", AsmDiskWriteTimeMetric)

                metric("read", "Read", AsmDiskBytesReadMetric)

                // The id write equals the alias in the source of AsmDiskBytesWrittenMetric,
                // BYTES_WRITTEN as write.
                metric("write", "Bytes Written", AsmDiskBytesWrittenMetric)
            }
        }
    }
}
