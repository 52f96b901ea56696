package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ToStringUtils;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * <p> Connection Info Definitions define how a set of connection info parameters should be structured, the <br />
 *     parameters ordering, how they should be grouped, and whether or not a group is to be marked as <br />
 *     relevant, based on the value of a parameter that is not in any group. Definitions can also be <br />
 *     used to validate a set of connection info. </p>
 *
 * <p> Connection Info Definitions may contain objects which implement the IParameterDefinition and <br />
 *     IGroupDefinition interfaces, as well as convenience methods for retrieving subsets of the full <br />
 *     list of parameter definitions based upon relevance, requirement, and optionality properties for use <br />
 *     in certain situations. </p>
 */
public class ConnectionInfoDefinition implements IConnectionInfoDefinition {
    /**
     * Reserved name of the implicit group that holds ungrouped parameters. addDefinition rejects
     * any group with this name. The implicit group is never stored in groupDefinitions, so
     * hasGroupDefinition and getGroupDefinition never find it.
     */
    public static final String DEFAULT_GROUP = "default_group";
    public static final String DEFAULT_GROUP_LABEL = "Default Group";

    /**
     * Holds every parameter added outside a group. It is also the only place a group's relevance
     * parameter may live.
     */
    private GroupDefinition defaultParameterGroup;
    /**
     * Keyed by group name. Insertion order sets the order in which every method below visits
     * groups. Parameter names are unique across this map and the default group, as addDefinition
     * enforces.
     */
    private LinkedHashMap<String, IGroupDefinition> groupDefinitions;
    /**
     * Parameters and groups interleaved in the order they were added. Only IParameterDefinition
     * and IGroupDefinition objects are ever stored here. This list drives getParameterDefinitions
     * and toString.
     */
    private ArrayList<IConnectionInfoItemDefinition> orderedItemDefinitions;

    /**
     * Constructs a new ConnectionInfoDefinition object with the minimum
     * required values set.
     */
    public ConnectionInfoDefinition ( ) {
        this.defaultParameterGroup = new GroupDefinition( DEFAULT_GROUP, DEFAULT_GROUP_LABEL );
        this.groupDefinitions = new LinkedHashMap<>( );
        this.orderedItemDefinitions = new ArrayList<>( );
    }

    /**
     * Given a parameter name, returns a nicely formatted default parameter label.
     *
     * @param parameterName the name of the parameter to get the label for.
     * @return the formatted label to use as a parameter label by default.
     */
    static String getDefaultLabel ( String parameterName ) {
        // Splits on camel case, letter/digit boundaries, '_' and '-', then capitalizes only the
        // first character of each word. Examples: "serverHostName" gives "Server Host Name",
        // "URLPath" gives "URL Path", "port8080" gives "Port 8080", and "ssl_port" gives "Ssl
        // Port". An empty name gives "", and a null name throws NullPointerException.
        StringBuilder labelBuilder = new StringBuilder( );

        int wordStartIndex = 0;

        for ( int i = 0; i < parameterName.length( ); i++ ) {

            // Boundaries are tested before separators. A separator never satisfies any startOfWord
            // case, so the two branches never both apply to one character.
            if ( startOfWord( parameterName, i ) ) {
                // Skips the empty word that a leading separator or a run such as "a__b" would
                // otherwise produce.
                if ( wordStartIndex != i ) {
                    labelBuilder.append( capitalize( parameterName.substring( wordStartIndex, i ) ) ).append( " " );
                }

                wordStartIndex = i;
            }
            else if ( parameterName.charAt( i ) == '_' || parameterName.charAt( i ) == '-' ) {
                if ( wordStartIndex != i ) {
                    labelBuilder.append( capitalize( parameterName.substring( wordStartIndex, i ) ) ).append( " " );
                }

                // The separator itself is dropped, because the next word starts after it.
                wordStartIndex = i + 1;
            }
        }

        // After a trailing separator this substring is empty, which leaves a trailing space for
        // trim to remove: "port_" gives "Port".
        labelBuilder.append( capitalize( parameterName.substring( wordStartIndex ) ) );

        return labelBuilder.toString( ).trim( );
    }

