package com.garterel.exuno.request;

import com.garterel.exuno.common.ExUnoDate;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.FloatParameterDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.IntegerParameterDefinition;
import com.garterel.exuno.definition.ParameterDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ConnectionInfo is an object to hold parametrized information about a Connection,
 * such as a username, hostname, etc
 *
 * Internally Data is stored as a HashMap<String,String>,
 * but we provide convenience methods for getting Data as other Types
 *
 * - Booleans
 * - Date
 * - Numeric
 * - List
 */
public class ConnectionInfo {

    /**
     * Each key constant is the map key. Its matching label constant is the display text for that
     * key.
     */
    public static final String USERNAME = "username";
    public static final String USERNAME_LABEL = "Username";

    public static final String PASSWORD = "password";
    public static final String PASSWORD_LABEL = "Password";

    public static final String HOST = "host";
    public static final String HOST_LABEL = "Host";

    public static final String PORT = "port";
    public static final String PORT_LABEL = "Port";

    public static final String SSL_CONFIG = "ssl_config";
    public static final String SSL_CONFIG_LABEL = "SSL Configuration";

    public static final String COLLECT_EVENTS = "collect_events";
    public static final String COLLECT_EVENTS_LABEL = "Collect Events";

    public static final String MAX_EVENTS = "max_events";
    public static final String MAX_EVENTS_LABEL = "Max Events";

    public static final String EVENT_CUTOFF_TIME = "event_cutoff_time";
    public static final String EVENT_CUTOFF_TIME_LABEL = "Event Cutoff Time";

    public static final String CONNECTION_TIMEOUT = "connection_timeout";
    public static final String CONNECTION_TIMEOUT_LABEL = "Connection Timeout";

    public static final String CREDENTIALS = "credentials";
    public static final String CREDENTIALS_LABEL = "Credentials";

    public static final String ADVANCED = "advanced";
    public static final String ADVANCED_LABEL = "Advanced";

    public static final String DEVELOPER_CONTROLS = "developer_controls";
    public static final String DEVELOPER_CONTROLS_LABEL = "Developer Controls";

    /**
     * getList takes its delimiter explicitly. This is the value callers pass for comma-separated
     * lists.
     */
    public static final String DEFAULT_DELIMITER = ",";




    /**
     * Every value is stored as a string. The typed getters parse it again on each call, and
     * nothing is cached.
     */
    private HashMap<String,String> parameters;

    public ConnectionInfo() {
        this.parameters = new HashMap<String, String>();
    }

    /**
     * Builds an independent map, so later add or remove calls on either instance never affect the
     * other.
     */
    public ConnectionInfo(ConnectionInfo connectionInfo) {
        this.parameters = new HashMap<String, String>();
        for (Map.Entry<String, String> parameterMap : connectionInfo.parameters.entrySet()) {
            // A null key or value in the source throws NullPointerException here, because new
            // String rejects null.
            this.parameters.put(new String(parameterMap.getKey()), new String(parameterMap.getValue()));
        }
    }



    /*
    Add
     */

    public void add(String parameterName, String parameterValue) {
        // Overwrites any existing value. Null or "" can be stored, but has, get and the typed
        // getters then treat the parameter as absent.
        parameters.put(parameterName, parameterValue);
    }

    /*
    Has
     */

    public boolean has(String parameterName) {
        // An empty string counts as absent, the same as a missing key or a null value.
        return parameters.get(parameterName) != null && !"".equals(parameters.get(parameterName));
    }

    /*
    Get
     */

    /**
     * Gets the Value for the parameter Name specified.
     * If the parameter has no value found, this returns null.
     *
     * @param parameterName - The parameter name
     * @return Nullable - The value of the parameter if it exists or null otherwise
     */
    @Nullable
    public String  get(String parameterName) {
        // A stored "" comes back as null, not as an empty string.
        if (has(parameterName)) {
            return parameters.get(parameterName);
        }
        return null;
    }

    /**
     * Gets the Value for the parameter Name specified.
     * If the parameter has no value found, this returns the value specified by the default value
     *
     * @param parameterName - The parameter name
     * @param defaultValue - The default value
     * @return String - The value of the parameter if it exists or the default value otherwise
     */
    public String get(String parameterName, String defaultValue) {
        // An empty stored value also falls back to defaultValue.
        if (has(parameterName)) {
            return get(parameterName);
        }
        return defaultValue;
    }

    /*
    Boolean
     */

    /**
     * Calling this method will either return a valid boolean value or throw an exception.
     *
     * If the parameter has no value found, this throws an exception.
     *
     * @param parameterName - The parameter name
     * @return boolean - The value of the parameter
     * @throws ExUnoException - Throws if the value cannot be parsed as a boolean
     */
    public boolean getBoolean(String parameterName) throws ExUnoException {
        // If the parameter is absent or empty, null goes straight to the parser. Whether that
        // throws is decided there.
        return ParseBooleanKt.parseBoolean(get(parameterName));
    }

