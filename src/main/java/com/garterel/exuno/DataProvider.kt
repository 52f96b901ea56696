package com.garterel.exuno

private const val SUPPORTED_VERSIONS_DEPRECATED = "Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7"