    /**
     * Given a string and an index, returns true if the index corresponds to the start of a new word.
     * We assume that the index is indeed the start of a new word (previous word has ended) if one of the
     * following cases are satisfied:
     * 1. The current index is an uppercase letter and the next letter is lowercase: District[S]tate -> District State
     * 2. The previous index is a lowercase letter and the current index is an uppercase letter: App[L]eader -> App Leader
     * 3. The current index is a numeric character and the previous index is an alphabetic character: cool[0] -> cool 0
     * 4. The current index is an alphabetic character and the previous index is a numeric character: 0[c]ool -> 0 cool
     *
     * @param s the string in which to check.
     * @param index the current index.
     * @return true if the index marks the start of a new word, false otherwise.
     */
    private static boolean startOfWord ( String s, int index ) {
        // Index 0 is never a boundary, so no empty first word is emitted.
        if ( index != 0 && index < s.length( ) ) {
            char previousChar = s.charAt( index - 1 );
            char currentChar = s.charAt( index );
            // At the last index the sentinel '0' is not lowercase, so case1 cannot fire on the
            // final character. This keeps an acronym at the end intact: "hostURL" gives "Host
            // URL".
            char nextChar = ( index + 1 < s.length( ) ) ? s.charAt( index + 1 ) : '0';

            // Together, case1 and case2 keep acronyms whole. In "URLPath" only 'P' starts a word,
            // because it is uppercase and followed by lowercase.
            boolean case1 = ( Character.isUpperCase( currentChar ) && Character.isLowerCase( nextChar ) );
            boolean case2 = ( Character.isLowerCase( previousChar ) && Character.isUpperCase( currentChar ) );
            boolean case3 = ( Character.isDigit( currentChar ) && Character.isAlphabetic( previousChar ) );
            boolean case4 = ( Character.isAlphabetic( currentChar ) && Character.isDigit( previousChar ) );

           return ( case1 || case2 || case3 || case4 );
        }

        return false;
    }

    /**
     * Given a String, returns the String with the first character capitalized if it is a letter.
     *
     * @param s the String to capitalize the first character of.
     * @return the capitalized string.
     */
    private static String capitalize ( String s ) {
        // Only the first character is upper-cased and the rest keep their case, so "URL" stays
        // "URL".
        if ( s.length( ) > 1 ) {
            return ( "" + Character.toUpperCase( s.charAt( 0 ) ) + s.substring( 1 ) );
        }
        else if ( s.length( ) > 0 ) {
            return ( "" + Character.toUpperCase( s.charAt( 0 ) ) );
        }
        else {
            return "";
        }
    }

