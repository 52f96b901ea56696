package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoError;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

import java.util.Collection;

/**
 * This class provides methods to generate Exuno Results based on pre-defined Definitions. An ITestConnectionResultDefinition
 * is for Test Connection result types. And an ICollectionResultDefinition is for Collection result types. The ExUnoDefinition is a wrapper class which
 * allows for proxying of method calls on alike definitions.
 */
public final class ExUnoDefinition {
    /**
     * Holds the test connection definition for each thread. Only getTestResultDefinition reads it.
     * Every toTestResult overload goes through the collection definition instead, so setting only
     * this slot leaves those calls throwing DefinitionNotFoundException.
     */
    @Deprecated
    private static final InheritableThreadLocal<ITestConnectionResultDefinition> TEST_CONN_DEFINITIONS = new InheritableThreadLocal<>();

    /**
     * Being inheritable, a thread started after set() copies its parent's definition when it is
     * created. Later set() or unset() calls in the parent do not reach threads that already exist,
     * and pooled threads created earlier never see the value. Each thread keeps its value until
     * unset() runs on that same thread.
     */
    private static final InheritableThreadLocal<ICollectionResultDefinition> COLLECT_DEFINITIONS = new InheritableThreadLocal<>();

    /**
     * Static-only facade; it has no instances.
     */
    private ExUnoDefinition() {

    }

    /**
     * Returns the currently defined test connection definitions if it is set, otherwise raises an exception.
     * The model object must be unset at the end of data collection using the unset() method.
     *
     * @return The value defined for the ExUnoDefinition class.
     * @throws DefinitionNotFoundException - at runtime, before data collection,
     * the ITestConnectionResultDefinition may not have been set yet with this ExUnoDefinition. If such, this exception will be thrown.
     */
    @Deprecated
    private static ITestConnectionResultDefinition getTestConnectionResultDefinition() throws DefinitionNotFoundException {
        // The value is thread-local, so both get() calls return the same object; no other thread
        // can change it between them.
        if (TEST_CONN_DEFINITIONS.get() != null) {
            return TEST_CONN_DEFINITIONS.get();
        } else {
            throw new DefinitionNotFoundException("ExUnoDefinition may not have been initialized. Please use the DataProvider class for all interactions with the data collector");
        }
    }

    /**
     * Returns the currently defined collection definitions if it is set, otherwise raises an exception.
     * The model object must be unset at the end of data collection using the unset() method.
     *
     * @return The value defined for the ExUnoDefinition class.
     * @throws DefinitionNotFoundException - at runtime, before data collection,
     * the ICollectionResultDefinition may not have been set yet with this ExUnoDefinition. If such, this exception will be thrown.
     */
    private static ICollectionResultDefinition getCollectionResultDefinition() throws DefinitionNotFoundException {
        // Null here means set() was never called on this thread or an ancestor, unset() has
        // already run, or set(null) was passed. All three cases throw the same exception.
        if (COLLECT_DEFINITIONS.get() != null) {
            return COLLECT_DEFINITIONS.get();
        } else {
            throw new DefinitionNotFoundException("ExUnoDefinition may not have been initialized. Please use the DataProvider class for all interactions with the data collector");
        }
    }

    /**
     * A public method used to see if a Definition has been set
     *
     * @return true if a Collect definition has been set
     */
    public static boolean isSet() {
        // Only the collection definition counts, so a thread with just a test connection
        // definition set reports false.
        return COLLECT_DEFINITIONS.get() != null;
    }

    /**
     * Sets the definitions for this thread using an Test Connection Result Definition.
     * These definitions will also be inherited to any spawned child threads.
     *
     * @param definition the Test Connection result definition
     */
    @Deprecated
    public static void set(ITestConnectionResultDefinition definition) {
        // Passing null makes later lookups throw DefinitionNotFoundException, the same as after
        // unset().
        TEST_CONN_DEFINITIONS.set(definition);
    }

