package com.garterel.jdbc.core.model.filters

abstract class VersionFilter {

    /**
     * Determines if the given version v1 is less than version 2
     */
    protected fun lessThan(v1: String, v2: String, orEqual: Boolean = false): Boolean {
        return lessThan(versionStringToList(v1), versionStringToList(v2), orEqual)
    }

    /**
     * Determines if the given version list v1 is less than version list v2.
     *
     * If orEqual is true and v1 == v2, this will return true. Default behavior
     * is false, where just < would be used.
     */
    private fun lessThan(v1: List<Int>, v2: List<Int>, orEqual: Boolean = false): Boolean {

        // Compare major, minor, patch parts one by one
        // while they are equal
        var v1Index = 0
        var v2Index = 0
        while (v1.size - v1Index > 0 && v2.size - v2Index > 0) {
            val part1 = v1[v1Index]
            val part2 = v2[v2Index]
            if (part1 < part2)
                return true
            else if (part2 < part1)
                return false
            v1Index++
            v2Index++
        }

        // Remaining parts of v1, e.g. 1.1.2.1 vs 1.1.2:
        // any non-zero part makes v1 greater
        while (v1.size - v1Index > 0) {
            val part1 = v1[v1Index]
            if (part1 > 0)
                return false
            v1Index++
        }

        // Remaining parts of v2, e.g. 1.1.2 vs 1.1.2.1: any non-zero part makes v2 greater
        while (v2.size - v2Index > 0) {
            val part2 = v2[v2Index]
            if (part2 > 0)
                return true
            v2Index++
        }
        return orEqual
    }

    private fun versionStringToList(versionString: String?): List<Int> {
        val versionList = ArrayList<Int>()
        // An empty list compares equal to any all-zero version.
        if (versionString == null) return versionList
        // The regex split keeps trailing empty strings, so they are dropped first: "1.2." gives
        // [1, 2].
        val parts = versionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        for (part in parts) {
            // A non-numeric part, such as an empty middle segment, throws NumberFormatException.
            versionList.add(Integer.parseInt(part))
        }
        return versionList
    }

}
