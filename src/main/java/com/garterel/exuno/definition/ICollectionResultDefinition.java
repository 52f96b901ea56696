package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.result.ExUnoError;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

import java.util.Collection;

/**
 * Minimal interface for defining the results of the collection of a single resource or item.
 *
 */
public interface ICollectionResultDefinition {

    /**
     * Returns a list of all possible {@link IResourceDefinition} objects for the collection.
     *
     * @return List of all possible {@link IResourceDefinition} objects
     */
    Collection<IResourceDefinition> getResourceDefinitions();

    /**
     * Returns a list of all possible {@link IRelationshipDefinition} objects for the collection.
     *
     * @return List of all possible {@link IRelationshipDefinition} objects
     */
    Collection<IRelationshipDefinition> getRelationshipDefinitions();

    /**
     * Returns a list of all possible {@link IErrorDefinition} objects for the collection.
     *
     * @return List of all possible {@link IErrorDefinition} objects
     */
    Collection<IErrorDefinition> getErrorDefinitions();

    /**
     * Returns whether or not a {@link IResourceDefinition} with the provided name exists.
     *
     * @param resourceName Name of the resource being checked for
     * @return true if the {@link IResourceDefinition} with the provided name exists, else false.
     */
    boolean hasResourceDefinition(String resourceName);

    /**
     * Returns a {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName Name of the resource being searched for
     * @return {@link IResourceDefinition} with the provided name
     * @throws DefinitionNotFoundException If no {@link IResourceDefinition} with the name provided exists.
     */
    IResourceDefinition getResourceDefinition(String resourceName) throws DefinitionNotFoundException;

    /**
     * Returns whether or not a {@link IMetricDefinition} with the provided name exists for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName Name of the resource the metric belongs to being checked for
     * @param metricName   Name of the metric being checked for
     * @return true if the {@link IMetricDefinition} with the provided name exists, else false.
     */
    boolean hasMetricDefinition(String resourceName, String metricName);

    /**
     * Returns a {@link IMetricDefinition} with the provided name for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName Name of the resource the metric belongs to
     * @param metricName   Name of the metric being searched for
     * @return {@link IMetricDefinition} with the provided name
     * @throws DefinitionNotFoundException If no {@link IResourceDefinition} with the name provided
     *                                     or no {@link IMetricDefinition} with the name provided on
     *                                     a {@link IResourceDefinition} with the name provided exists.
     */
    IMetricDefinition getMetricDefinition(String resourceName, String metricName) throws DefinitionNotFoundException;

    /**
     * Returns whether or not a {@link IEventDefinition} with the provided name exists for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName Name of the resource the event belongs to being checked for
     * @param eventName    Name of the event being checked for
     * @return true if the {@link IEventDefinition} with the provided name exists, else false.
     */
    boolean hasEventDefinition(String resourceName, String eventName);

    /**
     * Returns a {@link IEventDefinition} with the provided name for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName Name of the resource the event belongs to
     * @param eventName    Name of the event being searched for
     * @return {@link IEventDefinition} with the provided name
     * @throws DefinitionNotFoundException If no {@link IResourceDefinition} with the name provided
     *                                     or no {@link IEventDefinition} with the name provided on
     *                                     a {@link IResourceDefinition} with the name provided exists.
     */
    IEventDefinition getEventDefinition(String resourceName, String eventName) throws DefinitionNotFoundException;

    /**
     * Returns whether or not a {@link IRelationshipDefinition} with the provided name exists for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName     Name of the resource the relationship belongs to being checked for
     * @param relationshipName Name of the relationship being checked for
     * @return true if the {@link IRelationshipDefinition} with the provided name exists, else false.
     */
    boolean hasRelationshipDefinition(String resourceName, String relationshipName);

    /**
     * Returns a {@link IRelationshipDefinition} with the provided name for
     * the {@link IResourceDefinition} with the provided name.
     *
     * @param resourceName     Name of the resource the relationship belongs to
     * @param relationshipName Name of the relationship being searched for
     * @return {@link IRelationshipDefinition} with the provided name
     * @throws DefinitionNotFoundException If no {@link IResourceDefinition} with the name provided
     *                                     or no {@link IRelationshipDefinition} with the name provided on
     *                                     a {@link IResourceDefinition} with the name provided exists.
     */
    IRelationshipDefinition getRelationshipDefinition(String resourceName, String relationshipName) throws DefinitionNotFoundException;