    /**
     * Sets the definitions for this thread using an Collection Result Definition.
     * These definitions will also be inherited to any spawned child threads.
     *
     * @param definition the Collection result definition
     */
    public static void set(ICollectionResultDefinition definition) {
        // Replaces any definition this thread inherited or set before. Child threads that are
        // already running keep the old one.
        COLLECT_DEFINITIONS.set(definition);
    }

    /**
     * Removes the definitions from this thread.
     */
    public static void unset() {
        ExUnoLogger.trace("Unsetting ThreadLocal Collection Definition");
        // Both slots are cleared, including the deprecated one, so a pooled thread that is reused
        // starts with no definition of either kind.
        TEST_CONN_DEFINITIONS.remove();
        COLLECT_DEFINITIONS.remove();
        ExUnoLogger.trace("Unsetting ThreadLocal Collection Definition");
    }

    // -- TEST CONNECTION RESULT IMPLEMENTATION
    /**
     * please use toTestResult(String resultType, boolean passed)
     *
     * @param resultType Result definition type as defined in the Test Connection Result Definition
     * @return Result definition for with the specified resultType
     * @throws DefinitionNotFoundException if a Result Definition does not exist for the specified resultType
     */
    @Deprecated
    public static ITestResultDefinition getTestResultDefinition(String resultType) throws DefinitionNotFoundException {
        // This is the only method that reads the test connection definition. It throws when only
        // the collection definition has been set.
        return getTestConnectionResultDefinition().getResultDefinition(resultType);
    }

    /*----------------*/
    /* Data Type: test result */
    /*----------------*/

    /**
     * <p>Wrapper for toTestResult on an error definition of the collection result definition</p>
     * Converts this definition into an ExUnoTestResult with the assumption that
     * if the boolean success is <i>true</i> then the test connection was successful.
     *
     * @param resultType The error's type as defined in the Collection Result Definition
     * @param passed     True if the test was successful, false otherwise
     * @return An object that contains everything needed to store the result of a test connection.
     * @throws DefinitionNotFoundException if a Result Definition does not exist for the specified resultType.
     */
    public static ExUnoTestResult toTestResult(String resultType, boolean passed) throws DefinitionNotFoundException {
        // resultType is resolved as an error type of the collection definition. A thread with no
        // collection definition therefore throws DefinitionNotFoundException even when a test
        // connection definition is set.
        return getErrorDefinition(resultType).toTestResult(passed);
    }

    /**
     * <p>Wrapper for toTestResult on an error definition of the collection result definition</p>
     * Converts this definition into an ExUnoTestResult with the assumption that
     * if the boolean success is <i>true</i> then the test connection was successful.
     *
     * @param resultType The error's type as defined in the Collection Result Definition
     * @param passed     True if the test was successful, false otherwise
     * @param message    The message to display on the test result page
     * @return An object that contains everything needed to store the result of a test connection.
     * @throws DefinitionNotFoundException If a Result Definition does not exist for the specified resultType.
     */
    public static ExUnoTestResult toTestResult(String resultType, boolean passed, String message) throws DefinitionNotFoundException {
        return getErrorDefinition(resultType).toTestResult(passed, message);
    }

    /**
     * Converts the error definition of the given type into a failing ExUnoTestResult.
     *
     * @param resultType The error's type as defined in the Collection Result Definition
     * @param cause      Throwable object that triggered this test connection (not used)
     * @return An object that contains everything needed to store the result of a test connection.
     * @throws DefinitionNotFoundException If a Result Definition does not exist for the specified resultType.
     */
    @Deprecated
    public static ExUnoTestResult toTestResult(String resultType, Throwable cause) throws DefinitionNotFoundException {
        // cause is never read; the result always fails with this fixed message, whatever the
        // throwable carries.
        return getErrorDefinition(resultType).toTestResult(false, "Failed due to thrown exception.");
    }