    /**
     * Allows for verification that a specified parameter exists in the definition.
     *
     * @param parameterName The key of the parameter you would like to obtain the definition of
     * @return true when the definition exists, false otherwise
     */
    @Override
    public boolean hasParameterDefinition ( String parameterName ) {
        // Linear search of the default group first, then each group in insertion order. Names are
        // unique across all of them, so at most one group matches.
        if ( this.defaultParameterGroup.hasParameterDefinition( parameterName ) ) {
            return true;
        }
        else {
            for ( IGroupDefinition groupDefinition : this.groupDefinitions.values( ) ) {
                if ( groupDefinition.hasParameterDefinition( parameterName ) ) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Allows for retrieval of a parameter definition based on the parameter key.
     *
     * @param parameterName The key of the parameter you would like to obtain the definition of
     * @return The parameter definition associated with the specified key
     */
    @Override
    public IParameterDefinition getParameterDefinition ( String parameterName ) throws ExUnoException {
        // Uses the same search order as hasParameterDefinition. An unknown name is logged and
        // thrown as ExUnoException rather than returned as null.
        if ( this.defaultParameterGroup.hasParameterDefinition( parameterName ) ) {
            return this.defaultParameterGroup.getParameterDefinition( parameterName );
        }
        else {
            for ( IGroupDefinition groupDefinition : this.groupDefinitions.values( ) ) {
                if ( groupDefinition.hasParameterDefinition( parameterName ) ) {
                    return groupDefinition.getParameterDefinition( parameterName );
                }
            }
        }

        String errorMessage = "No Parameter Definition found for: " + parameterName;

        ExUnoLogger.error( errorMessage );

        throw new ExUnoException( errorMessage );
    }

    /**
     * Returns an ordered list of the connection info items in the definition.
     * This list includes groups and parameters which are not within a group.
     * Be aware that modifications to the returned list will not be reflected.
     *
     * @return this ConnectionInfoDefinition's list of definitions.
     */
    @Override
    public ArrayList<IConnectionInfoItemDefinition> getOrderedDefinitions ( ) { return new ArrayList<>( this.orderedItemDefinitions ); }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition
     */
    @Override
    public ArrayList<IParameterDefinition> getParameterDefinitions ( ) {
        // The filtered getters below list all ungrouped parameters first. This one follows
        // insertion order instead, placing each group's parameters where the group was added.
        ExUnoLogger.trace( "Getting all Parameter Definitions" );

        ArrayList<IParameterDefinition> parameterDefinitions = new ArrayList<>( );

        for ( IConnectionInfoItemDefinition itemDefinition : getOrderedDefinitions( ) ) {
            if ( itemDefinition.isParameter( ) ) {
                parameterDefinitions.add( (IParameterDefinition) itemDefinition );
            }
            else {
                // Any item that is not a parameter is a group, because addDefinition only ever
                // stores those two types.
                parameterDefinitions.addAll( ( (IGroupDefinition) itemDefinition ).getParameterDefinitions( ) );
            }
        }

        return parameterDefinitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are always relevant.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are always relevant
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions ( ) {
        // A group that is not always relevant contributes nothing here, even for members marked
        // always relevant, because the whole group may not apply.
        ArrayList<IParameterDefinition> alwaysRelevantParameters = new ArrayList<>( this.defaultParameterGroup.getAlwaysRelevantParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.isAlwaysRelevant( ) ) {
                alwaysRelevantParameters.addAll( group.getAlwaysRelevantParameterDefinitions( ) );
            }
        }

        return alwaysRelevantParameters;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are conditionally relevant.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are conditionally relevant
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions ( ) {
        // In a group with a relevance condition, every member is conditionally relevant, since the
        // group itself may be irrelevant. Other groups contribute only their own conditional
        // members.
        ArrayList<IParameterDefinition> conditionallyRelevantParameters = new ArrayList<>( this.defaultParameterGroup.getConditionallyRelevantParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.hasRelevanceCondition( ) ) {
                conditionallyRelevantParameters.addAll( group.getParameterDefinitions( ) );
            }
            else {
                conditionallyRelevantParameters.addAll( group.getConditionallyRelevantParameterDefinitions( ) );
            }
        }

        return conditionallyRelevantParameters;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are required when relevant.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are required when relevant
     */
    @Override
    public ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions ( ) {
        // There is no group filter here. Required-when-relevant depends only on each parameter's
        // own flag, not on whether its group currently applies.
        ArrayList<IParameterDefinition> requiredParameters = new ArrayList<>( this.defaultParameterGroup.getRequiredWhenRelevantParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            requiredParameters.addAll( group.getRequiredWhenRelevantParameterDefinitions( ) );
        }

        return requiredParameters;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are optional when relevant.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are optional when relevant
     */
    @Override
    public ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions ( ) {
        ArrayList<IParameterDefinition> optionalParameters = new ArrayList<>( this.defaultParameterGroup.getOptionalWhenRelevantParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            optionalParameters.addAll( group.getOptionalWhenRelevantParameterDefinitions( ) );
        }

        return optionalParameters;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are always required.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are always required
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions ( ) {
        // Members of groups that are not always relevant are excluded, since they are required
        // only while their group applies.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getAlwaysRequiredParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.isAlwaysRelevant( ) ) {
                definitions.addAll( group.getAlwaysRequiredParameterDefinitions( ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are always optional.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are always optional
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions ( ) {
        // Applies the same group filter as getAlwaysRequiredParameterDefinitions, for optional
        // members.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getAlwaysOptionalParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.isAlwaysRelevant( ) ) {
                definitions.addAll( group.getAlwaysOptionalParameterDefinitions( ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are conditionally required.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are conditionally required
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions ( ) {
        // A required member of a conditional group counts as conditionally required, because the
        // group's condition decides whether it applies at all.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getConditionallyRequiredParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.hasRelevanceCondition( ) ) {
                definitions.addAll( group.getRequiredWhenRelevantParameterDefinitions( ) );
            }
            else {
                definitions.addAll( group.getConditionallyRequiredParameterDefinitions( ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are conditionally optional.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are conditionally optional
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions ( ) {
        // Mirrors getConditionallyRequiredParameterDefinitions for optional members.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getConditionallyOptionalParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.hasRelevanceCondition( ) ) {
                definitions.addAll( group.getOptionalWhenRelevantParameterDefinitions( ) );
            }
            else {
                definitions.addAll( group.getConditionallyOptionalParameterDefinitions( ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are not always required.
     *
     * @return The list of all parameter definitions included in the Connection Info Definition that are not always required.
     */
    @Override
    public ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions ( ) {
        // Every member of a conditional group is included, since none of them is required while
        // the group is irrelevant.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getNotAlwaysRequiredParameterDefinitions( ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( group.hasRelevanceCondition( ) ) {
                definitions.addAll( group.getParameterDefinitions( ) );
            }
            else {
                definitions.addAll( group.getNotAlwaysRequiredParameterDefinitions( ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are and should be included
     * in a ConnectionInfo object based on the connection info provided
     *
     * @param connectionInfo The ConnectionInfo object to check against to see which parameters should be included
     * @return The list of all parameter definitions included in the Connection Info Definition that should be included in the connection info provided.
     */
    @Override
    public ArrayList<IParameterDefinition> getRelevantParameterDefinitions ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Getting relevant Parameter Definitions for a specific context" );

        // Ungrouped parameters come first, then the members of each relevant group in insertion
        // order. An irrelevant group contributes nothing, whatever its members' own relevance.
        ArrayList<IParameterDefinition> relevantDefinitions = new ArrayList<>( this.defaultParameterGroup.getRelevantParameterDefinitions( connectionInfo ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( isGroupRelevant( group, connectionInfo ) ) {
                relevantDefinitions.addAll( group.getRelevantParameterDefinitions( connectionInfo ) );
            }
        }

        return relevantDefinitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are and should not be included
     * in a ConnectionInfo object based on the connection info provided.
     *
     * @param connectionInfo The ConnectionInfo object to check against to see which parameters should be included
     * @return The list of all parameter definitions included in the Connection Info Definition that should not be included in the connection info provided.
     */
    @Override
    public ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Getting irrelevant Parameter Definitions for a specific context" );

        // Counterpart of getRelevantParameterDefinitions. An irrelevant group contributes all of
        // its members, while a relevant group contributes only the members its own conditions rule
        // out.
        ArrayList<IParameterDefinition> irrelevantDefinitions = new ArrayList<>( this.defaultParameterGroup.getIrrelevantParameterDefinitions( connectionInfo ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( ! isGroupRelevant( group, connectionInfo ) ) {
                irrelevantDefinitions.addAll( group.getParameterDefinitions( ) );
            }
            else {
                irrelevantDefinitions.addAll( group.getIrrelevantParameterDefinitions( connectionInfo ) );
            }
        }

        return irrelevantDefinitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are and should be included
     * in a ConnectionInfo object based on the connection info provided. This method ONLY returns the required parameters.
     *
     * @param connectionInfo The ConnectionInfo object to check against to see which parameters should be included
     * @return The list of all required parameter definitions included in the Connection Info Definition that should be included in the connection info provided.
     */
    @Override
    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Getting required Parameter Definitions for specific context" );

        // Groups are filtered by isGroupRelevant first, and only then is each group's own
        // per-parameter filtering applied.
        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getRequiredParameterDefinitions( connectionInfo ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( isGroupRelevant( group, connectionInfo ) ) {
                definitions.addAll( group.getRequiredParameterDefinitions( connectionInfo ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for retrieval of a list of all parameter definitions included in the Connection Info Definition that are and should be included
     * in a ConnectionInfo object based on the connection info provided. This method ONLY returns the optional parameters.
     *
     * @param connectionInfo The ConnectionInfo object to check against to see which parameters should be included
     * @return The list of all optional parameter definitions included in the Connection Info Definition that should be included in the connection info provided.
     */
    @Override
    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Getting optional Parameter Definitions for specific context" );

        ArrayList<IParameterDefinition> definitions = new ArrayList<>( this.defaultParameterGroup.getOptionalParameterDefinitions( connectionInfo ) );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            if ( isGroupRelevant( group, connectionInfo ) ) {
                definitions.addAll( group.getOptionalParameterDefinitions( connectionInfo ) );
            }
        }

        return definitions;
    }

    /**
     * Allows for verification that a specified group exists in the definition.
     *
     * @param groupName The key of the group you would like to obtain the definition of
     * @return true when the definition exists, false otherwise
     */
    @Override
    public boolean hasGroupDefinition ( String groupName ) {
        // A null result means the name is absent, because addDefinition dereferences the group
        // before storing it and so never stores null. DEFAULT_GROUP always gives false.
        return this.groupDefinitions.get( groupName ) != null;
    }

    /**
     * Allows for retrieval of a group definition based on the group key.
     *
     * @param groupName The key of the group you would like to obtain the definition of
     * @return The group definition associated with the specified key
     */
    @Override
    public IGroupDefinition getGroupDefinition ( String groupName ) throws ExUnoException {
        // DEFAULT_GROUP is never found here. An unknown name is logged and thrown rather than
        // returned as null.
        IGroupDefinition groupDefinition = this.groupDefinitions.get( groupName );

        if ( groupDefinition == null ) {
            String errorMessage = "No Group Definition found for: " + groupName;

            ExUnoLogger.error( errorMessage );

            throw new ExUnoException( errorMessage );
        }

        return groupDefinition;
    }

    /**
     * Allows for retrieval of a list of all group definitions included in the Connection Info Definition.
     *
     * @return The list of all group definitions included in the Connection Info Definition
     */
    @Override
    public ArrayList<IGroupDefinition> getGroupDefinitions ( ) { return new ArrayList<>( this.groupDefinitions.values( ) ); }

    /**
     * Allows for validation of a set of connection info. The default group and every group that is
     * relevant (or has no relevance condition) are validated. The returned result contains the results
     * of every validated group.
     *
     * @param connectionInfo The ConnectionInfo object to check against the Connection Info Definition's requirements
     * @return The result containing all issues with the provided connection info
     */
    @Override
    public ITestConnectionResult validate ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Validating all Parameters" );

        // Every validated group's results are appended to the result object returned for the
        // default group, and that same object is returned to the caller.
        ExUnoTestConnectionResult validationResults = this.defaultParameterGroup.validate( connectionInfo  );

        for ( IGroupDefinition group : this.groupDefinitions.values( ) ) {
            // Conditional groups whose condition is not met are skipped entirely, so their
            // required parameters are never reported as missing.
            if ( !group.hasRelevanceCondition( ) || isGroupRelevant( group, connectionInfo ) ) {
                validationResults.addAllResults( group.validate( connectionInfo ) );
            }
        }

        ExUnoLogger.trace( "Done Validating all Parameters. Validation ", validationResults.passed( ) ? "passed" : "failed", "." );

        return validationResults;
    }

    /**
     * Adds a parameter definition to this ConnectionInfoDefinition.
     *
     * @param parameterDefinition the IParameterDefinition to add.
     */
    public void addDefinition ( IParameterDefinition parameterDefinition ) {
        // The name is checked across the default group and every group, so each name may appear
        // only once in the whole definition. The check runs before any change, so a rejected
        // parameter leaves this object unchanged.
        if ( hasParameterDefinition( parameterDefinition.getName( ) ) ) {
            throw new IllegalArgumentException( "A parameter with name '" + parameterDefinition.getName( ) + "' is already defined in this ConnectionInfoDefinition." );
        }

        this.defaultParameterGroup.with( parameterDefinition );
        // Also recorded in the ordered list, so the parameter keeps its position relative to
        // groups.
        this.orderedItemDefinitions.add( parameterDefinition );
    }

    /**
     * Adds a group definition to this ConnectionInfoDefinition. This will fail if any of the
     * parameter definitions inside of the provided GroupDefinition already exist in this ConnectionInfoDefinition,
     * or if a different group with the same name already exists in this ConnectionInfoDefinition.
     *
     * @param groupDefinition the IGroupDefinition to add.
     */
    public void addDefinition ( IGroupDefinition groupDefinition ) {
        // DEFAULT_GROUP is reserved for ungrouped parameters and is not stored in
        // groupDefinitions, so it has to be checked by name.
        if ( DEFAULT_GROUP.equals( groupDefinition.getName( ) ) || hasGroupDefinition( groupDefinition.getName( ) ) ) {
            throw new IllegalArgumentException( "A group with name '" + groupDefinition.getName( ) + "' is already defined in this ConnectionInfoDefinition." );
        }

        // Members are checked only against parameters already in this definition. All checks run
        // before anything is stored, so a failed add leaves the definition unchanged.
        for ( IParameterDefinition parameter : groupDefinition.getParameterDefinitions( ) ) {
            if ( hasParameterDefinition( parameter.getName( ) ) ) {
                throw new IllegalArgumentException( "A parameter with name '" + parameter.getName( ) + "' is already defined in this ConnectionInfoDefinition." );
            }
        }

        // The relevance parameter must already exist as an ungrouped parameter, so it has to be
        // added before the group. This also ensures that isGroupRelevant can find it.
        if ( groupDefinition.hasRelevanceCondition( ) && !this.defaultParameterGroup.hasParameterDefinition( groupDefinition.getRelevanceParameter( ) ) ) {
            throw new IllegalArgumentException( "Parameters may only have relevance conditions based on " +
                    "other parameters in the same group, or if both parameters are not in any group." );
        }

        this.groupDefinitions.put( groupDefinition.getName( ), groupDefinition );
        this.orderedItemDefinitions.add( groupDefinition );
    }

    /**
     * Builder method for Connection Info Definitions. Given a parameter to add
     * to the Connection Info Definition, adds the parameter to the list, then returns
     * the updated Connection Info Definition.
     *
     * @param parameterDefinition the parameter definition to add to the connection info definition.
     * @return the updated Connection Info Definition.
     */
    public ConnectionInfoDefinition with ( IParameterDefinition parameterDefinition ) {
        // Throws IllegalArgumentException on a duplicate name, as addDefinition does.
        addDefinition( parameterDefinition );

        return this;
    }

    /**
     * Builder method for Connection Info Definitions. Given a group to add
     * to the Connection Info Definition, adds the group to the list, then returns
     * the updated Connection Info Definition.
     *
     * @param groupDefinition the group definition to add to the connection info definition.
     * @return the updated Connection Info Definition.
     */
    public ConnectionInfoDefinition with ( IGroupDefinition groupDefinition ) {
        // Throws IllegalArgumentException for a duplicate group or parameter name, or for a
        // relevance parameter not yet added outside any group.
        addDefinition( groupDefinition );

        return this;
    }

    @Override
    public String toString ( ) {
        ExUnoLogger.trace( "Stringifying ConnectionInfoDefinition" );

        StringBuilder connectionInfoDefinitionString = new StringBuilder( ToStringUtils.fullHeader( "Connection Info Definition" ) );

        // Items are printed in insertion order, each preceded by a blank line.
        for ( IConnectionInfoItemDefinition itemDefinition : this.orderedItemDefinitions ) {
            if ( itemDefinition.isParameter() ) {
                connectionInfoDefinitionString.append( "\n\n" ).append( itemDefinition.toString( ) );
            }
            else {
                connectionInfoDefinitionString.append("\n\n").append(itemDefinition.toString( ) );
            }
        }

        return connectionInfoDefinitionString.toString( );
    }

    /**
     * Applies all default values and dynamic default values to any parameters that should be included in the provided connection info object.
     * Any parameters that have dynamic defaults will have their default values created using the static and dynamic default values provided
     * in the connection info.
     *
     * @param connectionInfo the connection info object to apply the default values and dynamic default values to.
     */
    @Override
    public void applyDefaults ( ConnectionInfo connectionInfo ) {
        ExUnoLogger.trace( "Applying default values to connection info" );

        // Static defaults of ungrouped parameters are applied first. A relevance parameter with a
        // static default therefore already holds it when group relevance is tested below.
        this.defaultParameterGroup.applyDefaults( connectionInfo );

        for ( IGroupDefinition groupDefinition : this.groupDefinitions.values( ) ) {
            //If the group definition is relevant to the provided connections info, add the static defaults.
            if ( isGroupRelevant( groupDefinition, connectionInfo ) ) {
                groupDefinition.applyDefaults( connectionInfo );
            }
        }

        // Dynamic defaults run last so they can read every static default. The relevant list is
        // computed once, after the static defaults. A value added in this loop does not change
        // which groups count as relevant during this pass.
        for ( IParameterDefinition parameterDefinition : getRelevantParameterDefinitions( connectionInfo ) ) {
            //Add the dynamic defaults.
            if ( !connectionInfo.has( parameterDefinition.getName( ) ) && parameterDefinition.hasDynamicDefault( ) ) {
                try {
                    // Each dynamic default receives a new ConnectionInfo built from connectionInfo
                    // at that moment, after the earlier additions in this loop.
                    connectionInfo.add( parameterDefinition.getName( ), parameterDefinition.getDynamicDefault( new ConnectionInfo( connectionInfo ) ) );
                }
                catch ( ExUnoException e ) {
                    // A failing dynamic default is logged and skipped. Its parameter stays unset,
                    // and the remaining parameters are still processed.
                    ExUnoLogger.error( "Unable to apply dynamic default value to parameter: " + parameterDefinition.getName( ) + " " + e.getMessage( ) );
                }
            }
        }
    }

    private boolean isGroupRelevant ( IGroupDefinition group, ConnectionInfo conInfo ) {
        // Always-relevant groups return here, before the relevance parameter and operator are
        // read.
        if ( group.isAlwaysRelevant( ) ) {
            return true;
        }

        String releventParamName = group.getRelevanceParameter( );
        String releventParamValue = group.getRelevanceValue( );

        String valueFromConnInfo = conInfo.get( releventParamName );

        try {
            // Relevance parameters live only in the default group, as
            // addDefinition(IGroupDefinition) enforces. The catch below treats a missing one as
            // irrelevant.
            IParameterDefinition relevanceParamDefinition = this.defaultParameterGroup.getParameterDefinition( releventParamName );

            switch ( group.getRelevanceOperator( ) ) {
                case IS_PRESENT:
                    return conInfo.has( releventParamName );
                case IS_EMPTY:
                    return ! conInfo.has( releventParamName );
                // An absent parameter is neither equal nor not equal: IS_EQUAL_TO and
                // IS_NOT_EQUAL_TO both return false when it is missing.
                case IS_EQUAL_TO:
                    // Comparison goes through the relevance parameter definition's valueEquals,
                    // not String.equals.
                    return ( conInfo.has( releventParamName ) && relevanceParamDefinition.valueEquals( valueFromConnInfo, releventParamValue ) );
                case IS_NOT_EQUAL_TO:
                    return ( conInfo.has( releventParamName ) && !relevanceParamDefinition.valueEquals( valueFromConnInfo, releventParamValue ) );
                // Any other operator treats the group as relevant.
                default:
                    return true;
            }
        }
        catch ( ExUnoException e ) {
            // Returning false leaves the group out of relevance, defaults and validation instead
            // of failing the caller.
            ExUnoLogger.error( "Group Definition was somehow dependent on a Parameter Definition that was not found in default group." );
            return false;
        }
    }

}
