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
 * provided connection info is 'Verify' or 'No Verify', the verifyOrNoVerifyPort will be returned.
 * If the value is 'No SSL', this code will return the noSslPort port. If the
 * provided connection info does not contain the ssl parameter, we will return
 * the defaultWhenEmpty to the caller. Any other value is rejected.
 *
 * For example, if the sslParameter specified is 'ssl', verifyOrNoVerifyPort is set
 * to 443, noSslPort is set to 8080, and defaultPort is set to 8080,
 * then if the connection info contains ssl:Verify, 443 will be returned. If the
 * connection info contains ssl:No Verify, 443 will be returned. If the
 * connection info contains ssl:No SSL, 8080 will be returned. If the
 * connection info does not contain ssl, 8080 will be returned.
 */
public class DynamicPortBasedOnEnumSsl implements IDynamicDefault {
    /**
     * Follows the same 1 to 65535 rule as DynamicPortBasedOnBooleanSsl. Verify and No Verify share
     * one port.
     */
    private String sslParameter;
    private int defaultPort;
    private int verifyOrNoVerifyPort;
    private int noSslPort;

    /**
     * Creates a new Dynamic Default which defines the default value of the port
     * parameter based on an ssl check. This dynamic default takes in the key of
     * an ssl parameter, and three possible default ports. The port used will be
     * based on the ssl parameter's value:
     *
     * -If ssl is set to Verify or No Verify, then the defaultWhenVerifyOrNoVerify port will be used.
     * -If ssl is set to No SSL, then the defaultWhenNoSsl port will be used.
     * -If ssl is not in the connection info, then the defaultWhenEmpty port
     *  will be used.
     *
     * Every port must be between 1 and 65535, otherwise an IllegalArgumentException is thrown.
     *
     * @param sslParameter the ssl parameter key to base port assignment on.
     * @param defaultWhenVerifyOrNoVerify the port to use if the ssl parameter is verify or no verify.
     * @param defaultWhenNoSsl the port to use if the ssl parameter is No SSL.
     * @param defaultWhenEmpty the port to use if the ssl parameter is empty.
     */
    public DynamicPortBasedOnEnumSsl( String sslParameter, int defaultWhenVerifyOrNoVerify, int defaultWhenNoSsl, int defaultWhenEmpty ) {
        // Ports are checked in order. The first invalid one throws, and no field is set.
        // sslParameter is not checked.
        if ( defaultWhenVerifyOrNoVerify < 1 || defaultWhenVerifyOrNoVerify > 65535 ) {
            throw new IllegalArgumentException( "verifyOrNoVerifyPort must be a valid port number." );
        }
        else if ( defaultWhenNoSsl < 1 || defaultWhenNoSsl > 65535 ) {
            throw new IllegalArgumentException( "defaultWhenNoSsl must be a valid port number." );
        }
        else if ( defaultWhenEmpty < 1 || defaultWhenEmpty > 65535 ) {
            throw new IllegalArgumentException( "defaultWhenEmpty must be a valid port number." );
        }
        else {
            this.sslParameter = sslParameter;
            this.verifyOrNoVerifyPort = defaultWhenVerifyOrNoVerify;
            this.noSslPort = defaultWhenNoSsl;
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
        // Example: with ports 443, 80 and 443, "Verify" and "No Verify" return "443", "No SSL"
        // returns "80", and an absent parameter returns "443".
        if ( connectionInfo.has( this.sslParameter ) ) {
            // Matching is exact and case-sensitive, so "verify", "No SSL " and "NoSSL" all reach
            // the error branch.
            String sslMode = connectionInfo.get( this.sslParameter );
            if ( "Verify".toString( ).equals( sslMode ) ) {
                return "" + this.verifyOrNoVerifyPort;
            }
            else if ( "No Verify".toString( ).equals( sslMode ) ) {
                return "" + this.verifyOrNoVerifyPort;
            }
            else if ( "No SSL".toString( ).equals( sslMode ) ) {
                return "" + this.noSslPort;
            }
            else {
                // An unrecognised value throws instead of using defaultPort, so a present but
                // invalid setting is never treated like an absent one. Through applyDefaults, this
                // is logged and the port is left unset.
                throw new ExUnoException( "Invalid value for ssl parameter '" + this.sslParameter + "'." );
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
     * Gets the port to use when the ssl parameter is Verify or No Verify.
     *
     * @return the verifyOrNoVerifyPort port.
     */
    public int getVerifyOrNoVerifyPort( ) {
        return this.verifyOrNoVerifyPort;
    }

    /**
     * Gets the port to use when the ssl parameter is No SSL.
     *
     * @return the noSslPort port.
     */
    public int getNoSslPort( ) {
        return this.noSslPort;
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