    /**
     * Converts the error definition of the given type into a failing ExUnoTestResult.
     *
     * @param resultType The error's type as defined in the Collection Result Definition
     * @param message    The message to display on the test result page
     * @param cause      Throwable object that triggered this test connection (not used)
     * @return An object that contains everything needed to store the result of a test connection.
     * @throws DefinitionNotFoundException If a Result Definition does not exist for the specified resultType.
     */
    @Deprecated
    public static ExUnoTestResult toTestResult(String resultType, String message, Throwable cause) throws DefinitionNotFoundException {
        // The result always fails. cause is ignored and only message reaches the result.
        return getErrorDefinition(resultType).toTestResult(false, message);
    }

    /*----------------*/
    /* Data Type: collection result */
    /*----------------*/

    /**
     * Wrapper for getResourceDefinition on a collection result definition
     *
     * @param resourceType The collection result definition type as defined in the Collection Result Definition
     * @return The Resource defined with the given type
     * @throws DefinitionNotFoundException if a Resource Definition does not exist for the specified resourceType
     */
    public static IResourceDefinition getResourceDefinition(String resourceType) throws DefinitionNotFoundException {
        return getCollectionResultDefinition().getResourceDefinition(resourceType);
    }

    /**
     * Wrapper for getMetricDefinition on a collection result definition
     *
     * @param resourceType The collection result definition type as defined in the Collection Result Definition
     * @param metricType   The metric's type as defined in the Collection Result Definition
     * @return The Metric defined with the given type on the given Resource
     * @throws DefinitionNotFoundException if a Metric Definition does not exist for the specified metricType
     */
    public static IMetricDefinition getMetricDefinition(String resourceType, String metricType) throws DefinitionNotFoundException {
        return getCollectionResultDefinition().getMetricDefinition(resourceType, metricType);
    }

    /**
     * Wrapper for getEventDefinition on a collection result definition
     *
     * @param resourceType The collection result definition type as defined in the Collection Result Definition
     * @param eventType    The event's type as defined in the Collection Result Definition
     * @return The Event defined on the given Resource with the given type
     * @throws DefinitionNotFoundException if an Event Definition does not exist for the specified eventType
     */
    public static IEventDefinition getEventDefinition(String resourceType, String eventType) throws DefinitionNotFoundException {
        return getCollectionResultDefinition().getEventDefinition(resourceType, eventType);
    }

    /**
     * Wrapper for getRelationshipDefinition on a collection result definition
     *
     * @param resourceTypeOne The collection result definition type as defined in the Collection Result Definition
     * @param resourceTypeTwo The collection result definition type as defined in the Collection Result Definition
     * @return The Relationship Definition matching the given resources types
     * @throws DefinitionNotFoundException if a Relationship Definition does not exist for the specified source or destination types
     */
    public static IRelationshipDefinition getRelationshipDefinition(String resourceTypeOne, String resourceTypeTwo) throws DefinitionNotFoundException {
        return getCollectionResultDefinition().getRelationshipDefinition(resourceTypeOne, resourceTypeTwo);
    }