    /**
     * Returns the parameter parsed as a boolean.
     * If the parameter has no value found or cannot be parsed, this returns the default value instead of throwing.
     *
     * @param parameterName - The parameter name
     * @param defaultValue - The default value
     * @return boolean - A valid boolean value
     */
    public boolean getBoolean(String parameterName, boolean defaultValue) {
        // Absent or empty parameters return the default silently. Only values that fail to parse
        // are trace-logged.
        if (has(parameterName)) {
            try {
                return ParseBooleanKt.parseBoolean(get(parameterName));
            } catch (ExUnoException e) {
                // Only the parameter name is logged, never the value.
                ExUnoLogger.trace("Could not parse '", parameterName, "' as boolean");
            }
        }
        return defaultValue;
    }

    /*
    Integer
     */

    /**
     * Calling this method will either return a valid int value or throw an exception.
     * If the parameter has no value found, this throws an exception.
     *
     * @param parameterName - The parameter name
     * @return int - A valid int value
     * @throws ExUnoException - Throws if the value cannot be parsed as an int
     */
    public int getInteger(String parameterName) throws ExUnoException {
        return IntegerParameterDefinition.parseInt(get(parameterName));
    }

    /**
     * Returns the parameter parsed as an int.
     * If the parameter has no value found or cannot be parsed, this returns the default value instead of throwing.
     *
     * @param parameterName - The parameter name
     * @param defaultValue - The default value
     * @return int - A valid int value
     */
    public int getInteger(String parameterName, int defaultValue) {
        if (has(parameterName)) {
            try {
                return IntegerParameterDefinition.parseInt(get(parameterName));
            } catch (ExUnoException e) {
                ExUnoLogger.trace("Could not parse '", parameterName, "' as int");
            }
        }
        return defaultValue;
    }

    /**
     * Same strict and default pattern as the int getters, for long.
     */
    public long getLong(String parameterName) throws ExUnoException {
        return IntegerParameterDefinition.parseLong(get(parameterName));
    }
    public long getLong(String parameterName,long defaultValue) {
        if (has(parameterName)) {
            try {
                return IntegerParameterDefinition.parseLong(get(parameterName));
            } catch (ExUnoException e) {
                ExUnoLogger.trace("Could not parse '", parameterName, "' as long");
            }
        }
        return defaultValue;
    }


    /*
    Float / Double
     */

    public float getFloat(String parameterName) throws ExUnoException {
        return FloatParameterDefinition.parseFloat(get(parameterName));
    }
    public float getFloat(String parameterName,float defaultValue) {
        if (has(parameterName)) {
            try {
                return FloatParameterDefinition.parseFloat(get(parameterName));
            } catch (ExUnoException e) {
                ExUnoLogger.trace("Could not parse '", parameterName, "' as float");
            }
        }
        return defaultValue;
    }
    public double getDouble(String parameterName) throws ExUnoException {
        return FloatParameterDefinition.parseDouble(get(parameterName));
    }
    public double getDouble(String parameterName,double defaultValue) {
        if (has(parameterName)) {
            try {
                return FloatParameterDefinition.parseDouble(get(parameterName));
            } catch (ExUnoException e) {
                ExUnoLogger.trace("Could not parse '", parameterName, "' as double");
            }
        }
        return defaultValue;
    }

    /*
    Date
     */

    public Date getDate(String parameterName) throws ExUnoException {
        return ExUnoDate.toDate(get(parameterName));
    }
    public Date getDate(String parameterName,Date defaultValue) {
        if (has(parameterName)) {
            try {
                return ExUnoDate.toDate(get(parameterName));
            } catch (ExUnoException e) {
                ExUnoLogger.trace("Could not parse '", parameterName, "' as Date");
            }
        }
        return defaultValue;
    }

    /*
    List
     */

    public List<String> getList(String parameterName, String delimiter) throws ExUnoException {
        // An absent or empty parameter passes null to parseList.
        return ParameterDefinition.parseList(get(parameterName), delimiter);
    }



    /**
     * Removes the given parameter name from the ConnectionInfo
     *
     * @param parameterName - The parameter name
     * @return True if removed, false if not present
     */
    public boolean remove(String parameterName) {
        // Returns false when the key held null, even though the entry was removed. A stored ""
        // returns true.
        String removed = parameters.remove(parameterName);
        return removed != null;
    }

    /**
     * Applies the given default value for the given parameter name, if not present
     *
     * @param parameterName - The parameter name to change
     * @param defaultValue - The new value for this parameter
     */
    public void applyDefault(String parameterName, String defaultValue) {
        // A stored "" is replaced too, because has treats it as absent.
        if (!has(parameterName)) {
            ExUnoLogger.trace("Applying default of '", defaultValue, "' for parameter '", parameterName, "'");
            this.add(parameterName, defaultValue);
        }
    }

    /**
     * Applies the given Connection Info Definition's default values for any value that is not present
     *
     * @param connectionInfoDefinition - The Definition of which to apply the default values
     */
    public void applyDefaults(IConnectionInfoDefinition connectionInfoDefinition) {
        ExUnoLogger.trace("Applying default parameters as necessary");
        // The definition decides which defaults apply and writes them back into this instance.
        connectionInfoDefinition.applyDefaults(this);
    }
}
