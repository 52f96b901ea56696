/*
 * Tests how ExUnoMetric picks a data type from the value it is given, and how MetricDefinition
 * turns raw values into metrics of its declared type.
 */
package com.garterel.exuno.result

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.MetricDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ExUnoMetricTest {

    @Test
    fun `integral numbers are INTEGER, others FLOAT, and keep the number given`() {
        val integer = ExUnoMetric("sessions", "Sessions", 12L)
        val float = ExUnoMetric("ratio", "Ratio", 0.5)

        assertEquals(ExUnoDataType.INTEGER, integer.dataType)
        assertEquals(12L, integer.numberValue)
        assertEquals(ExUnoDataType.FLOAT, float.dataType)
        assertEquals(0.5, float.numberValue)
        // The numeric metric also gives its value as the string "12".
        assertEquals("12", integer.stringValue)
        // A string value gives no number value.
        assertNull(ExUnoMetric("name", "Name", "db").numberValue)
    }

    @Test
    fun `definitions give metrics of their type and refuse values of another`() {
        assertEquals(ExUnoDataType.COUNTER, MetricDefinition("reads", "Reads").asCounter().toMetric(7L).dataType)
        // 1.5 is not integral, so an integer definition refuses it with InvalidValueException.
        assertThrows(InvalidValueException::class.java) { MetricDefinition("sessions", "Sessions").asInteger().toMetric(1.5) }

        val status = MetricDefinition("status", "Status").asEnum("OPEN", "CLOSED")
        assertEquals(ExUnoDataType.ENUM, status.toMetric("open").dataType)
        // "open" matches the offered OPEN regardless of case, and comes back in the offered form.
        assertEquals("OPEN", status.toMetric("open").stringValue)
        // A value that matches no offered constant becomes Other.
        assertEquals("Other", status.toMetric("mounted").stringValue)

        val key = MetricDefinition("name", "Name").asKey().toMetric("db")
        // A key metric is also expected to be a property.
        assertTrue(key.isKey && key.isProperty)
    }
}