    /**
     * Wrapper for getErrorDefinition on a collection result definition
     *
     * @param errorType The error's type as defined in the Collection Result Definition
     * @return The error definition with the given type
     * @throws DefinitionNotFoundException if a Error Definition does not exist for the specified errorType
     */
    public static IErrorDefinition getErrorDefinition(String errorType) throws DefinitionNotFoundException {
        // All the toTestResult overloads above resolve their type through this method, so test
        // results share the error types of the collection definition.
        return getCollectionResultDefinition().getErrorDefinition(errorType);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @return Result with an empty ExUnoResource of the given type
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType) throws ExUnoException {
        // Every toResource overload only delegates. Any failure, including a missing definition
        // for this thread, is thrown from the collection definition or the lookup.
        return getCollectionResultDefinition().toResource(resourceType);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metric       A Metric object to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type with the given metric
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, IMetric metric) throws ExUnoException {
        // A single IMetric argument binds to this overload, not the varargs one, because Java
        // picks fixed-arity matches before varargs.
        return getCollectionResultDefinition().toResource(resourceType, metric);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metrics      An array of Metric objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type with the given metric
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, IMetric... metrics) throws ExUnoException {
        // With no metrics this overload is not chosen; toResource(resourceType) wins as the exact
        // one-argument match.
        return getCollectionResultDefinition().toResource(resourceType, metrics);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metrics      A Collection of Metric objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type with the given metric
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, Collection<? extends IMetric> metrics) throws ExUnoException {
        // Takes a Collection, while the overload above takes an array; a List<ExUnoMetric> binds
        // here through the wildcard.
        return getCollectionResultDefinition().toResource(resourceType, metrics);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metrics      A Collection of Metric objects to be added to the Resource upon creation
     * @param events       A Collection of Events objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type with the given metric
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException {
        return getCollectionResultDefinition().toResource(resourceType, metrics, events);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param name         The name of the Resource to be created
     * @return Result with an empty ExUnoResource with the given type and name
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, String name) throws ExUnoException {
        // A String second argument selects this name overload, since String is not an IMetric.
        return getCollectionResultDefinition().toResource(resourceType, name);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param name         The name of the Resource to be created
     * @param metric       A Metric object to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type and name with the given metric
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, String name, IMetric metric) throws ExUnoException {
        return getCollectionResultDefinition().toResource(resourceType, name, metric);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param name         The name of the Resource to be created
     * @param metrics      An array of Metric objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type and name with the given metrics
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, String name, IMetric... metrics) throws ExUnoException {
        // The same rule applies after the name: one metric binds to the three-argument overload
        // and zero metrics to toResource(resourceType, name).
        return getCollectionResultDefinition().toResource(resourceType, name, metrics);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param name         The name of the Resource to be created
     * @param metrics      A Collection of Metric objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type and name with the given metrics
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, String name, Collection<? extends IMetric> metrics) throws ExUnoException {
        return getCollectionResultDefinition().toResource(resourceType, name, metrics);
    }

    /**
     * Wrapper for toResource on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param name         The name of the Resource to be created
     * @param metrics      A Collection of Metric objects to be added to the Resource upon creation
     * @param events       A Collection of Events objects to be added to the Resource upon creation
     * @return Result with a new ExUnoResource of the given type and name with the given metrics
     * @throws ExUnoException if a Resource cannot be created for the given type
     */
    public static ExUnoResource toResource(String resourceType, String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException {
        return getCollectionResultDefinition().toResource(resourceType, name, metrics, events);
    }

    /**
     * Wrapper for toMetric on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metricType   The metric's type as defined in the Collection Result Definition
     * @param metricValue  The metric instance's value
     * @return Result with a new ExUnoMetric of the given resourceType, metricType, and value
     * @throws ExUnoException if a Metric cannot be created for the given type
     */
    public static ExUnoMetric toMetric(String resourceType, String metricType, String metricValue) throws ExUnoException {
        // Overloads are chosen by the static type of the value. An int such as 5 boxes to Integer
        // and binds to the Number form, and a primitive true binds to the Boolean form.
        return getCollectionResultDefinition().toMetric(resourceType, metricType, metricValue);
    }

    /**
     * Wrapper for toMetric on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metricType   The metric's type as defined in the Collection Result Definition
     * @param metricValue  The metric instance's value (must be a Number)
     * @return Result with a new ExUnoMetric of the given resourceType, metricType, and value
     * @throws ExUnoException if a Metric cannot be created for the given type
     */
    public static ExUnoMetric toMetric(String resourceType, String metricType, Number metricValue) throws ExUnoException {
        return getCollectionResultDefinition().toMetric(resourceType, metricType, metricValue);
    }

    /**
     * Wrapper for toMetric on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param metricType   The metric's type as defined in the Collection Result Definition
     * @param metricValue  The metric instance's value (must be a Boolean)
     * @return Result with a new ExUnoMetric of the given resourceType, metricType, and value
     * @throws ExUnoException if a Metric cannot be created for the given type
     */
    public static ExUnoMetric toMetric(String resourceType, String metricType, Boolean metricValue) throws ExUnoException {
        return getCollectionResultDefinition().toMetric(resourceType, metricType, metricValue);
    }

    /**
     * Wrapper for toError on a collection result definition
     *
     * @param errorType The error's type as defined in the Collection Result Definition
     * @param errorData A collection of ExUnoErrorData objects
     * @return Error with a new ExUnoError of the given type and data
     */
    public static ExUnoError toError(String errorType, Collection<ExUnoErrorData> errorData) {
        try {
            // Unlike the other wrappers, this never throws a checked exception. Any Exception,
            // including a missing definition for this thread, becomes a plain ExUnoError.
            return getCollectionResultDefinition().toError(errorType, errorData);
        } catch (Exception e) {
            // For example, a failed lookup of type "disk" gives "Could not create ExUnoError from
            // Definition (type: disk): " followed by the exception's localized message, printed as
            // "null" when that message is null.
            final String exceptionMessage = "Could not create ExUnoError from Definition (type: " + errorType + "): " + e.getLocalizedMessage();
            ExUnoLogger.warn(exceptionMessage);
            // The fallback error carries only this message; errorData is dropped.
            return new ExUnoError(exceptionMessage);
        }
    }

    /**
     * Wrapper for toEvent on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param eventType    The Event's id as defined in the Collection Result Definition
     * @param message      The Event's instance message
     * @return Event with a new ExUnoEvent of the given type and message
     * @throws ExUnoException if an Event cannot be created for the given type
     */
    public static ExUnoEvent toEvent(String resourceType, String eventType, String message) throws ExUnoException {
        // No severity is given here, so the collection definition chooses it.
        return getCollectionResultDefinition().toEvent(resourceType, eventType, message);
    }

    /**
     * Wrapper for toEvent on a collection result definition
     *
     * @param resourceType The Resource's type as defined in the Collection Result Definition
     * @param eventType    The Event's id as defined in the Collection Result Definition
     * @param severity     The Event's instance severity
     * @param message      The Event's instance message
     * @return Event with a new ExUnoEvent of the given type and message
     * @throws ExUnoException if an Event cannot be created for the given type
     */
    public static ExUnoEvent toEvent(String resourceType, String eventType, IResourceEvent.Severity severity, String message) throws ExUnoException {
        return getCollectionResultDefinition().toEvent(resourceType, eventType, severity, message);
    }

    /**
     * Wrapper for toEvent on a collection result definition
     *
     * @param resourceType   The Resource's type as defined in the Collection Result Definition
     * @param eventType      The Event's id as defined in the Collection Result Definition
     * @param message        The Event's instance message
     * @param recommendation The Event's instance recommendation
     * @return Event with a new ExUnoEvent of the given type, message, and recommendation
     * @throws ExUnoException if an Event cannot be created for the given type
     */
    public static ExUnoEvent toEvent(String resourceType, String eventType, String message, String recommendation) throws ExUnoException {
        return getCollectionResultDefinition().toEvent(resourceType, eventType, message, recommendation);
    }

    /**
     * Wrapper for toEvent on a collection result definition
     *
     * @param resourceType   The Resource's type as defined in the Collection Result Definition
     * @param eventType      The Event's id as defined in the Collection Result Definition
     * @param severity       The Event's instance severity
     * @param message        The Event's instance message
     * @param recommendation The Event's instance recommendation
     * @return Event with a new ExUnoEvent of the given type, message, and recommendation
     * @throws ExUnoException if an Event cannot be created for the given type
     */
    public static ExUnoEvent toEvent(String resourceType, String eventType, IResourceEvent.Severity severity, String message, String recommendation) throws ExUnoException {
        return getCollectionResultDefinition().toEvent(resourceType, eventType, severity, message, recommendation);
    }

    /**
     * Wrapper for toRelationship on a collection result definition
     *
     * @param resourceOne The first IResource in this relationship
     * @param resourceTwo The second IResource in this relationship
     * @return Result with a new ExUnoRelationship of the given resources
     * @throws ExUnoException If a Relationship between the given resource types is not defined.
     */
    public static ExUnoRelationship toRelationship(IResource resourceOne, IResource resourceTwo) throws ExUnoException {
        return getCollectionResultDefinition().toRelationship(resourceOne, resourceTwo);
    }
}
