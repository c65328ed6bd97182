package com.pelleza.link.exception

/**
 * Raised when Link resumes without a network connection.
 */
object LinkNoNetworkException : Exception("No network connection")
