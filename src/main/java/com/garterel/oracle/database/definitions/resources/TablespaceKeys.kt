package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

// Columns that together identify a tablespace.
internal object TablespaceKeys : Function1<DslList<String>, Unit> by fun DslList<String>.() {
    +"tablespace_name"
    +"container_id"
}
