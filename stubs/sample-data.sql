-- Sample rows for the Oracle Database stand-in (OracleStandIn, on oracle-schema.sql): what the
-- dictionary views of one container database would show. One database (ORCL, a CDB) on two
-- instances (ORCL1, ORCL2), tablespaces and data files of the root (container 1) and of PDB1
-- (container 3), control files, redo logs, archived logs, services, sessions, waits, SQL, ASM disks.
INSERT INTO v$instance VALUES (1, 'ORCL1', 'dbhost1', '19.0.0.0.0', 'OPEN', 0);
INSERT INTO gv$instance VALUES
    (1, 1, 'ORCL1', 'dbhost1', '19.0.0.0.0', TIMESTAMP '2024-05-01 08:00:00', 'OPEN', 'YES',
     'STARTED', 'ALLOWED', 'NO', 'ACTIVE', 'PRIMARY_INSTANCE', 'NORMAL', 'NO', 0),
    (2, 2, 'ORCL2', 'dbhost2', '19.0.0.0.0', TIMESTAMP '2024-05-01 08:05:00', 'OPEN', 'YES',
     'STARTED', 'ALLOWED', 'NO', 'ACTIVE', 'PRIMARY_INSTANCE', 'NORMAL', 'NO', 0);
INSERT INTO global_name VALUES ('ORCL.EXAMPLE.COM');
INSERT INTO v$database VALUES (1234567890, 'ORCL', 'ARCHIVELOG', 'NO', 0);
INSERT INTO v$version VALUES
    ('Oracle Database 19c Enterprise Edition Release 19.0.0.0.0 - Production', 0),
    ('PL/SQL Release 19.0.0.0.0 - Production', 0);
INSERT INTO v$controlfile VALUES
    (NULL, '/u01/oradata/ORCL/control01.ctl', 16384, 1142, 0),
    (NULL, '/u01/fra/ORCL/control02.ctl', 16384, 1142, 0);
INSERT INTO v$log VALUES
    (1, 1, 41, 209715200, 2, 'YES', 'INACTIVE', 0),
    (2, 1, 42, 209715200, 2, 'NO', 'CURRENT', 0);
INSERT INTO v$logfile VALUES
    (1, NULL, 'ONLINE', '/u01/oradata/ORCL/redo01a.log', 0),
    (2, NULL, 'ONLINE', '/u01/oradata/ORCL/redo02a.log', 0);
INSERT INTO v$archive_dest VALUES (1, 'LOG_ARCHIVE_DEST_1', 'VALID'), (2, 'LOG_ARCHIVE_DEST_2', 'INACTIVE');
INSERT INTO gv$archived_log VALUES
    (1, 101, '/u01/fra/ORCL/archivelog/1_41.arc', 1, 1, 41, 40960, 512,
     TIMESTAMP '2024-05-01 09:00:00', 'NO', 'A', 0, 0),
    (2, 102, '/u01/fra/ORCL/archivelog/2_17.arc', 1, 2, 17, 20480, 512,
     TIMESTAMP '2024-05-01 09:30:00', 'NO', 'A', 1, 0);
INSERT INTO v$parameter VALUES
    (1, 'cluster_database', 1, 'FALSE', 0),
    (2, 'db_recovery_file_dest', 2, '/u01/fra', 0),
    (3, 'db_create_file_dest', 2, NULL, 0),
    (4, 'undo_tablespace', 2, 'UNDOTBS1', 0);
INSERT INTO gv$parameter VALUES (1, 4, 'undo_tablespace', 2, 'UNDOTBS1', 0);
INSERT INTO v$resource_limit VALUES
    ('processes', 60, 75, '       300', '       300', 0),
    ('sessions', 70, 90, '       472', '       472', 0);
