package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.health.IHealthIndicator;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * See {@link IResourceDefinition}
 */
public class ResourceDefinition implements IResourceDefinition {

  private String type;
  private String typeLabel;
  private String limitation; // Limitations on the collection of this Resource
  /**
   * Keyed by type, so every getter that reads these maps returns definitions in natural String
   * order of type, with uppercase before lowercase.
   */
  private TreeMap<String, IMetricDefinition> metricDefinitions;
  private TreeMap<String, IEventDefinition> eventDefinitions;
  /**
   * Insertion order is kept, so the metadata map iterates in the order entries were first added.
   */
  private LinkedHashMap<String, String> metadata;

  /**
   * Creates a new {@link ResourceDefinition} with the given type and type label
   * @param type used in resource collection to denote the type of this resource
   * @param typeLabel used for displaying the resource type
   */
  public ResourceDefinition(String type, String typeLabel) {
    this.type = type;
    this.typeLabel = typeLabel;
    // This value means there is no limitation. hasLimitation compares against it ignoring case.
    // Text built by collectedWhen always ends with a period, so it can never match.
    this.limitation = "No Limitation";
    this.metricDefinitions = new TreeMap<>();
    this.eventDefinitions = new TreeMap<>();
    this.metadata = new LinkedHashMap<>();
  }

