-- Stands in for the Oracle Database data dictionary: tables named and shaped like the
-- dictionary views the adapter reads (V$INSTANCE, GV$INSTANCE, V$DATABASE, GLOBAL_NAME,
-- DBA_DATA_FILES, ...), and the Oracle functions its statements call. Shape only: the rows
-- come from a data file (sample-data.sql). Run by OracleStandIn on H2 in Oracle mode, with
-- VALUE taken off the keyword list (the statements select a column named VALUE):
--   MODE=Oracle;NON_KEYWORDS=VALUE
-- Names are unquoted, so H2 stores them upper-case (V$INSTANCE, GROUP#, ...);
-- '$' and '#' are legal in unquoted H2 identifiers.
-- Numeric columns are NUMBER(p[,s]): H2 maps a bare NUMBER to DECFLOAT, whose
-- BigDecimal values print as 1.5E+2 and fail Kotlin's String.toLong().
-- The statements that use PIVOT, the unqualified JOIN ... USING column and DATE - DATE
-- as a number of days do not run on H2; the adapter records them as failed queries.

-- ---------------------------------------------------------------------------
-- Functions H2 lacks, in OracleFunctions
-- ---------------------------------------------------------------------------
CREATE ALIAS SYS_CONTEXT DETERMINISTIC FOR "com.garterel.oracle.database.stub.OracleFunctions.sysContext";
CREATE ALIAS SYS_EXTRACT_UTC DETERMINISTIC FOR "com.garterel.oracle.database.stub.OracleFunctions.sysExtractUtc";
CREATE SCHEMA DBMS_LOB;
CREATE ALIAS DBMS_LOB.SUBSTR DETERMINISTIC FOR "com.garterel.oracle.database.stub.OracleFunctions.lobSubstr";
-- DBTIMEZONE is written without parentheses, so it is a constant, not an alias.
CREATE CONSTANT DBTIMEZONE VALUE '+00:00';

-- ---------------------------------------------------------------------------
-- Instance, database, version
-- ---------------------------------------------------------------------------
CREATE TABLE v$instance (
    instance_number NUMBER(10), instance_name VARCHAR2(16), host_name VARCHAR2(64),
    version VARCHAR2(17), status VARCHAR2(12), con_id NUMBER(10));

CREATE TABLE gv$instance (
    inst_id NUMBER(10), instance_number NUMBER(10), instance_name VARCHAR2(16),
    host_name VARCHAR2(64), version VARCHAR2(17), startup_time DATE,
    status VARCHAR2(12), parallel VARCHAR2(3), archiver VARCHAR2(7),
    logins VARCHAR2(10), shutdown_pending VARCHAR2(3), database_status VARCHAR2(17),
    instance_role VARCHAR2(18), active_state VARCHAR2(9), blocked VARCHAR2(3),
    con_id NUMBER(10));

CREATE TABLE global_name (global_name VARCHAR2(4000));

CREATE TABLE v$database (
    dbid NUMBER(20), name VARCHAR2(9), log_mode VARCHAR2(12), flashback_on VARCHAR2(18),
    con_id NUMBER(10));

CREATE TABLE v$version (banner VARCHAR2(80), con_id NUMBER(10));

-- ---------------------------------------------------------------------------
-- Control files, redo logs, archive destinations, archived logs
-- ---------------------------------------------------------------------------
CREATE TABLE v$controlfile (
    status VARCHAR2(7), name VARCHAR2(513), block_size NUMBER(10),
    file_size_blks NUMBER(10), con_id NUMBER(10));

CREATE TABLE v$log (
    group# NUMBER(10), thread# NUMBER(10), sequence# NUMBER(20), bytes NUMBER(20),
    members NUMBER(10), archived VARCHAR2(3), status VARCHAR2(16), con_id NUMBER(10));

CREATE TABLE v$logfile (
    group# NUMBER(10), status VARCHAR2(7), type VARCHAR2(7), member VARCHAR2(513),
    con_id NUMBER(10));

CREATE TABLE v$archive_dest (dest_id NUMBER(10), dest_name VARCHAR2(256), status VARCHAR2(9));

CREATE TABLE gv$archived_log (
    inst_id NUMBER(10), recid NUMBER(20), name VARCHAR2(513), dest_id NUMBER(10),
    thread# NUMBER(10), sequence# NUMBER(20), blocks NUMBER(20), block_size NUMBER(10),
    completion_time DATE, deleted VARCHAR2(3), status VARCHAR2(1), backup_count NUMBER(10),
    con_id NUMBER(10));

-- ---------------------------------------------------------------------------
-- Parameters, limits, recovery area, RMAN
-- ---------------------------------------------------------------------------
CREATE TABLE v$parameter (num NUMBER(10), name VARCHAR2(80), type NUMBER(10), value VARCHAR2(4000), con_id NUMBER(10));

CREATE TABLE gv$parameter (inst_id NUMBER(10), num NUMBER(10), name VARCHAR2(80), type NUMBER(10), value VARCHAR2(4000), con_id NUMBER(10));

CREATE TABLE v$resource_limit (
    resource_name VARCHAR2(128), current_utilization NUMBER(20), max_utilization NUMBER(20),
    initial_allocation VARCHAR2(10), limit_value VARCHAR2(10), con_id NUMBER(10));

CREATE TABLE gv$resource_limit (
    inst_id NUMBER(10), resource_name VARCHAR2(128), current_utilization NUMBER(20),
    max_utilization NUMBER(20), initial_allocation VARCHAR2(10), limit_value VARCHAR2(10),
    con_id NUMBER(10));

CREATE TABLE v$recovery_area_usage (
    file_type VARCHAR2(20), percent_space_used NUMBER(10,2), percent_space_reclaimable NUMBER(10,2),
    number_of_files NUMBER(10), con_id NUMBER(10));

CREATE TABLE v$rman_backup_job_details (
    session_key NUMBER(20), start_time DATE, end_time DATE, status VARCHAR2(23), input_type VARCHAR2(13));

-- ---------------------------------------------------------------------------
-- File statistics, data and temp files, tablespaces, undo
-- ---------------------------------------------------------------------------
CREATE TABLE v$filestat (
    file# NUMBER(10), phyrds NUMBER(20), phywrts NUMBER(20), phyblkrd NUMBER(20), phyblkwrt NUMBER(20),
    singleblkrds NUMBER(20), readtim NUMBER(20), writetim NUMBER(20), maxiortm NUMBER(20),
    maxiowtm NUMBER(20), con_id NUMBER(10));

CREATE TABLE gv$filestat (
    inst_id NUMBER(10), file# NUMBER(10), phyrds NUMBER(20), phywrts NUMBER(20), phyblkrd NUMBER(20),
    phyblkwrt NUMBER(20), singleblkrds NUMBER(20), readtim NUMBER(20), writetim NUMBER(20),
    maxiortm NUMBER(20), maxiowtm NUMBER(20), con_id NUMBER(10));

CREATE TABLE gv$tempstat (
    inst_id NUMBER(10), file# NUMBER(10), phyrds NUMBER(20), phywrts NUMBER(20), phyblkrd NUMBER(20),
    phyblkwrt NUMBER(20), singleblkrds NUMBER(20), readtim NUMBER(20), writetim NUMBER(20),
    maxiortm NUMBER(20), maxiowtm NUMBER(20), con_id NUMBER(10));

CREATE TABLE v$datafile (file# NUMBER(10), name VARCHAR2(513), con_id NUMBER(10));

CREATE TABLE v$tempfile (file# NUMBER(10), name VARCHAR2(513), con_id NUMBER(10));

CREATE TABLE dba_data_files (
    file_name VARCHAR2(513), file_id NUMBER(10), tablespace_name VARCHAR2(128), bytes NUMBER(20),
    status VARCHAR2(9), autoextensible VARCHAR2(3), maxbytes NUMBER(20));

CREATE TABLE cdb_data_files (
    file_name VARCHAR2(513), file_id NUMBER(10), tablespace_name VARCHAR2(128), bytes NUMBER(20),
    status VARCHAR2(9), autoextensible VARCHAR2(3), maxbytes NUMBER(20), con_id NUMBER(10));

CREATE TABLE cdb_tablespaces (
    tablespace_name VARCHAR2(128), block_size NUMBER(10), status VARCHAR2(9), contents VARCHAR2(21),
    con_id NUMBER(10));

CREATE TABLE cdb_tablespace_usage_metrics (
    tablespace_name VARCHAR2(128), used_space NUMBER(20), tablespace_size NUMBER(20),
    used_percent NUMBER(20,10), con_id NUMBER(10));

-- The adapter names two of these views with the SYS schema and the others without it.
CREATE SCHEMA SYS;
CREATE SYNONYM SYS.CDB_TABLESPACES FOR PUBLIC.CDB_TABLESPACES;
CREATE SYNONYM SYS.CDB_TABLESPACE_USAGE_METRICS FOR PUBLIC.CDB_TABLESPACE_USAGE_METRICS;

CREATE TABLE dba_undo_extents (
    owner VARCHAR2(128), segment_name VARCHAR2(128), tablespace_name VARCHAR2(128),
    extent_id NUMBER(10), bytes NUMBER(20), status VARCHAR2(9));

-- ---------------------------------------------------------------------------
-- Sessions, waits, statistics, SGA, metrics, alerts, SQL
-- ---------------------------------------------------------------------------
CREATE TABLE gv$session (
    inst_id NUMBER(10), sid NUMBER(10), serial# NUMBER(10), username VARCHAR2(128),
    status VARCHAR2(8), osuser VARCHAR2(128), machine VARCHAR2(64), program VARCHAR2(48),
    type VARCHAR2(10), blocking_session_status VARCHAR2(11), state VARCHAR2(19), con_id NUMBER(10));

CREATE TABLE gv$session_longops (
    inst_id NUMBER(10), sid NUMBER(10), opname VARCHAR2(64), sofar NUMBER(20), totalwork NUMBER(20),
    con_id NUMBER(10));

CREATE TABLE gv$system_event (
    inst_id NUMBER(10), event VARCHAR2(64), total_waits NUMBER(20), total_timeouts NUMBER(20),
    time_waited NUMBER(20), total_waits_fg NUMBER(20), total_timeouts_fg NUMBER(20),
    time_waited_fg NUMBER(20), wait_class VARCHAR2(64), con_id NUMBER(10));

CREATE TABLE gv$system_wait_class (
    inst_id NUMBER(10), wait_class_id NUMBER(20), wait_class# NUMBER(10), wait_class VARCHAR2(64),
    total_waits NUMBER(20), time_waited NUMBER(20), total_waits_fg NUMBER(20), time_waited_fg NUMBER(20),
    con_id NUMBER(10));

CREATE TABLE gv$sysstat (
    inst_id NUMBER(10), statistic# NUMBER(10), name VARCHAR2(64), class NUMBER(10), value NUMBER(20),
    con_id NUMBER(10));

CREATE TABLE gv$sgainfo (inst_id NUMBER(10), name VARCHAR2(32), bytes NUMBER(20), resizeable VARCHAR2(3), con_id NUMBER(10));

CREATE TABLE gv$sysmetric (
    inst_id NUMBER(10), begin_time DATE, end_time DATE, intsize_csec NUMBER(10), group_id NUMBER(10),
    metric_id NUMBER(10), metric_name VARCHAR2(64), value NUMBER(38,10), metric_unit VARCHAR2(64),
    con_id NUMBER(10));

CREATE TABLE dba_outstanding_alerts (
    sequence_id NUMBER(20), reason_id NUMBER(10), owner VARCHAR2(128), object_name VARCHAR2(513),
    object_type VARCHAR2(64), reason VARCHAR2(4000), creation_time TIMESTAMP(6) WITH TIME ZONE,
    suggested_action VARCHAR2(4000), message_group VARCHAR2(128), instance_name VARCHAR2(16),
    instance_number NUMBER(10));

CREATE TABLE cdb_outstanding_alerts (
    sequence_id NUMBER(20), reason_id NUMBER(10), owner VARCHAR2(128), object_name VARCHAR2(513),
    object_type VARCHAR2(64), reason VARCHAR2(4000), creation_time TIMESTAMP(6) WITH TIME ZONE,
    suggested_action VARCHAR2(4000), message_group VARCHAR2(128), instance_name VARCHAR2(16),
    instance_number NUMBER(10), con_id NUMBER(10));

CREATE TABLE gv$sql (
    inst_id NUMBER(10), sql_id VARCHAR2(13), child_number NUMBER(10), sql_text VARCHAR2(1000), sql_fulltext CLOB,
    sharable_mem NUMBER(20), runtime_mem NUMBER(20), executions NUMBER(20), px_servers_executions NUMBER(20),
    users_executing NUMBER(10), parse_calls NUMBER(20), disk_reads NUMBER(20), direct_writes NUMBER(20),
    buffer_gets NUMBER(20), application_wait_time NUMBER(20), concurrency_wait_time NUMBER(20),
    user_io_wait_time NUMBER(20), rows_processed NUMBER(20), cpu_time NUMBER(20), elapsed_time NUMBER(20),
    locked_total NUMBER(20), pinned_total NUMBER(20), last_load_time VARCHAR2(76), last_active_time DATE,
    physical_read_requests NUMBER(20), physical_read_bytes NUMBER(20), physical_write_requests NUMBER(20),
    physical_write_bytes NUMBER(20), optimized_phy_read_requests NUMBER(20), io_interconnect_bytes NUMBER(20),
    con_id NUMBER(10));

-- ---------------------------------------------------------------------------
-- Services, PDBs, ASM
-- ---------------------------------------------------------------------------
CREATE TABLE gv$service_stats (
    inst_id NUMBER(10), service_name_hash NUMBER(20), service_name VARCHAR2(64), stat_id NUMBER(20),
    stat_name VARCHAR2(64), value NUMBER(20), con_id NUMBER(10));

CREATE TABLE gv$pdbs (
    inst_id NUMBER(10), con_id NUMBER(10), dbid NUMBER(20), con_uid NUMBER(20), guid RAW(16),
    name VARCHAR2(128), open_mode VARCHAR2(10), restricted VARCHAR2(3), total_size NUMBER(20),
    block_size NUMBER(10), recovery_status VARCHAR2(8), snapshot_parent_con_id NUMBER(10));

CREATE TABLE gv$con_sysstat (
    inst_id NUMBER(10), statistic# NUMBER(10), name VARCHAR2(64), class NUMBER(10), value NUMBER(20),
    con_id NUMBER(10));

CREATE TABLE gv$asm_disk_stat (
    inst_id NUMBER(10), group_number NUMBER(10), disk_number NUMBER(10), compound_index NUMBER(20),
    mount_status VARCHAR2(7), header_status VARCHAR2(12), mode_status VARCHAR2(7), state VARCHAR2(8),
    redundancy VARCHAR2(7), library VARCHAR2(64), total_mb NUMBER(20), free_mb NUMBER(20),
    name VARCHAR2(128), failgroup VARCHAR2(128), label VARCHAR2(31), path VARCHAR2(256),
    udid VARCHAR2(64), product VARCHAR2(32), create_date DATE, mount_date DATE,
    reads NUMBER(20), writes NUMBER(20), read_errs NUMBER(20), write_errs NUMBER(20),
    read_time NUMBER(20,6), write_time NUMBER(20,6), bytes_read NUMBER(20), bytes_written NUMBER(20),
    con_id NUMBER(10));