    /**
     * Returns whether or not a {@link IErrorDefinition} with the provided name exists.
     *
     * @param errorName Name of the error being checked for
     * @return true if the {@link IErrorDefinition} with the provided name exists, else false.
     */
    boolean hasErrorDefinition(String errorName);

    /**
     * Returns a {@link IErrorDefinition} with the provided name.
     *
     * @param errorName Name of the error being searched for
     * @return {@link IErrorDefinition} with the provided name
     * @throws DefinitionNotFoundException If no {@link IErrorDefinition} with the name provided exists.
     */
    IErrorDefinition getErrorDefinition(String errorName) throws DefinitionNotFoundException;

    /**
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code>.
     * <p>
     * The new {@link ExUnoResource} object will use the default label defined on the {@link IResourceDefinition}.
     *
     * @param resourceName Name of the resource that is using the definition to create a new
     *                     {@link ExUnoResource} object.
     * @return a new {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If no {@link IResourceDefinition} with the provided name exists.
     */
    ExUnoResource toResource(String resourceName) throws ExUnoException;

    /**
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code>. The provided {@link IMetric} are attached to the resource if they
     * are one of the {@link IMetricDefinition} for the {@link IResourceDefinition}. In other words,
     * they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the default label defined on the {@link IResourceDefinition}.
     *
     * @param resourceName Name of the resource that is using the definition to create a new
     *                     {@link ExUnoResource} object.
     * @param metric       {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metric</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, IMetric metric) throws ExUnoException;

    /**
     * This method will run the check for any required metrics that weren't provided but doesn't
     * check for required events. This method basically follows the rules disabling the validation
     * would do.
     * <p>
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code>. The provided {@link IMetric} are attached to the resource if they
     * are one of the {@link IMetricDefinition} for the {@link IResourceDefinition}. In other words,
     * they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the default label defined on the {@link IResourceDefinition}.
     *
     * @param resourceName Name of the resource that is using the definition to create a new
     *                     {@link ExUnoResource} object.
     * @param metrics      Array of {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, IMetric... metrics) throws ExUnoException;

    /**
     * This method will run the check for any required metrics that weren't provided but doesn't
     * check for required events. This method basically follows the rules disabling the validation
     * would do.
     * <p>
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code>. The provided {@link IMetric} are attached to the resource if they
     * are one of the {@link IMetricDefinition} for the {@link IResourceDefinition}. In other words,
     * they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the default label defined on the {@link IResourceDefinition}.
     *
     * @param resourceName Name of the resource that is using the definition to create a new
     *                     {@link ExUnoResource} object.
     * @param metrics      Collection of {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics) throws ExUnoException;

    /**
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code>. The provided {@link IMetric} are attached to the resource if they
     * are one of the {@link IMetricDefinition} for the {@link IResourceDefinition}. In other words,
     * they must be of the EXACT type. The provided {@link IResourceEvent} are attached to the resource if they
     * are one of the {@link IEventDefinition} for the {@link IResourceEvent}. In other words,
     * they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the default label defined on the {@link IResourceDefinition}.
     *
     * @param resourceName Name of the resource that is using the definition to create a new
     *                     {@link ExUnoResource} object.
     * @param metrics      List of {@link IMetric} being added as part of the resource instance.
     * @param events       List of {@link IResourceEvent} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}, if <code>events</code> is null,
     *                        or if the of the provided {@link IResourceEvent} isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException;

    /**
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code> and provided <code>resourceLabel</code>.
     * <p>
     * The new {@link ExUnoResource} object will use the label defined on the {@link IResourceDefinition}
     * unless the provided <code>resourceLabel</code> {@link String} isn't null/empty in which it will use
     * the provided value as the override.
     *
     * @param resourceName  Name of the resource that is using the definition to create a new
     *                      {@link ExUnoResource} object.
     * @param resourceLabel Label of the resource to use.
     * @return a new {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined.
     */
    ExUnoResource toResource(String resourceName, String resourceLabel) throws ExUnoException;