  /**
   * Sets a limitation on the collection of this resource definition after
   * the declaration of type and typeLabel. When the limitation is provided,
   * this resource will only be collected when the given limitation is met.
   * Otherwise, there is no limitation on the collection of this resource.
   * @param limitation on the collection of this resource
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition collectedWhen(String limitation) {
    // A null limitation keeps the current value, including one set by an earlier call.
    if(limitation != null) {
      // Each call replaces the previous limitation rather than appending to it. Type label "Host"
      // with limitation "SSH is enabled" gives "Host resources will only be collected when SSH is
      // enabled."
      this.limitation = this.typeLabel + " resources will only be collected when " + limitation + ".";
    }
    return this;
  }

  /**
   * Adds the given metric definition to the current resource definition. If another metric
   * was previously added to the resource definition with the same type/technical name, an exception
   * is thrown.
   * @param metricDefinition to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition with(IMetricDefinition metricDefinition) {
    return withMetricDefinitions(metricDefinition);
  }

  /**
   * Adds the given metric definition to the current resource definition. If another metric
   * was previously added to the resource definition with the same type/technical name, an exception
   * is thrown.
   * @param metricDefinition to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withMetricDefinition(IMetricDefinition metricDefinition) {
    return withMetricDefinitions(metricDefinition);
  }

  /**
   * Adds the metric definitions to the current resource definition. If a metric definition
   * with the same type/technical name was previously added to the resource definition, an
   * exception is thrown.
   * @param metricDefinitions to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withMetricDefinitions(IMetricDefinition... metricDefinitions) {
    return withMetricDefinitions(Arrays.asList(metricDefinitions));
  }

  /**
   * Adds the metric definitions to the current resource definition. If a metric definition
   * with the same type/technical name was previously added to the resource definition, an
   * exception is thrown.
   * @param metricDefinitions to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withMetricDefinitions(Collection<IMetricDefinition> metricDefinitions) {
    if(metricDefinitions != null) {
      for(IMetricDefinition metricDefinition : metricDefinitions) {
        // Null entries are skipped without error, so with(null) leaves the definition unchanged.
        if(metricDefinition != null) {
          // The check also sees entries put by earlier passes of this loop, so a type repeated
          // within one call is rejected. Definitions before the duplicate stay added when the
          // exception is thrown.
          if(this.metricDefinitions.containsKey(metricDefinition.getType())) {
            String type = "Duplicate metric definition with type " + metricDefinition.getType() + " found in Resource Definition type " + this.getType();
            // The message is logged before the throw, so it reaches the log even if the caller
            // catches the exception.
            ExUnoLogger.error(type);
            throw new DuplicateEntryException(type);
          }
          this.metricDefinitions.put(metricDefinition.getType(), metricDefinition);
        }
      }
    }
    return this;
  }

  /**
   * Adds the given event definition to the current resource definition. If another event definition
   * was previously added to the resource definition with the same type/technical name, an exception
   * is thrown.
   * @param eventDefinition to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition with(IEventDefinition eventDefinition) {
    return withEventDefinitions(eventDefinition);
  }

  /**
   * Adds the given event definition to the current resource definition. If another event definition
   * was previously added to the resource definition with the same type/technical name, an exception
   * is thrown.
   * @param eventDefinition to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withEventDefinition(IEventDefinition eventDefinition) {
    return withEventDefinitions(eventDefinition);
  }

  /**
   * Adds the event definitions to the current resource definition. If an event definition
   * with the same type/technical name was previously added to the resource definition, an
   * exception is thrown.
   * @param eventDefinitions to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withEventDefinitions(IEventDefinition... eventDefinitions) {
    return withEventDefinitions(Arrays.asList(eventDefinitions));
  }

  /**
   * Adds the event definitions to the current resource definition. If an event definition
   * with the same type/technical name was previously added to the resource definition, an
   * exception is thrown.
   * @param eventDefinitions to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withEventDefinitions(Collection<IEventDefinition> eventDefinitions) {
    if(eventDefinitions != null) {
      for(IEventDefinition eventDefinition : eventDefinitions) {
        // Same rules as for metrics: nulls are skipped, and a repeated type throws after earlier
        // entries were already added.
        if(eventDefinition != null) {
          if(this.eventDefinitions.containsKey(eventDefinition.getType())) {
            String type = "Duplicate event definition with type " + eventDefinition.getType() + " found in Resource Definition type " + this.getType();
            ExUnoLogger.error(type);
            throw new DuplicateEntryException(type);
          }
          this.eventDefinitions.put(eventDefinition.getType(), eventDefinition);
        }
      }
    }
    return this;
  }

  /**
   * Adds a new metadata entry to the {@link ResourceDefinition}
   * @param key used to identify the metadata entry
   * @param value of the metadata entry
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withMetadata(String key, String value) {
    if(key != null) {
      // A null key is ignored, but a null value is stored. hasMetadata still reports false for
      // that key.
      this.metadata.put(key, value);
    }
    return this;
  }

  /**
   * Adds all the given metadata entries to the {@link ResourceDefinition}
   * @param metadata to add
   * @return the current {@link ResourceDefinition} reference
   */
  public ResourceDefinition withMetadata(Map<String, String> metadata) {
    if(metadata != null) {
      // Existing keys are overwritten and keep their original position. Unlike the single-entry
      // overload, a null key in the given map is stored.
      this.metadata.putAll(metadata);
    }
    return this;
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource() throws KeyNotSpecifiedException {
    // The metric list is empty, so this throws KeyNotSpecifiedException whenever any key is
    // defined. Keyed resources must use an overload that takes metrics.
    assertAllKeys(new ArrayList<IMetric>());
    return new ExUnoResource(type, typeLabel);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param metrics to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(IMetric... metrics) throws KeyNotSpecifiedException {
    // The metrics are copied into a HashSet, so the order they were passed in is not kept.
    return toResource(new HashSet<>(Arrays.asList(metrics)));
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param metrics to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
    assertAllKeys(metrics);
    return new ExUnoResource(type, typeLabel, metrics);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param events to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(List<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
    // Events carry no keys, so this overload also throws whenever a key is defined.
    assertAllKeys(new ArrayList<IMetric>());
    return new ExUnoResource(type, typeLabel, events);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param metrics to associate to the resource
   * @param events to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
    assertAllKeys(metrics);
    return new ExUnoResource(type, typeLabel, metrics, events);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param resourceName of the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(String resourceName) throws KeyNotSpecifiedException {
    assertAllKeys(new ArrayList<IMetric>());
    return new ExUnoResource(type, typeLabel, resourceName);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param resourceName of the resource
   * @param metrics to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(String resourceName, IMetric... metrics) throws KeyNotSpecifiedException {
    // The metrics are copied into a HashSet, so the order they were passed in is not kept.
    return toResource(resourceName, new HashSet<>(Arrays.asList(metrics)));
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param resourceName of the resource
   * @param metrics to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
    assertAllKeys(metrics);
    return new ExUnoResource(type, typeLabel, resourceName, metrics);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param resourceName of the resource
   * @param events to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(String resourceName, List<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
    // Same as the other event-only overload: any defined key makes this throw.
    assertAllKeys(new ArrayList<IMetric>());
    return new ExUnoResource(type, typeLabel, resourceName, events);
  }

  /**
   * Creates a {@link ExUnoResource} object based on the
   * current resource definition
   * @param resourceName of the resource
   * @param metrics to associate to the resource
   * @param events to associate to the resource
   * @return an {@link ExUnoResource} reference
   * @throws KeyNotSpecifiedException if the resource is missing required keys
   */
  @Override
  public ExUnoResource toResource(String resourceName, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws KeyNotSpecifiedException {
    assertAllKeys(metrics);
    return new ExUnoResource(type, typeLabel, resourceName, metrics, events);
  }

  /**
   * Creates a {@link ExUnoMetric} reference based on the given
   * identifier and value
   * @param metricType identifier for the associated metric definition on this
   *                   resource definition
   * @param metricValue for the generated {@link ExUnoMetric}
   * @return {@link ExUnoMetric} object
   * @throws ExUnoException if the metric can not be generated based on the
   * given metric type/technical name
   */
  @Override
  public ExUnoMetric toMetric(String metricType, String metricValue) throws ExUnoException {
    // An unknown metric type fails with DefinitionNotFoundException before any value is converted.
    return getMetricDefinition(metricType).toMetric(metricValue);
  }

  /**
   * Creates a {@link ExUnoMetric} reference based on the given
   * identifier and value
   * @param metricType identifier for the associated metric definition on this
   *                   resource definition
   * @param metricValue for the generated {@link ExUnoMetric}
   * @return {@link ExUnoMetric} object
   * @throws ExUnoException if the metric can not be generated based on the
   * given metric type/technical name
   */
  @Override
  public ExUnoMetric toMetric(String metricType, Number metricValue) throws ExUnoException {
    return getMetricDefinition(metricType).toMetric(metricValue);
  }

  /**
   * Creates a {@link ExUnoMetric} reference based on the given
   * identifier and value
   * @param metricType identifier for the associated metric definition on this
   *                   resource definition
   * @param metricValue for the generated {@link ExUnoMetric}
   * @return {@link ExUnoMetric} object
   * @throws ExUnoException if the metric can not be generated based on the
   * given metric type/technical name
   */
  @Override
  public ExUnoMetric toMetric(String metricType, Boolean metricValue) throws ExUnoException {
    return getMetricDefinition(metricType).toMetric(metricValue);
  }

  /**
   * Creates a {@link ExUnoEvent} reference based on the given
   * identifier and message
   * @param eventType identifier for the associated event definition on this
   *                  resource definition
   * @param message to associate to the generated event
   * @return {@link ExUnoEvent} object
   * @throws ExUnoException if the event can not be generated based on the
   * given event type/technical name
   */
  @Override
  public ExUnoEvent toEvent(String eventType, String message) throws ExUnoException {
    // An unknown event type fails with DefinitionNotFoundException before any event is built.
    return getEventDefinition(eventType).toEvent(message);
  }

  /**
   * Creates a {@link ExUnoEvent} reference based on the given
   * identifier, severity, and message
   * @param eventType identifier for the associated event definition on this
   *                  resource definition
   * @param severity to associate to the generated event
   * @param message to associate to the generated event
   * @return {@link ExUnoEvent} object
   * @throws ExUnoException if the event can not be generated based on the
   * given event type/technical name
   */
  @Override
  public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message) throws ExUnoException {
    return getEventDefinition(eventType).toEvent(severity, message);
  }

  /**
   * Creates a {@link ExUnoEvent} reference based on the given
   * identifier, message, and recommendation
   * @param eventType identifier for the associated event definition on this
   *                  resource definition
   * @param message to associate to the generated event
   * @param recommendation to associate to the generated event
   * @return {@link ExUnoEvent} object
   * @throws ExUnoException if the event can not be generated based on the
   * given event type/technical name
   */
  @Override
  public ExUnoEvent toEvent(String eventType, String message, String recommendation) throws ExUnoException {
    return getEventDefinition(eventType).toEvent(message, recommendation);
  }

  /**
   * Creates a {@link ExUnoEvent} reference based on the given
   * identifier, severity, message, and recommendation
   * @param eventType identifier for the associated event definition on this
   *                  resource definition
   * @param severity to associate to the generated event
   * @param message to associate to the generated event
   * @param recommendation to associate to the generated event
   * @return {@link ExUnoEvent} object
   * @throws ExUnoException if the event can not be generated based on the
   * given event type/technical name
   */
  @Override
  public ExUnoEvent toEvent(String eventType, IResourceEvent.Severity severity, String message, String recommendation) throws ExUnoException {
    return getEventDefinition(eventType).toEvent(severity, message, recommendation);
  }

  @Override
  public String getType() {
    return this.type;
  }

  @Override
  public String getTypeLabel() {
    return this.typeLabel;
  }

  @Override
  public boolean hasLimitation() {
    // Any value other than the constructor's default, in any letter case, counts as a limitation.
    return !limitation.equalsIgnoreCase("No Limitation");
  }

  @Override
  public String getLimitation() {
    return limitation;
  }

  @Override
  @Nullable
  public String getMetadata(String key) {
    return metadata.get(key);
  }

  @Override
  public Map<String, String> getMetadataMap() {
    // This is the backing map itself, so changes made through it change this definition.
    return metadata;
  }

  @Override
  public boolean hasMetadata(String key) {
    // A key mapped to null counts as absent, the same as a key never added.
    return metadata.get(key) != null;
  }

  @Override
  public boolean hasMetricDefinition(String metricType) {
    return metricDefinitions.get(metricType) != null;
  }

  @Override
  public IMetricDefinition getMetricDefinition(String metricType) throws DefinitionNotFoundException {
    // An unknown type throws instead of returning null. Use hasMetricDefinition to test without
    // the exception.
    IMetricDefinition metricDefinition = metricDefinitions.get(metricType);
    if(metricDefinition == null) {
      String exceptionMessage = "Unable to find definition for Metric type '" + metricType + "' on Resource type: " + getType();
      throw new DefinitionNotFoundException(exceptionMessage);
    }
    return metricDefinition;
  }

  /**
   * Gets a list of all user-defined metric definitions associated to the
   * current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getMetricDefinitions() {
    // A new list is built on each call, so callers, including the sort helpers, may reorder it
    // without touching the stored map.
    return new ArrayList<>(metricDefinitions.values());
  }

  /**
   * Gets a list of all user-defined keys associated to the
   * current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getKeyDefinitions() {
    ArrayList<IMetricDefinition> keys = new ArrayList<>();
    // The filters here and below keep the type order of getMetricDefinitions.
    for(IMetricDefinition metric : getMetricDefinitions()) {
      if(metric.isKey()) {
        keys.add(metric);
      }
    }
    return keys;
  }

  /**
   * Gets a list of all user-defined non-key metric definitions associated to the
   * current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getNonKeyDefinitions() {
    ArrayList<IMetricDefinition> nonKeys = new ArrayList<>();
    for(IMetricDefinition metric : getMetricDefinitions()) {
      if(!metric.isKey()) {
        nonKeys.add(metric);
      }
    }
    return nonKeys;
  }

  /**
   * Gets a list of all user-defined properties associated to the
   * current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getPropertyDefinitions() {
    ArrayList<IMetricDefinition> properties = new ArrayList<>();
    for(IMetricDefinition metric : getMetricDefinitions()) {
      if(metric.isProperty()) {
        properties.add(metric);
      }
    }
    return properties;
  }

  /**
   * Gets a list of all user-defined non-key properties associated
   * to the current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getNonKeyPropertyDefinitions() {
    ArrayList<IMetricDefinition> nonKeyProperties = new ArrayList<>();
    for(IMetricDefinition metric : getMetricDefinitions()) {
      // Keys that are also properties are left out, so toString lists them only under Keys.
      if(metric.isProperty() && !metric.isKey()) {
        nonKeyProperties.add(metric);
      }
    }
    return nonKeyProperties;
  }

  /**
   * Gets a list of all user-defined non-property metric definitions associated to the
   * current resource definition, sorted alphabetically by type
   * @return a {@link ArrayList} of {@link IMetricDefinition}
   */
  @Override
  public ArrayList<IMetricDefinition> getNonPropertyDefinitions() {
    ArrayList<IMetricDefinition> nonProperties = new ArrayList<>();
    for(IMetricDefinition metric : getMetricDefinitions()) {
      // Keys that are not properties are included, so toString lists them under both Keys and
      // Metrics.
      if(!metric.isProperty()) {
        nonProperties.add(metric);
      }
    }
    return nonProperties;
  }

  /**
   * Gets a list of all user-defined event definitions associated to the
   * current resource definition
   * @return a {@link ArrayList} of {@link IEventDefinition}
   */
  @Override
  public ArrayList<IEventDefinition> getEventDefinitions() {
    return new ArrayList<>(eventDefinitions.values());
  }

  @Override
  public boolean hasEventDefinition(String eventType) {
    return eventDefinitions.get(eventType) != null;
  }

  @Override
  public IEventDefinition getEventDefinition(String eventType) throws DefinitionNotFoundException {
    // An unknown type throws instead of returning null. Use hasEventDefinition to test without the
    // exception.
    IEventDefinition eventDefinition = eventDefinitions.get(eventType);
    if(eventDefinition == null) {
      String exceptionMessage = "Unable to find definition for Event type '" + eventType + "' on Resource type: " + getType();
      throw new DefinitionNotFoundException(exceptionMessage);
    }
    return eventDefinition;
  }

  /**
   * Generates a string representation of this
   * Resource Definition, including all underlying
   * Metric Definitions
   * @return resourceDefinition string
   */
  @Override
  public String toString() {
    return toString(0);
  }

  /**
   * Generates a string representation of this
   * Resource Definition, including all underlying
   * Metric Definitions. The given number of spaces
   * will be used as indentation before each line
   * of text
   * @param spaces to use as indentation
   * @return resourceDefinition string
   */
  @Override
  public String toString(int spaces) {
    final String indent = IndentKt.indent(spaces);
    StringBuilder resourceString = new StringBuilder();
    ExUnoLogger.trace("Stringifying ResourceDefinition");

    resourceString.append(indent).append(typeLabel);
    resourceString.append("\n").append(indent).append("  Type:          ").append(type);
    // The limitation line appears only when collectedWhen set a non-null limitation.
    if(hasLimitation()) {
      resourceString.append("\n").append(indent).append("  Limitation:    ").append(limitation);
    }

    List<IMetricDefinition> keyDefinitions = getKeyDefinitions();
    if(keyDefinitions.isEmpty()) {
      // The key section is always printed, as a Keyless marker when there are none. The other
      // sections are left out when empty.
      resourceString.append("\n\n").append(indent).append("  --- Keyless ---");
    } else {
      resourceString.append("\n\n").append(indent).append("  --- Keys ---").append(metricDefinitionsToString(spaces, keyDefinitions));
    }

    List<IMetricDefinition> nonKeyPropertyDefinitions = getNonKeyPropertyDefinitions();
    if(!nonKeyPropertyDefinitions.isEmpty()) {
      resourceString.append("\n\n").append(indent).append("  --- Properties ---").append(metricDefinitionsToString(spaces, nonKeyPropertyDefinitions));
    }

    List<IMetricDefinition> nonPropertyDefinitions = getNonPropertyDefinitions();
    if(!nonPropertyDefinitions.isEmpty()) {
      resourceString.append("\n\n").append(indent).append("  --- Metrics ---").append(metricDefinitionsToString(spaces, nonPropertyDefinitions));
    }

    List<IEventDefinition> eventDefinitions = getEventDefinitions();
    if(!eventDefinitions.isEmpty()) {
      resourceString.append("\n\n").append(indent).append("  --- Events ---").append(eventsToString(spaces, eventDefinitions));
    }
    return resourceString.toString();
  }

  /**
   * Performs validation on the {@link ResourceDefinition}. Each metric definition
   * with a health indicator has its health indicator validated.
   */
  @Override
  public void validate() {
    // Validate metrics with health indicators
    for(IMetricDefinition metricDefinition : metricDefinitions.values()) {
      // Only definitions with a health indicator are checked. The indicator receives the metric
      // type and this definition. Anything it throws propagates out of validate, stopping the
      // remaining checks.
      if(metricDefinition.hasHealthIndicator()) {
        IHealthIndicator healthIndicator = metricDefinition.getHealthIndicator();
        healthIndicator.validate(metricDefinition.getType(), this);
      }
    }
  }

  /**
   * Generates the string representation of the given metrics
   * @param spaces used for indentation
   * @param metricDefinitions to generate strings for
   * @return the string composed of the given metric definition
   */
  private String metricDefinitionsToString(int spaces, List<IMetricDefinition> metricDefinitions) {
    StringBuilder metricString = new StringBuilder("");
    for(IMetricDefinition metricDefinition : sortMetrics(metricDefinitions)) {
      // Nested definitions are indented four spaces deeper than the resource header.
      metricString.append("\n\n").append(metricDefinition.toString(spaces+4));
    }
    return metricString.toString();
  }

  /**
   * Generates the string representation of the given events
   * @param spaces used for indentation
   * @param eventDefinitions to generate strings for
   * @return the string composed of the given event definitions
   */
  private String eventsToString(int spaces, List<IEventDefinition> eventDefinitions) {
    StringBuilder eventString = new StringBuilder("");
    for(IEventDefinition event : sortEvents(eventDefinitions)) {
      eventString.append("\n\n").append(event.toString(spaces+4));
    }
    return eventString.toString();
  }

  /**
   * Sorts the given metrics alphabetically by type label
   * @return metricDefinitions sorted alphabetically by type label
   */
  private List<IMetricDefinition> sortMetrics(List<IMetricDefinition> metrics) {
    // The given list is sorted in place. Callers pass fresh copies, so the stored order by type is
    // unaffected. Collections.sort is stable, so equal type labels keep their type order.
    // compareTo is case-sensitive, so uppercase labels sort first.
    Collections.sort(metrics, new Comparator<IMetricDefinition>() {
      @Override
      public int compare(IMetricDefinition metric1, IMetricDefinition metric2) {
        return metric1.getTypeLabel().compareTo(metric2.getTypeLabel());
      }
    });
    return metrics;
  }

  /**
   * Sorts the given events alphabetically by type label
   * @return eventDefinitions sorted alphabetically by type label
   */
  private List<IEventDefinition> sortEvents(List<IEventDefinition> events) {
    // Same ordering rules as sortMetrics: sorted in place, stable, case-sensitive by type label.
    Collections.sort(events, new Comparator<IEventDefinition>() {
      @Override
      public int compare(IEventDefinition event1, IEventDefinition event2) {
        return event1.getTypeLabel().compareTo(event2.getTypeLabel());
      }
    });
    return events;
  }

  /**
   * Validates that all keys have been specified by making sure the
   * metrics list given includes every key so defined on the resource definition
   * @param metrics to verify have all defined keys
   * @throws KeyNotSpecifiedException if a missing key has been found
   */
  private void assertAllKeys(Collection<? extends IMetric> metrics) throws KeyNotSpecifiedException {
    // Missing keys come back in type order because getKeyDefinitions walks the type-sorted map.
    // Missing keys "host" and "port" give "Missing Keys: host, port". Only "host" gives "Missing
    // Keys: host".
    ArrayList<IMetricDefinition> missingKeys = getMissingKeys(metrics);
    if(missingKeys.isEmpty()) {
      return;
    }

    StringBuilder missingKeyTypes = new StringBuilder("Missing Keys: ");

    // Every entry but the last gets a trailing separator. The last is appended alone, which works
    // only because the empty case returned above.
    for(int i = 0 ; i < missingKeys.size()-1 ; i++) {
      missingKeyTypes.append(missingKeys.get(i).getType() + ", ");
    }
    missingKeyTypes.append(missingKeys.get(missingKeys.size()-1).getType());

    throw new KeyNotSpecifiedException(missingKeyTypes.toString());
  }

  /**
   * Retrieves a set of missing keys based on the provided
   * metrics and the defined keys on the resource definition
   * @param metrics to by validated against defined keys
   * @return a list of missing keys as defined on the resource definition.
   */
  private ArrayList<IMetricDefinition> getMissingKeys(Collection<? extends IMetric> metrics) {
    // Only metric types are compared, not their values, and several metrics of one type count
    // once. The collection must not be null, so the overloads without metrics pass an empty list.
    HashMap<String, IMetric> metricHash = new HashMap<>();
    for(IMetric metric : metrics) {
      metricHash.put(metric.getType(), metric);
    }
    ArrayList<IMetricDefinition> missingKeys = new ArrayList<>();
    for(IMetricDefinition keyDefinition : getKeyDefinitions()) {
      if(metricHash.get(keyDefinition.getType()) == null) {
        missingKeys.add(keyDefinition);
      }
    }

    return missingKeys;
  }
}
