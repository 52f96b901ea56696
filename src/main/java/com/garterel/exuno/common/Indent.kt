package com.garterel.exuno.common

/**
 * Returns a [String] made of [spaces] space characters.
 */
fun indent(spaces: Int): String = " ".repeat(spaces)
