/*
 * Enumerates thirteen ordering choices as EnumItem entries. Each constant sets label and type to
 * the same readable text and leaves description null, so either string tells the entries apart
 * equally well. The declaration order is the order values() returns, which matters wherever the
 * entries are listed.
 */
package com.garterel.oracle.database

import com.vmware.kotluno.teaspoon.EnumItem

enum class OrderQueriesBy : EnumItem {
    AverageTime {
        override val label = "Average Time"
        override val type = "Average Time"
        // The description is typed String? and is null for every entry, so anything that shows it
        // must handle the missing value.
        override val description: String? = null
    },
    ElapsedTime {
        override val label = "Elapsed Time"
        override val type = "Elapsed Time"
        override val description: String? = null
    },
    CpuTime {
        override val label = "CPU Time"
        override val type = "CPU Time"
        override val description: String? = null
    },
    /**
     * The type text holds a slash and spaces, so it is kept exactly as displayed rather than in
     * identifier form.
     */
    UserIoWaitTime {
        override val label = "User I/O Wait Time"
        override val type = "User I/O Wait Time"
        override val description: String? = null
    },
    BufferGets {
        override val label = "Buffer Gets"
        override val type = "Buffer Gets"
        override val description: String? = null
    },
    Executions {
        override val label = "Executions"
        override val type = "Executions"
        override val description: String? = null
    },
    ParseCalls {
        override val label = "Parse Calls"
        override val type = "Parse Calls"
        override val description: String? = null
    },
    SharableMemory {
        override val label = "Sharable Memory"
        override val type = "Sharable Memory"
        override val description: String? = null
    },
    ChildCount {
        override val label = "Child Count"
        override val type = "Child Count"
        override val description: String? = null
    },
    PhysicalReadData {
        override val label = "Physical Read Data"
        override val type = "Physical Read Data"
        override val description: String? = null
    },
    PhysicalReadRequests {
        override val label = "Physical Read Requests"
        override val type = "Physical Read Requests"
        override val description: String? = null
    },
    PhysicalWriteData {
        override val label = "Physical Write Data"
        override val type = "Physical Write Data"
        override val description: String? = null
    },
    PhysicalWriteRequests {
        override val label = "Physical Write Requests"
        override val type = "Physical Write Requests"
        // No semicolon is needed after the last constant because the enum declares no members of
        // its own.
        override val description: String? = null
    }
}
