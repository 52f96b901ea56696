package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * This dynamic default is going to be the default value of a given connection
 * info parameter whose purpose is to define the port that will be used for
 * the target server connection. It has three different static default values,
 * depending on the contents of another parameter.
 *
 * Specifically, if the value of the specified 'sslParameter' within the
 * provided connection info is true, the defaultWhenTrue will be returned.
 * If the value is false, the defaultWhenFalse will be returned. If the
 * provided connection info does not contain the ssl parameter, we will return
 * the defaultWhenEmpty to the caller.
 *
 * For example, if the sslParameter specified is 'ssl', defaultWhenTrue is set
 * to 443, defaultWhenFalse is set to 8080, and defaultWhenEmpty is set to 8080,
 * then if the connection info contains ssl:true, 443 will be returned. If the
 * connection info contains ssl:false, 8080 will be returned. If the
 * connection info does not contain ssl, 8080 will be returned.
 */
public class DynamicPortBasedOnBooleanSsl implements IDynamicDefault {
    /**
     * All three ports are checked against 1 to 65535 in the constructor, so every value getDefault
     * returns is a port in that range.
     */
    private String sslParameter;
    private int defaultPort;
    private int truePort;
    private int falsePort;

    /**
     * Creates a new Dynamic Default which defines the default value of the port
     * parameter based on an ssl check. This dynamic default takes in the key of
     * an ssl parameter, and three possible default ports. The port used will be
     * based on the ssl parameter's value:
     *
     * -If ssl is set to true, then the defaultWhenTrue port will be used.
     * -If ssl is set to false, then the defaultWhenFalse port will be used.
     * -If ssl is not in the connection info, then the defaultWhenEmpty port
     *  will be used.
     *
     * Every port must be between 1 and 65535, otherwise an IllegalArgumentException is thrown.
     *
     * @param sslParameter the ssl parameter key to base port assignment on.
     * @param defaultWhenTrue the port to use if the ssl parameter is true.
     * @param defaultWhenFalse the port to use if the ssl parameter is false.
     * @param defaultWhenEmpty the port to use if the ssl parameter is empty.
     */
    public DynamicPortBasedOnBooleanSsl( String sslParameter, int defaultWhenTrue, int defaultWhenFalse, int defaultWhenEmpty ) {
        // Ports are checked in the order true, false, empty. The first invalid one throws, and no
        // field is set. sslParameter itself is not checked.
        if ( defaultWhenTrue < 1 || defaultWhenTrue > 65535 ) {
            throw new IllegalArgumentException( "defaultWhenTrue must be a valid port number." );
        }
        else if ( defaultWhenFalse < 1 || defaultWhenFalse > 65535 ) {
            throw new IllegalArgumentException( "defaultWhenFalse must be a valid port number." );
        }
        else if ( defaultWhenEmpty < 1 || defaultWhenEmpty > 65535 ) {
            throw new IllegalArgumentException( "defaultWhenEmpty must be a valid port number." );
        }
        else {
            this.sslParameter = sslParameter;
            this.truePort = defaultWhenTrue;
            this.falsePort = defaultWhenFalse;
            this.defaultPort = defaultWhenEmpty;
        }
    }

    /**
     * Implementation of IDynamicDefault method.
     *
     * @param connectionInfo the connection info to use to generate the default value of the
     *                       associated parameter.
     * @return a dynamically generated default value for the associated parameter.
     * @throws ExUnoException if a default value could not be created from the provided connection info.
     */
    @Override
    public String getDefault( ConnectionInfo connectionInfo ) throws ExUnoException {
        // Example: with ports 443, 8080 and 80, "ssl" set to true returns "443", false returns
        // "8080", and an absent "ssl" returns "80". Ports are returned as decimal strings.
        if ( connectionInfo.has( this.sslParameter ) ) {
            try {
                boolean sslEnabled = connectionInfo.getBoolean( this.sslParameter );

                if ( sslEnabled ) {
                    return "" + this.truePort;
                }
                else {
                    return "" + this.falsePort;
                }
            }
            catch ( ExUnoException e ) {
                // A value that is present but not a boolean is an error; it does not fall back to
                // the empty-case port. The caught exception's message is not carried over. Through
                // ConnectionInfoDefinition.applyDefaults, this logs the error and leaves the port
                // parameter unset.
                throw new ExUnoException( "Could not parse value of ssl parameter '" + this.sslParameter + "' as a boolean." );
            }
        }
        else {
            ExUnoLogger.trace( "Specified connection info does not contain ssl parameter '" + this.sslParameter + "'. Returning static default port." );
            return "" + this.defaultPort;
        }
    }

    /**
     * Gets the port to use when there is no ssl parameter in the connection info.
     *
     * @return the default port.
     */
    public int getDefaultPort( ) {
        return this.defaultPort;
    }

    /**
     * Gets the port to use when the ssl parameter is true.
     *
     * @return the port to use when the ssl parameter is true.
     */
    public int getTruePort( ) {
        return this.truePort;
    }

    /**
     * Gets the port to use when the ssl parameter is false.
     *
     * @return the port to use when the ssl parameter is false.
     */
    public int getFalsePort( ) {
        return this.falsePort;
    }

    /**
     * Gets the ssl parameter name.
     *
     * @return the sslParameter.
     */
    public String getSslParameter( ) {
        return this.sslParameter;
    }

}
