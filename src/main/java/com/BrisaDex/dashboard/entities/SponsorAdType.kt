/*
 * Lists the five ad kinds, named like the entity's serialized list keys.
 */
package com.BrisaDex.dashboard.entities

enum class SponsorAdType {
     DBT,
     ET,
     FST,
     GVT,
     LVT
}