INSERT INTO gv$resource_limit VALUES
    (1, 'processes', 60, 75, '       300', '       300', 0),
    (1, 'sessions', 70, 90, '       472', '       472', 0),
    (1, 'enqueue_locks', 30, 40, '      5620', '      5620', 0),
    (1, 'parallel_max_servers', 0, 8, '        80', '     32767', 0),
    (1, 'max_rollback_segments', 11, 11, '      1000', '     65535', 0),
    (2, 'processes', 45, 50, '       300', '       300', 0),
    (2, 'sessions', 52, 61, '       472', '       472', 0),
    (2, 'enqueue_locks', 25, 31, '      5620', '      5620', 0),
    (2, 'parallel_max_servers', 2, 4, '        80', '     32767', 0);
INSERT INTO v$recovery_area_usage VALUES ('ARCHIVED LOG', 12.5, 2.25, 10, 0), ('BACKUP PIECE', 20, 0, 3, 0);
INSERT INTO v$rman_backup_job_details VALUES
    (7, TIMESTAMP '2024-04-30 01:00:00', TIMESTAMP '2024-04-30 01:20:00', 'COMPLETED', 'DB FULL');
INSERT INTO v$filestat VALUES (1, 1000, 200, 1500, 300, 900, 250, 80, 12, 9, 1), (3, 500, 100, 600, 150, 450, 90, 30, 8, 5, 1);
INSERT INTO gv$filestat VALUES
    (1, 1, 1000, 200, 1500, 300, 900, 250, 80, 12, 9, 1),
    (1, 3, 500, 100, 600, 150, 450, 90, 30, 8, 5, 1),
    (1, 9, 300, 60, 350, 70, 280, 40, 20, 6, 4, 3),
    (2, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
INSERT INTO gv$tempstat VALUES (1, 1, 40, 40, 80, 80, 10, 5, 6, 2, 2, 1);
INSERT INTO v$datafile VALUES (1, '/u01/oradata/ORCL/system01.dbf', 1), (3, '/u01/oradata/ORCL/undotbs01.dbf', 1),
    (9, '/u01/oradata/ORCL/PDB1/users01.dbf', 3);
INSERT INTO v$tempfile VALUES (1, '/u01/oradata/ORCL/temp01.dbf', 1);
INSERT INTO dba_data_files VALUES
    ('/u01/oradata/ORCL/system01.dbf', 1, 'SYSTEM', 943718400, 'AVAILABLE', 'YES', 34359721984),
    ('/u01/oradata/ORCL/undotbs01.dbf', 3, 'UNDOTBS1', 104857600, 'AVAILABLE', 'YES', 34359721984);
INSERT INTO cdb_data_files VALUES
    ('/u01/oradata/ORCL/system01.dbf', 1, 'SYSTEM', 943718400, 'AVAILABLE', 'YES', 34359721984, 1),
    ('/u01/oradata/ORCL/undotbs01.dbf', 3, 'UNDOTBS1', 104857600, 'AVAILABLE', 'YES', 34359721984, 1),
    ('/u01/oradata/ORCL/PDB1/users01.dbf', 9, 'USERS', 5242880, 'AVAILABLE', 'NO', 0, 3);
INSERT INTO cdb_tablespaces VALUES
    ('SYSTEM', 8192, 'ONLINE', 'PERMANENT', 1), ('UNDOTBS1', 8192, 'ONLINE', 'UNDO', 1),
    ('TEMP', 8192, 'ONLINE', 'TEMPORARY', 1), ('USERS', 8192, 'ONLINE', 'PERMANENT', 3);
INSERT INTO cdb_tablespace_usage_metrics VALUES
    ('SYSTEM', 110000, 4194302, 2.62, 1), ('UNDOTBS1', 2000, 4194302, 0.05, 1), ('USERS', 160, 640, 25, 3);
INSERT INTO dba_undo_extents VALUES
    ('SYS', '_SYSSMU1$', 'UNDOTBS1', 0, 65536, 'EXPIRED'),
    ('SYS', '_SYSSMU2$', 'UNDOTBS1', 0, 1048576, 'UNEXPIRED');
INSERT INTO gv$session VALUES
    (1, 10, 1, 'APP', 'ACTIVE', 'app', 'apphost', 'JDBC Thin Client', 'USER', 'NO HOLDER', 'WAITING', 3),
    (1, 11, 7, 'APP', 'INACTIVE', 'app', 'apphost', 'JDBC Thin Client', 'USER', 'NOT IN WAIT', 'WAITED SHORT TIME', 3),
    (1, 1, 1, NULL, 'ACTIVE', 'oracle', 'dbhost1', 'oracle@dbhost1 (PMON)', 'BACKGROUND', 'NO HOLDER', 'WAITING', 0),
    (2, 20, 3, 'APP', 'ACTIVE', 'app', 'apphost2', 'sqlplus@apphost2', 'USER', 'VALID', 'WAITING', 3);
INSERT INTO gv$session_longops VALUES (1, 10, 'Table Scan', 50, 100, 3), (1, 11, 'RMAN', 10, 10, 0);
INSERT INTO gv$system_event VALUES
    (1, 'db file sequential read', 5000, 0, 1200, 4500, 0, 1100, 'User I/O', 0),
    (1, 'latch: shared pool', 40, 1, 12, 30, 1, 10, 'Concurrency', 0),
    (1, 'SQL*Net message from client', 90000, 0, 700000, 90000, 0, 700000, 'Idle', 0),
    (2, 'db file sequential read', 3000, 0, 800, 2800, 0, 750, 'User I/O', 0),
    (2, 'latch free', 12, 0, 4, 10, 0, 3, 'Other', 0);
INSERT INTO gv$system_wait_class VALUES
    (1, 1740759767, 8, 'User I/O', 5000, 1200, 4500, 1100, 0),
    (1, 3875070507, 4, 'Concurrency', 40, 12, 30, 10, 0),
    (2, 1740759767, 8, 'User I/O', 3000, 800, 2800, 750, 0);
INSERT INTO gv$sysstat VALUES
    (1, 6, 'user commits', 1, 1500, 0), (1, 9, 'user calls', 1, 30000, 0),
    (1, 288, 'redo size', 2, 987654321, 0), (1, 147, 'physical read IO requests', 8, 4200, 0);
INSERT INTO gv$sgainfo VALUES
    (1, 'Fixed SGA Size', 8900000, 'No', 0), (1, 'Redo Buffers', 7700000, 'No', 0),
    (1, 'Buffer Cache Size', 1207959552, 'Yes', 0);
INSERT INTO gv$sysmetric VALUES
    (1, TIMESTAMP '2024-05-01 10:00:00', TIMESTAMP '2024-05-01 10:01:00', 6000, 2, 2000, 'Buffer Cache Hit Ratio', 99.5, '% (LogRead - PhyRead)/LogRead', 0),
    (1, TIMESTAMP '2024-05-01 10:00:00', TIMESTAMP '2024-05-01 10:01:00', 6000, 2, 2147, 'Average Active Sessions', 0.75, 'Active Sessions', 0),
    (1, TIMESTAMP '2024-05-01 10:00:00', TIMESTAMP '2024-05-01 10:00:15', 1500, 3, 2000, 'Buffer Cache Hit Ratio', 98.0, '% (LogRead - PhyRead)/LogRead', 0);
INSERT INTO dba_outstanding_alerts VALUES
    (31, 123, NULL, 'ORCL1', 'INSTANCE', 'Metrics "Average Active Sessions" is at 4.2',
     TIMESTAMP WITH TIME ZONE '2024-05-01 10:02:03.123456+02:00', 'Run ADDM to get more performance analysis about your system',
     'Performance', 'ORCL1', 1);
INSERT INTO cdb_outstanding_alerts VALUES
    (32, 9, NULL, 'USERS', 'TABLESPACE', 'Tablespace [USERS] is [86 percent] full',
     TIMESTAMP WITH TIME ZONE '2024-05-01 11:00:00.5-04:00', 'Add space to the tablespace', 'Space', 'ORCL1', 1, 3);
INSERT INTO gv$sql VALUES
    (1, '7h35uxf5uhmm1', 0, 'SELECT   sysdate   FROM    dual',
     'SELECT   sysdate   FROM    dual', 12000, 4000, 55, 0, 0, 55, 0, 0, 10,
     0, 0, 0, 55, 900, 1500, 2, 3, '2024-05-01/09:00:00', SYSDATE - 0.1, 0, 0, 0, 0, 0, 0, 0),
    (1, '7h35uxf5uhmm1', 1, 'SELECT   sysdate   FROM    dual',
     'SELECT   sysdate   FROM    dual', 12000, 4000, 5, 0, 0, 5, 0, 0, 2,
     0, 0, 0, 5, 100, 200, 1, 1, '2024-05-01/09:30:00', SYSDATE - 0.05, 0, 0, 0, 0, 0, 0, 0),
    (1, 'g4y6nw3tts7cc', 0, 'BEGIN dbms_stats.gather_schema_stats(''APP''); END;',
     'BEGIN dbms_stats.gather_schema_stats(''APP''); END;', 64000, 9000, 1, 0, 0, 1,
     120, 4, 90000, 10, 20, 5000, 1, 700000, 1900000, 1, 1, '2024-05-01/02:00:00', SYSDATE - 0.5,
     120, 983040, 4, 32768, 0, 1015808, 3),
    (2, '7h35uxf5uhmm1', 0, 'SELECT   sysdate   FROM    dual',
     'SELECT   sysdate   FROM    dual', 12000, 4000, 20, 0, 0, 20, 0, 0, 4,
     0, 0, 0, 20, 300, 600, 1, 1, '2024-05-01/09:10:00', SYSDATE - 0.2, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO gv$service_stats VALUES
    (1, 3427055676, 'ORCL', 2882015696, 'user calls', 1200, 1),
    (1, 3427055676, 'ORCL', 582481098, 'user commits', 50, 1),
    (1, 1234, 'pdb1', 2882015696, 'user calls', 300, 3),
    (2, 3427055676, 'ORCL', 2882015696, 'user calls', 800, 1);
INSERT INTO gv$pdbs VALUES
    (1, 2, 2911111111, 2911111111, X'0A1B2C3D4E5F60718293A4B5C6D7E8F9', 'PDB$SEED', 'READ ONLY', 'NO', 838860800, 8192, 'ENABLED', 0),
    (1, 3, 3922222222, 3922222222, X'F0E1D2C3B4A5968778695A4B3C2D1E0F', 'PDB1', 'READ WRITE', 'NO', 1073741824, 8192, 'ENABLED', 0);
INSERT INTO gv$con_sysstat VALUES (1, 6, 'user commits', 1, 300, 3), (1, 9, 'user calls', 1, 8000, 3);
INSERT INTO gv$asm_disk_stat VALUES
    (1, 1, 0, 16777216, 'CACHED', 'MEMBER', 'ONLINE', 'NORMAL', 'UNKNOWN', 'System', 102400, 51200,
     'DATA_0000', 'DATA_0000', NULL, '/dev/oracleasm/disks/DATA1', NULL, NULL,
     TIMESTAMP '2023-01-01 00:00:00', TIMESTAMP '2024-05-01 08:00:00',
     123456, 65432, 0, 0, 812.5, 430.25, 2022703104, 1072037888, 0),
    (2, 1, 1, 16777217, 'CACHED', 'MEMBER', 'ONLINE', 'NORMAL', 'UNKNOWN', 'System', 102400, 40960,
     'DATA_0001', 'DATA_0001', NULL, '/dev/oracleasm/disks/DATA2', NULL, NULL,
     TIMESTAMP '2023-01-01 00:00:00', TIMESTAMP '2024-05-01 08:05:00',
     98765, 43210, 0, 0, 640.75, 310.5, 1618477056, 707788800, 0);
