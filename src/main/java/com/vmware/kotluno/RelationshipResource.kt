package com.vmware.kotluno

import com.garterel.exuno.result.IRelationship

/**
 * One side of a relationship: the resource's unique ID and its role
 */
data class RelationshipResource(val id: String, val role: IRelationship.Role)
