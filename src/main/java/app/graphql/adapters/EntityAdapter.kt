/*
 * Declares an abstract Adapter for GetLoomsQuery that adds no members.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.rennonix.android.GetLoomsQuery

abstract class EntityAdapter : Adapter<GetLoomsQuery>
