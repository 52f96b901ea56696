package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Builds the ASM disk resource kind for DB config
 */
internal object ASMDiskDefinitionAsmDiskClosure : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        with(resourceKind) {
            name("name")
            keys(ASMDiskDefinitionAsmDiskClosure1x1)

            metricQuery("asm_disk_stats") {

                query(ASMDiskDefinitionAsmDiskClosure1x2x1)


                metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", ASMDiskDefinitionAsmDiskClosure1x2x2)

                metric("group_number", "Group Number", ASMDiskDefinitionAsmDiskClosure1x2x3)

                metric("disk_number", "Disk Number") {

                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.UNITLESS)
                    category(Category.GENERAL)

                    asProperty()
                    description("Number assigned to the disk withing its group")

                    source("DISK_NUMBER")
                }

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

                metric("path", "Path", ASMDiskDefinitionAsmDiskClosure1x2x10)

                metric("universal_device_id", "Universal Device ID", ASMDiskDefinitionAsmDiskClosure1x2x11)

                metric("product", "Product", ASMDiskDefinitionAsmDiskClosure1x2x12)

                metric("create_date", "Create Date", ASMDiskDefinitionAsmDiskClosure1x2x13)

                metric("mount_date", "Mount Date", ASMDiskDefinitionAsmDiskClosure1x2x14)

                metric("mount_status", "Mount Status", ASMDiskDefinitionAsmDiskClosure1x2x15)

                metric("header_status", "Header Status", ASMDiskDefinitionAsmDiskClosure1x2x16)

                metric("mode_status", "Mode Status", ASMDiskDefinitionAsmDiskClosure1x2x17)

                metric("state", "State", ASMDiskDefinitionAsmDiskClosure1x2x18)

                metric("library", "Library", ASMDiskDefinitionAsmDiskClosure1x2x19)

                metric("disk_capacity", "Total Disk Capacity", ASMDiskDefinitionAsmDiskClosure1x2x20)

                metric("free_disk_space", "Free Disk Space", ASMDiskDefinitionAsmDiskClosure1x2x21)

                metric("reads", "Reads", ASMDiskDefinitionAsmDiskClosure1x2x22)

                metric("writes", "Writes", ASMDiskDefinitionAsmDiskClosure1x2x23)

                metric("read_errors", "Read Errors", ASMDiskDefinitionAsmDiskClosure1x2x24)

                metric("write_errors", "Write Errors", ASMDiskDefinitionAsmDiskClosure1x2x25)

                metric("read_time", "Read Time", ASMDiskDefinitionAsmDiskClosure1x2x26)

                metric("write_time", "Write Time", ASMDiskDefinitionAsmDiskClosure1x2x27)

                metric("read", "Read", ASMDiskDefinitionAsmDiskClosure1x2x28)

                metric("write", "Bytes Written", ASMDiskDefinitionAsmDiskClosure1x2x29)
            }
        }
    }
}
