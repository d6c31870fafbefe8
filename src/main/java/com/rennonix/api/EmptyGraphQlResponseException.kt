/*
 * The Failure error that toDataResult gives when a response has neither errors nor data.
 */
package com.rennonix.api

class EmptyGraphQlResponseException : Exception("the graphQL response is empty")
