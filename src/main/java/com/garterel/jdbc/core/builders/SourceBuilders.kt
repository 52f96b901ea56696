package com.garterel.jdbc.core.builders

import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.IResource

/** Sentinel marking that the static value function has not been set.  */
internal val UNSET_STATIC_FUNCTION: (Any) -> String = { UNSET }

/** Sentinel marking that the computed function has not been set.  */
private val UNSET_COMPUTED_FUNCTION: (IResource, ExUnoCollectionResult) -> Any = { _: IResource, _: ExUnoCollectionResult -> UNSET }

/** Represents an unset string value.  */
private const val UNSET: String = ""
