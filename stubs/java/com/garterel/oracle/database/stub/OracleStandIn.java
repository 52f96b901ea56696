package com.garterel.oracle.database.stub;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import org.h2.tools.Server;

/**
 * Stands in for an Oracle Database server and its listener: an H2 database in Oracle mode, named by
 * the SID or service name, holding the dictionary views of oracle-schema.sql and the rows of a data file,
 * served over H2's TCP server to this machine only. The stand-in OracleDataSource connects to it.
 *
 * <p>Arguments: port (0 takes a free one), SID or service name, user, password, data file.
 */
public final class OracleStandIn implements AutoCloseable {
    /** The settings every connection to the stand-in runs with. */
    public static final String SETTINGS = ";MODE=Oracle;NON_KEYWORDS=VALUE";

    private final Server server;
    private final Connection connection;

    /** Starts the server on port, creates the database name with user and password, and loads the data file. */
    public OracleStandIn(int port, String name, String user, String password, String dataFile) throws SQLException {
        System.setProperty("h2.bindAddress", "127.0.0.1");
        server = Server.createTcpServer("-tcpPort", String.valueOf(port)).start();
        connection = DriverManager.getConnection("jdbc:h2:mem:" + name + SETTINGS + ";DB_CLOSE_DELAY=-1", user, password);
        try (Statement statement = connection.createStatement()) {
            statement.execute("RUNSCRIPT FROM 'classpath:/oracle-schema.sql'");
            statement.execute("RUNSCRIPT FROM '" + dataFile.replace("'", "''") + "'");
        }
    }

    /** The port the server listens on. */
    public int getPort() {
        return server.getPort();
    }

    /** Drops the database and stops the server. */
    @Override
    public void close() throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.execute("SHUTDOWN");
        }
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("Arguments: port SID-or-service-name user password data-file");
            System.exit(2);
        }
        OracleStandIn standIn = new OracleStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4]);
        System.out.println("Oracle stand-in: localhost:" + standIn.getPort() + ", SID/service " + args[1] + ", user " + args[2]);
        Thread.currentThread().join();
    }
}
