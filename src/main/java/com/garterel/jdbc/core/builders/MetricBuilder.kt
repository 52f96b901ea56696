/*
 * Collects one metric's settings through chained calls and then turns them into a Metric in build.
 * Setters change private fields and return the same builder so calls can chain, while the source
 * methods add to a shared SourceSet and return nothing. ConfigurationException from the nested
 * source builders is rethrown with this metric's key. build needs at least one source to have been
 * added first, or it throws.
 */
package com.garterel.jdbc.core.builders

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoRelationshipReferenceType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.health.IHealthIndicator
import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.DBSource
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.Metric
import com.garterel.jdbc.core.model.SourceSet
import com.garterel.jdbc.core.model.StaticSource

@JdbcCoreDsl
class MetricBuilder<T : JdbcContext> internal constructor(private val key: String, private val label: String) {
  /**
   * Every source method adds here, and build rejects the metric if this set is still empty.
   */
  private val sourceSet = SourceSet<T>()
  private var description: String? = null
  /**
   * These defaults stay in place when the matching setter is never called.
   */
  private var dataType: ExUnoDataType = ExUnoDataType.STRING
  private var unit: ExUnoUnit = ExUnoUnit.UNITLESS
  private var category: ExUnoCategory = ExUnoCategory.UNCATEGORIZED
  private var isProperty: Boolean = false
  private var externalRelationshipType: ExUnoRelationshipReferenceType = ExUnoRelationshipReferenceType.NONE
  private val tags: MutableSet<String> = mutableSetOf()
  private val metadata: MutableMap<String, String> = mutableMapOf()
  private var healthIndicator: IHealthIndicator? = null

  @JdbcCoreDsl
  fun description(description: String): MetricBuilder<T> {
    this.description = description
    return this
  }

  @JdbcCoreDsl
  fun dataType(dataType: ExUnoDataType): MetricBuilder<T> {
    // ENUM and DELIMITED_STRING are rejected with the key in the message, and the data type set
    // earlier stays unchanged.
    when (dataType) {
      ExUnoDataType.ENUM -> throw MetricConfigurationException(this.key, "The ENUM dataType is not supported in JDBC Core.")
      ExUnoDataType.DELIMITED_STRING -> throw MetricConfigurationException(this.key, "The DELIMITED_STRING dataType is not supported in JDBC Core.")
      else -> this.dataType = dataType
    }
    return this
  }

  @JdbcCoreDsl
  fun unit(unit: ExUnoUnit): MetricBuilder<T> {
    this.unit = unit
    return this
  }

  @JdbcCoreDsl
  fun category(category: ExUnoCategory): MetricBuilder<T> {
    this.category = category
    return this
  }

  @JdbcCoreDsl
  fun category(category: String): MetricBuilder<T> {
    this.category = ExUnoCategory(category)
    return this
  }

  @JdbcCoreDsl
  fun asProperty(): MetricBuilder<T> {
    this.isProperty = true
    return this
  }

  @JdbcCoreDsl
  fun externalRelationshipType(type: ExUnoRelationshipReferenceType): MetricBuilder<T> {
    this.externalRelationshipType = type
    return this
  }

  @JdbcCoreDsl
  fun tags(vararg tags: String): MetricBuilder<T> {
    // The qualified this reaches the field, because the parameter has the same name; adding to a
    // set drops duplicate tags.
    this@MetricBuilder.tags.plusAssign(tags)
    return this
  }

  @JdbcCoreDsl
  fun tags(tags: Set<String>): MetricBuilder<T> {
    this.tags.plusAssign(tags)
    return this
  }

  @JdbcCoreDsl
  fun metadata(vararg metadata: Pair<String, String>): MetricBuilder<T> {
    // A later pair with an existing key overwrites the earlier value.
    this@MetricBuilder.metadata.plusAssign(metadata)
    return this
  }

  @JdbcCoreDsl
  fun metadata(metadata: Map<String, String>): MetricBuilder<T> {
    this.metadata.plusAssign(metadata)
    return this
  }

  @JdbcCoreDsl
  fun staticSource(text: String) {
    // The text is captured in a lambda, so each call of it returns the same string.
    this.sourceSet += StaticSource<T>({ text })
  }

  @JdbcCoreDsl
  fun staticSource(block: StaticSourceBuilder<T>.() -> Unit) {
    try {
      // A nested error is rethrown so that its message names this metric's key.
      sourceSet += StaticSourceBuilder<T>().apply(block).build()
    } catch (e: ConfigurationException) {
      throw MetricConfigurationException(this.key, e)
    }
  }

  @JdbcCoreDsl
  fun source(column: String) {
    // The column is tied to this metric's key.
    this.sourceSet += DBSource<T>(Column(column, key))
  }

  @JdbcCoreDsl
  fun source(block: DBSourceBuilder<T>.() -> Unit) {
    try {
      sourceSet += DBSourceBuilder<T>(key).apply(block).build()
    } catch (e: ConfigurationException) {
      throw MetricConfigurationException(this.key, e)
    }
  }

  @JdbcCoreDsl
  fun healthyWhen(indicator: IHealthIndicator) {
    // A second call replaces the earlier indicator.
    this.healthIndicator = indicator
  }

  internal fun build(): Metric<T> {
    // Sources are added without checks, so a metric with neither a static nor a database source is
    // only caught here.
    if (this.sourceSet.isEmpty) throw MetricConfigurationException(this.key, "Metric must have at least one source")
    return Metric(
      key, label, sourceSet, description,
      dataType, unit, category, tags = tags, metadata = metadata,
      isProperty = isProperty, externalRelationshipType = externalRelationshipType,
      healthIndicator = healthIndicator
    )
  }
}