    /**
     * This method will run the check for any required metrics that weren't provided but doesn't
     * check for required events. This method basically follows the rules disabling the validation
     * would do.
     * <p>
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code> and provided <code>resourceLabel</code>. The provided
     * {@link IMetric} are attached to the resource if they are one of the {@link IMetricDefinition}
     * for the {@link IResourceDefinition}. In other words, they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the label defined on the {@link IResourceDefinition}
     * unless the provided <code>resourceLabel</code> {@link String} isn't null/empty in which it will use
     * the provided value as the override.
     *
     * @param resourceName  Name of the resource that is using the definition to create a new
     *                      {@link ExUnoResource} object.
     * @param resourceLabel Label of the resource to use.
     * @param metric        {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metric</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, String resourceLabel, IMetric metric) throws ExUnoException;

    /**
     * This method will run the check for any required metrics that weren't provided but doesn't
     * check for required events. This method basically follows the rules disabling the validation
     * would do.
     * <p>
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code> and provided <code>resourceLabel</code>. The provided
     * {@link IMetric} are attached to the resource if they are one of the {@link IMetricDefinition}
     * for the {@link IResourceDefinition}. In other words, they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the label defined on the {@link IResourceDefinition}
     * unless the provided <code>resourceLabel</code> {@link String} isn't null/empty in which it will use
     * the provided value as the override.
     *
     * @param resourceName  Name of the resource that is using the definition to create a new
     *                      {@link ExUnoResource} object.
     * @param resourceLabel Label of the resource to use.
     * @param metrics       Array of {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, String resourceLabel, IMetric... metrics) throws ExUnoException;

    /**
     * This method will run the check for any required metrics that weren't provided but doesn't
     * check for required events. This method basically follows the rules disabling the validation
     * would do.
     * <p>
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code> and provided <code>resourceLabel</code>. The provided
     * {@link IMetric} are attached to the resource if they are one of the {@link IMetricDefinition}
     * for the {@link IResourceDefinition}. In other words, they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the label defined on the {@link IResourceDefinition}
     * unless the provided <code>resourceLabel</code> {@link String} isn't null/empty in which it will use
     * the provided value as the override.
     *
     * @param resourceName  Name of the resource that is using the definition to create a new
     *                      {@link ExUnoResource} object.
     * @param resourceLabel Label of the resource to use.
     * @param metrics       Collection of {@link IMetric} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, or if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, String resourceLabel, Collection<? extends IMetric> metrics) throws ExUnoException;

    /**
     * Creates an {@link ExUnoResource} for the {@link IResourceDefinition} with the provided
     * <code>resourceName</code> and provided <code>resourceLabel</code>. The provided
     * {@link IMetric} are attached to the resource if they are one of the {@link IMetricDefinition}
     * for the {@link IResourceDefinition}. In other words, they must be of the EXACT type. The
     * provided {@link IResourceEvent} are attached to the resource if they are one of the {@link IEventDefinition}
     * for the {@link IResourceDefinition}. In other words, they must be of the EXACT type.
     * <p>
     * The new {@link ExUnoResource} object will use the label defined on the {@link IResourceDefinition}
     * unless the provided <code>resourceLabel</code> {@link String} isn't null/empty in which it will use
     * the provided value as the override.
     *
     * @param resourceName  Name of the resource that is using the definition to create a new
     *                      {@link ExUnoResource} object.
     * @param resourceLabel Label of the resource to use.
     * @param metrics       List of {@link IMetric} being added as part of the resource instance.
     * @param events        List of {@link IResourceEvent} being added as part of the resource instance.
     * @return a new, populated {@link ExUnoResource} object for the {@link IResourceDefinition}.
     * @throws ExUnoException If the {@link IResourceDefinition} with the provided name is not defined, if
     *                        <code>metrics</code> is null, if the of the provided {@link IMetric}
     *                        isn't part of the {@link IResourceDefinition}, if <code>events</code> is null,
     *                        or if the of the provided {@link IResourceEvent} isn't part of the {@link IResourceDefinition}.
     */
    ExUnoResource toResource(String resourceName, String resourceLabel, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException;

    /**
     * Creates an {@link ExUnoMetric} for a {@link IMetricDefinition} based on the provided
     * <code>metricName</code>.
     * <p>
     * The {@link ExUnoMetric} will use the {@link IMetricDefinition} label unless a
     * <code>metricLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param metricName  {@link String} name of the definition to base the metric on.
     * @param metricLabel {@link String} label to apply to the override.
     * @param value       Value of the {@link ExUnoMetric}
     * @return a {@link ExUnoMetric} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the metric definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoMetric toMetric(String metricName, String metricLabel, String value) throws ExUnoException;

    /**
     * Creates an {@link ExUnoMetric} for a {@link IMetricDefinition} based on the provided
     * <code>metricName</code>.
     * <p>
     * The {@link ExUnoMetric} will use the {@link IMetricDefinition} label unless a
     * <code>metricLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param metricName  {@link String} name of the definition to base the metric on.
     * @param metricLabel {@link String} label to apply to the override.
     * @param value       Value of the {@link ExUnoMetric}
     * @return a {@link ExUnoMetric} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the metric definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoMetric toMetric(String metricName, String metricLabel, Number value) throws ExUnoException;

    /**
     * Creates an {@link ExUnoMetric} for a {@link IMetricDefinition} based on the provided
     * <code>metricName</code>.
     * <p>
     * The {@link ExUnoMetric} will use the {@link IMetricDefinition} label unless a
     * <code>metricLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param metricName  {@link String} name of the definition to base the metric on.
     * @param metricLabel {@link String} label to apply to the override.
     * @param value       Value of the {@link ExUnoMetric}
     * @return a {@link ExUnoMetric} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the metric definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoMetric toMetric(String metricName, String metricLabel, Boolean value) throws ExUnoException;

    /**
     * Creates an {@link ExUnoEvent} for a {@link IEventDefinition} based on the provided
     * <code>eventName</code>.
     * <p>
     * The {@link ExUnoEvent} will use the {@link IEventDefinition} label unless a
     * <code>eventLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param eventName  Name of the event being used.
     * @param eventLabel Label of the event being used.
     * @param severity   {@link IResourceEvent.Severity} of the event
     * @return a {@link ExUnoEvent} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the event definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoEvent toEvent(String eventName, String eventLabel, String severity) throws ExUnoException;

    /**
     * Creates an {@link ExUnoEvent} for a {@link IEventDefinition} based on the provided
     * <code>eventName</code>.
     * <p>
     * The {@link ExUnoEvent} will use the {@link IEventDefinition} label unless a
     * <code>eventLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param eventName  Name of the event being used.
     * @param eventLabel Label of the event being used.
     * @param severity   {@link IResourceEvent.Severity} of the event
     * @param message    Message of the event.
     * @return a {@link ExUnoEvent} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the event definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoEvent toEvent(String eventName, String eventLabel, IResourceEvent.Severity severity, String message) throws ExUnoException;

    /**
     * Creates an {@link ExUnoEvent} for a {@link IEventDefinition} based on the provided
     * <code>eventName</code>.
     * <p>
     * The {@link ExUnoEvent} will use the {@link IEventDefinition} label unless a
     * <code>eventLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param eventName  Name of the event being used.
     * @param eventLabel Label of the event being used.
     * @param severity   {@link IResourceEvent.Severity} of the event
     * @param message    Message of the event.
     * @return a {@link ExUnoEvent} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the event definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoEvent toEvent(String eventName, String eventLabel, String severity, String message) throws ExUnoException;

    /**
     * Creates an {@link ExUnoEvent} for a {@link IEventDefinition} based on the provided
     * <code>eventName</code>.
     * <p>
     * The {@link ExUnoEvent} will use the {@link IEventDefinition} label unless a
     * <code>eventLabel</code> is specified in which it will allow the label to be overridden.
     *
     * @param eventName   Name of the event being used.
     * @param eventLabel  Label of the event being used.
     * @param severity    {@link IResourceEvent.Severity} of the event
     * @param message     Message of the event.
     * @param description Description of the event.
     * @return a {@link ExUnoEvent} that is based on the definition found in the {@link IResourceDefinition}.
     * @throws ExUnoException If the event definition was not found in the {@link IResourceDefinition}.
     */
    ExUnoEvent toEvent(String eventName, String eventLabel, IResourceEvent.Severity severity, String message, String description) throws ExUnoException;

    /**
     * Creates an {@link ExUnoError} for a {@link IErrorDefinition} based on the provided
     * <code>errorName</code>.
     * <p>
     * The {@link ExUnoError} will use the {@link IErrorDefinition} label unless a
     * <code>error</code> has a label specified in which it will allow the label to be overridden.
     *
     * @param errorName {@link String} name of the {@link IErrorDefinition} to instantiate
     * @param errorData List of {@link ExUnoErrorData} objects that describes the data required by an error report.
     * @return Populated {@link ExUnoError} that has the label/description from
     * the backing {@link IErrorDefinition} that is loaded based on the <code>errorName</code>.
     * @throws ExUnoException If the errorName doesn't exist.
     */
    ExUnoError toError(String errorName, Collection<ExUnoErrorData> errorData) throws ExUnoException;

    /**
     * Creates an {@link ExUnoRelationship} between the provided source and target resources.
     *
     * @param sourceResource {@link IResource} the relationship starts from
     * @param targetResource {@link IResource} the relationship points to
     * @return {@link ExUnoRelationship} between the two resources.
     * @throws ExUnoException If the relationship can't be created.
     */
    ExUnoRelationship toRelationship(IResource sourceResource, IResource targetResource) throws ExUnoException;

}
