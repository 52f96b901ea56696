package com.garterel.oracle.database.stub;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * Stands in for the Oracle Database functions the adapter's statements call and H2 lacks:
 * SYS_CONTEXT, SYS_EXTRACT_UTC and DBMS_LOB.SUBSTR (bound by CREATE ALIAS in oracle-schema.sql).
 */
public final class OracleFunctions {
    private OracleFunctions() {
    }

    /** SYS_CONTEXT: the stand-in is the root of a container database, so USERENV's CON_ID is 1. */
    public static String sysContext(String namespace, String parameter) {
        if (!"USERENV".equalsIgnoreCase(namespace)) return null;
        return "CON_ID".equalsIgnoreCase(parameter) ? "1" : null;
    }

    /** SYS_EXTRACT_UTC: the UTC time of a timestamp with time zone. */
    public static LocalDateTime sysExtractUtc(OffsetDateTime value) {
        return value == null ? null : value.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
    }

    /** DBMS_LOB.SUBSTR: amount characters from the 1-based offset. */
    public static String lobSubstr(String lob, Integer amount, Integer offset) {
        if (lob == null || amount == null || offset == null) return null;
        int from = offset - 1;
        if (from < 0 || from >= lob.length() || amount < 1) return null;
        return lob.substring(from, Math.min(lob.length(), from + amount));
    }
}
