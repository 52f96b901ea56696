package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Template for resources. With no key value given, toResource names the resource from the Key
 * metric if one is defined, and otherwise throws KeyNotSpecifiedException. The event-only
 * overloads take a List rather than a Collection because a Collection form would erase to the same
 * signature as the metrics overload and fail to compile. A call with no metrics binds to the plain
 * toResource() or toResource(String) forms, not the varargs ones, since Java picks non-varargs
 * methods first. Name-based getters throw DefinitionNotFoundException instead of returning null,
 * so call the has methods first when a name may be absent. validate reports problems only by
 * throwing.
 */
public interface IResourceDefinition
{
    /**
     * Instantiates an ExUnoResource from this IResourceDefinition,
     * assigning the Key value to the name of the resource, if defined.
     *
     * @return an ExUnoResource with Type and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource() throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics,
     * assigning the Key value to the name of the resource, if defined.
     *
     * @param metrics Metrics to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(IMetric... metrics) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics,
     * assigning the Key value to the name of the resource, if defined.
     *
     * @param metrics Metrics to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Events,
     * assigning the Key value to the name of the resource, if defined.
     *
     * @param events        Events to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Events, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(List<? extends IResourceEvent> events) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics and Events,
     * assigning the Key value to the name of the resource, if defined.
     *
     * @param metrics Metrics to assign to the new ExUnoResource
     * @param events Events to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, Events, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition, using the given Value for the Key
     *
     * @param keyValue Value corresponding to the Metric Key specified on this IResourceDefinition
     * @return an ExUnoResource with Type and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(String keyValue) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics, using the given Value for the Key
     *
     * @param keyValue Value corresponding to the Metric Key specified on this IResourceDefinition
     * @param metrics Metrics to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(String keyValue, IMetric... metrics) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics, using the given Value for the Key
     *
     * @param keyValue Value corresponding to the Metric Key specified on this IResourceDefinition
     * @param metrics Metrics to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(String keyValue, Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Events, using the given Value for the Key
     *
     * @param keyValue Value corresponding to the Metric Key specified on this IResourceDefinition
     * @param events Events to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Events, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(String keyValue, List<? extends IResourceEvent> events) throws KeyNotSpecifiedException;

    /**
     * Instantiates an ExUnoResource from this IResourceDefinition with the given Metrics and Events, using the given Value for the Key
     *
     * @param keyValue Value corresponding to the Metric Key specified on this IResourceDefinition
     * @param metrics Metrics to assign to the new ExUnoResource
     * @param events Events to assign to the new ExUnoResource
     * @return an ExUnoResource with Type, Metrics, Events, and Properties populated according to this IResourceDefinition
     */
    public ExUnoResource toResource(String keyValue, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws KeyNotSpecifiedException;

    /**
     * Instantiates a ExUnoMetric from the named IMetricDefinition on this IResourceDefinition with the given String value
     *
     * @return an ExUnoMetric with fields populated, given named IMetricDefinition on this IResourceDefinition
     */
    public ExUnoMetric toMetric(String name, String value) throws ExUnoException;

    /**
     * Instantiates a ExUnoMetric from the named IMetricDefinition on this IResourceDefinition with the given Number value
     *
     * @return an ExUnoMetric with fields populated, given named IMetricDefinition on this IResourceDefinition
     */
    public ExUnoMetric toMetric(String name, Number value) throws ExUnoException;

    /**
     * Instantiates a ExUnoMetric from the named IMetricDefinition on this IResourceDefinition with the given Boolean value
     *
     * @return an ExUnoMetric with fields populated, given named IMetricDefinition on this IResourceDefinition
     */
    public ExUnoMetric toMetric(String name, Boolean value) throws ExUnoException;

    /**
     * Instantiates a ExUnoEvent from the named IEventDefinition on this IResourceDefinition
     *
     * @return an ExUnoEvent with fields populated, given named IEventDefinition on this IResourceDefinition, and using attributes from this IResourceDefinition
     */
    public ExUnoEvent toEvent(String name, String detail) throws ExUnoException;

    /**
     * Instantiates a ExUnoEvent from the named IEventDefinition on this IResourceDefinition
     *
     * @return an ExUnoEvent with fields populated, given named IEventDefinition on this IResourceDefinition, and using attributes from this IResourceDefinition
     */
    public ExUnoEvent toEvent(String name, IResourceEvent.Severity severity, String detail) throws ExUnoException;

    /**
     * Instantiates a ExUnoEvent from the named IEventDefinition on this IResourceDefinition
     *
     * @return an ExUnoEvent with fields populated, given named IEventDefinition on this IResourceDefinition, and using attributes from this IResourceDefinition
     */
    public ExUnoEvent toEvent(String name, String occurredAt, String detail) throws ExUnoException;

    /**
     * Instantiates a ExUnoEvent from the named IEventDefinition on this IResourceDefinition
     *
     * @return an ExUnoEvent with fields populated, given named IEventDefinition on this IResourceDefinition, and using attributes from this IResourceDefinition
     */
    public ExUnoEvent toEvent(String name, IResourceEvent.Severity severity, String occurredAt, String detail) throws ExUnoException;

    /**
     * Returns the type of this IResourceDefinition, such as Host or Database
     *
     * @return The type of this IResourceDefinition, such as Host or Database
     */
    public String getType();

    /**
     * Returns the type label for this IResourceDefinition
     *
     * @return The type label of this IResourceDefinition
     */
    public String getTypeLabel();

    /**
     * Returns a description of any limitations of the IResourceDefinition
     *
     * @return A description of any limitations of the IResourceDefinition
     */
    public String getLimitation();

    /**
     * Returns whether this IResourceDefinition specifies a Limitation
     *
     * @return True if this IResourceDefinition specifies a Limitation, false otherwise
     */
    public boolean hasLimitation();

    /**
     * Returns the Metadata String defined by the given key
     *
     * Returns null if the Metadata does not exist
     *
     * @param name
     * @return The Metadata String defined by the given key
     */
    public @Nullable String getMetadata(String name);

    /**
     * Retrieves the metadata Map for the receiving IResourceDefinition
     *
     * @return The metadata Map for the receiving IResourceDefinition
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns whether this IResourceDefinition has metadata with the given key
     *
     * @param key Key to check for
     * @return True if metadata with given key exists, false if it does not
     */
    public boolean hasMetadata(String key);

    /**
     * Returns all metric definitions of this IResourceDefinition, including Metrics, Keys, and Properties
     *
     * @return All metric definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getMetricDefinitions();

    /**
     * Returns all of the key metric definitions of this IResourceDefinition
     *
     * @return All of the key metric definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getKeyDefinitions();

    /**
     * Returns all of the property definitions of this IResourceDefinition
     *
     * @return All of the property definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getPropertyDefinitions();

    /**
     * Returns all of the non-key metric definitions of this IResourceDefinition, including Metrics and Properties
     *
     * @return All of the non-key metric definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getNonKeyDefinitions();

    /**
     * Returns all of the non-key metric definitions of this IResourceDefinition, including Metrics and Properties
     *
     * @return All of the non-key metric definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getNonKeyPropertyDefinitions();

    /**
     * Returns all of the non-property metric definitions of this IResourceDefinition, including Metrics and Keys
     *
     * @return All of the non-property metric definitions of this IResourceDefinition
     */
    public ArrayList<IMetricDefinition> getNonPropertyDefinitions();

    /**
     * Returns a list of the event definitions of this IResourceDefinition
     *
     * @return a list of the event definitions of this IResourceDefinition
     */
    public ArrayList<IEventDefinition> getEventDefinitions();

    /**
     * Returns whether this IResourceDefinition defines an IMetricDefinition with the given name
     *
     * @param name Name of the IMetricDefinition
     * @return True if specified IMetricDefinition is defined, False otherwise
     */
    public boolean hasMetricDefinition(String name);

    /**
     * Fetches the metricDefinition object associated with the given name
     *
     * Throws an exception if there is no metricDefinition with the given name
     *
     * @param metricDefinitionName name of metricDefinition to fetch
     * @return The metricDefinition of the given name
     */
    public IMetricDefinition getMetricDefinition(String metricDefinitionName) throws DefinitionNotFoundException;

    /**
     * Returns whether this IResourceDefinition defines an IEventDefinition with the given name
     *
     * @param name Name of the IEventDefinition
     * @return True if specified IEventDefinition is defined, False otherwise
     */
    public boolean hasEventDefinition(String name);

    /**
     * Fetches the eventDefinition object associated with the given name
     *
     * Throws an exception if there is no eventDefinition with the given name
     *
     * @param eventName name of eventDefinition to fetch
     * @return The eventDefinition of the given name
     */
    public IEventDefinition getEventDefinition(String eventName) throws DefinitionNotFoundException;

    /**
     * Returns a String representation of this IResourceDefinition
     *
     * @return A String representation of this IResourceDefinition
     */
    public String toString();

    /**
     * Returns a String representation of this IResourceDefinition
     *
     * @param tabs Number of tabs to prepend to all lines of output
     * @return A String representation of this IResourceDefinition
     */
    public String toString(int tabs);

    /**
     * Validates the resource definition is valid
     *
     * Checks to ensure that  metrics and methods reference
     * valid metric identifiers.
     *
     * Any failed validations will result in exceptions being thrown
     */
    public void validate();
}
