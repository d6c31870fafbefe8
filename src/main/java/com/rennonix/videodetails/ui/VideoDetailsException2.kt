/*
 * Declares an exception type with no message, cause or extra fields.
 */
package com.rennonix.videodetails.ui

class VideoDetailsException2 : Exception()
