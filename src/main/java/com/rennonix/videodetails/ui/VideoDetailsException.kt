package com.rennonix.videodetails.ui

/**
 * An Exception subclass that carries no message or cause of its own.
 */
class VideoDetailsException : Exception()
