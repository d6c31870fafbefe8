/*
 * Declares an abstract Adapter for DeleteCommentMutation, and subclasses must supply fromJson and
 * toJson.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.rennonix.android.DeleteCommentMutation

abstract class EmptyResultAdapter2: Adapter<DeleteCommentMutation>
