/*
 * Defines a closed set of measurement units, each constant paired with a human-readable label that
 * its own toString override returns. The constants fall into groups for time, rates, data sizes
 * and transfer speeds in decimal and binary prefixes, frequency, compute, electrical quantities,
 * temperature, event counts, database activity, processes and currency. No constant carries a
 * scale factor, base unit or link to another constant, so nothing here converts between units or
 * pairs an amount with its rate. Java gives the constants their order, so ordinal() and compareTo
 * follow the order in which they are declared here. Because every constant has its own body, each
 * one is compiled as an anonymous subclass of the enum.
 */
package com.garterel.exuno.common;

/**
 * Enumeration of Units for a given finite field metric.
 */
public enum ExUnoUnit {

    // Common
    UNITLESS           { public String toString() { return "Unitless";                    } },
    /**
     * PERCENT's label is a symbol rather than a spelled-out word, so joining the number 50, a
     * space and this label gives "50 %", while UNITLESS gives "50 Unitless".
     */
    PERCENT            { public String toString() { return "%";                           } },

    // Time Measurement
    PICOSECONDS        { public String toString() { return "Picoseconds";                 } },
    /**
     * The time constants run from the smallest unit to the largest, so compareTo ranks NANOSECONDS
     * before SECONDS. Nothing here relates their sizes, so turning 1500 MILLISECONDS into 1.5
     * SECONDS has to be done by the caller.
     */
    NANOSECONDS        { public String toString() { return "Nanoseconds";                 } },
    MICROSECONDS       { public String toString() { return "Microseconds";                } },
    /**
     * name() returns "MILLISECONDS" and toString() returns "Milliseconds". valueOf matches only
     * the exact name, so valueOf("Milliseconds") throws IllegalArgumentException.
     */
    MILLISECONDS       { public String toString() { return "Milliseconds";                } },
    CENTISECONDS       { public String toString() { return "Centiseconds";                } },
    /**
     * For any constant with a body, getClass() returns an anonymous subclass rather than
     * ExUnoUnit. Code that needs the enum type itself should call getDeclaringClass(); EnumSet,
     * EnumMap, == and switch are not affected.
     */
    SECONDS            { public String toString() { return "Seconds";                     } },
    MINUTES            { public String toString() { return "Minutes";                     } },
    HOURS              { public String toString() { return "Hours";                       } },
    DAYS               { public String toString() { return "Days";                        } },
    WEEKS              { public String toString() { return "Weeks";                       } },
    /**
     * MONTHS and YEARS are labels only, with no day count attached, so any length given to them is
     * up to the caller.
     */
    MONTHS             { public String toString() { return "Months";                      } },
    YEARS              { public String toString() { return "Years";                       } },

    // Time Based Ratio
    CENTISECONDS_PER_SECOND    { public String toString() { return "Centiseconds per Second";                        } },
    /**
     * The PER_ labels begin in lower case and name no counted thing, so they read as a suffix, for
     * example "12 per Second".
     */
    PER_SECOND                 { public String toString() { return "per Second";                                     } },
    PER_MINUTE                 { public String toString() { return "per Minute";                                     } },
    PER_HOUR                   { public String toString() { return "per Hour";                                       } },
    PER_DAY                    { public String toString() { return "per Day";                                        } },
    PER_WEEK                   { public String toString() { return "per Week";                                       } },
    PER_MONTH                  { public String toString() { return "per Month";                                      } },
    PER_YEAR                   { public String toString() { return "per Year";                                       } },

    // Data Storage Measurement - Decimal SI
    BITS               { public String toString() { return "Bits";                        } },
    /**
     * The decimal bit sizes spell out their prefixes in both the name and the label. Only the
     * letter case differs, so KILOBITS gives "Kilobits".
     */
    KILOBITS           { public String toString() { return "Kilobits";                    } },
    MEGABITS           { public String toString() { return "Megabits";                    } },
    GIGABITS           { public String toString() { return "Gigabits";                    } },
    TERABITS           { public String toString() { return "Terabits";                    } },
    PETABITS           { public String toString() { return "Petabits";                    } },
    EXABITS            { public String toString() { return "Exabits";                     } },
    ZETTABITS          { public String toString() { return "Zettabits";                   } },
    YOTTABITS          { public String toString() { return "Yottabits";                   } },
    /**
     * The byte sizes from here on use short names such as KBS and MBS, while their labels are
     * spelled out in full.
     */
    BYTES              { public String toString() { return "Bytes";                       } },
    /**
     * valueOf("KBS") returns this constant, but valueOf("KILOBYTES") and valueOf("Kilobytes") both
     * throw IllegalArgumentException. Input parsed from the label text therefore has to be matched
     * against toString() values, not against name().
     */
    KBS                { public String toString() { return "Kilobytes";                   } },
    MBS                { public String toString() { return "Megabytes";                   } },
    GBS                { public String toString() { return "Gigabytes";                   } },
    TBS                { public String toString() { return "Terabytes";                   } },
    PBS                { public String toString() { return "Petabytes";                   } },
    EBS                { public String toString() { return "Exabytes";                    } },
    ZBS                { public String toString() { return "Zettabytes";                  } },
    /**
     * Renaming any constant changes both valueOf lookups and Java's built-in enum serialization,
     * because both work by name(). Stored or sent forms of the old name will then no longer
     * resolve.
     */
    YBS                { public String toString() { return "Yottabytes";                  } },

    // Data Storage Measurement - Binary SI
    KIBIBITS           { public String toString() { return "Kibibits";                    } },
    /**
     * The binary group uses full words for both the name and the label, such as MEBIBITS and
     * "Mebibits". It is separate from the decimal group, so MEBIBITS and MEGABITS are unrelated
     * constants.
     */
    MEBIBITS           { public String toString() { return "Mebibits";                    } },
    GIBIBITS           { public String toString() { return "Gibibits";                    } },
    TEBIBITS           { public String toString() { return "Tebibits";                    } },
    PEBIBITS           { public String toString() { return "Pebibits";                    } },
    EXBIBITS           { public String toString() { return "Exbibits";                    } },
    ZEBIBITS           { public String toString() { return "Zebibits";                    } },
    YOBIBITS           { public String toString() { return "Yobibits";                    } },
    /**
     * The binary byte constants keep the long form, such as KIBIBYTES, unlike the shortened
     * decimal byte names KBS to YBS above.
     */
    KIBIBYTES          { public String toString() { return "Kibibytes";                   } },
    MEBIBYTES          { public String toString() { return "Mebibytes";                   } },
    GIBIBYTES          { public String toString() { return "Gibibytes";                   } },
    TEBIBYTES          { public String toString() { return "Tebibytes";                   } },
    PEBIBYTES          { public String toString() { return "Pebibytes";                   } },
    EXBIBYTES          { public String toString() { return "Exbibytes";                   } },
    ZEBIBYTES          { public String toString() { return "Zebibytes";                   } },
    YOBIBYTES          { public String toString() { return "Yobibytes";                   } },

    // Data Movement - Decimal SI
    BITS_PER_SECOND           { public String toString() { return "Bits per Second";           } },
    /**
     * Each rate constant stands alone, so KILOBITS_PER_SECOND has no link back to KILOBITS. Code
     * that derives a rate unit from an amount unit must map them itself.
     */
    KILOBITS_PER_SECOND       { public String toString() { return "Kilobits per Second";       } },
    MEGABITS_PER_SECOND       { public String toString() { return "Megabits per Second";       } },
    GIGABITS_PER_SECOND       { public String toString() { return "Gigabits per Second";       } },
    TERABITS_PER_SECOND       { public String toString() { return "Terabits per Second";       } },
    PETABITS_PER_SECOND       { public String toString() { return "Petabits per Second";       } },
    EXABITS_PER_SECOND        { public String toString() { return "Exabits per Second";        } },
    ZETTABITS_PER_SECOND      { public String toString() { return "Zettabits per Second";      } },
    YOTTABITS_PER_SECOND      { public String toString() { return "Yottabits per Second";      } },
    BYTES_PER_SECOND          { public String toString() { return "Bytes per Second";          } },
    /**
     * The decimal byte rates repeat the short naming, so KBS_PER_SECOND has the label "Kilobytes
     * per Second".
     */
    KBS_PER_SECOND            { public String toString() { return "Kilobytes per Second";      } },
    MBS_PER_SECOND            { public String toString() { return "Megabytes per Second";      } },
    GBS_PER_SECOND            { public String toString() { return "Gigabytes per Second";      } },
    TBS_PER_SECOND            { public String toString() { return "Terabytes per Second";      } },
    PBS_PER_SECOND            { public String toString() { return "Petabytes per Second";      } },
    EBS_PER_SECOND            { public String toString() { return "Exabytes per Second";       } },
    ZBS_PER_SECOND            { public String toString() { return "Zettabytes per Second";     } },
    YBS_PER_SECOND            { public String toString() { return "Yottabytes per Second";     } },

    // Data Movement - Binary SI
    KIBIBITS_PER_SECOND      { public String toString() { return "Kibibits per Second";      } },
    /**
     * Binary rates follow the same pattern as binary amounts, with a full-word name and a matching
     * label.
     */
    MEBIBITS_PER_SECOND      { public String toString() { return "Mebibits per Second";      } },
    GIBIBITS_PER_SECOND      { public String toString() { return "Gibibits per Second";      } },
    TEBIBITS_PER_SECOND      { public String toString() { return "Tebibits per Second";      } },
    PEBIBITS_PER_SECOND      { public String toString() { return "Pebibits per Second";      } },
    EXBIBITS_PER_SECOND      { public String toString() { return "Exbibits per Second";      } },
    ZEBIBITS_PER_SECOND      { public String toString() { return "Zebibits per Second";      } },
    YOBIBITS_PER_SECOND      { public String toString() { return "Yobibits per Second";      } },
    /**
     * Placing a new constant between existing ones shifts the ordinal of every constant after it.
     * That changes compareTo results, and any stored ordinal values would then point at different
     * units.
     */
    KIBIBYTES_PER_SECOND     { public String toString() { return "Kibibytes per Second";     } },
    MEBIBYTES_PER_SECOND     { public String toString() { return "Mebibytes per Second";     } },
    GIBIBYTES_PER_SECOND     { public String toString() { return "Gibibytes per Second";     } },
    TEBIBYTES_PER_SECOND     { public String toString() { return "Tebibytes per Second";     } },
    PEBIBYTES_PER_SECOND     { public String toString() { return "Pebibytes per Second";     } },
    EXBIBYTES_PER_SECOND     { public String toString() { return "Exbibytes per Second";     } },
    ZEBIBYTES_PER_SECOND     { public String toString() { return "Zebibytes per Second";     } },
    YOBIBYTES_PER_SECOND     { public String toString() { return "Yobibytes per Second";     } },

    // Frequency / Cycles
    HERTZ              { public String toString() { return "Hertz";                       } },
    /**
     * Frequency prefixes go up to EXAHERTZ, and compareTo ranks them in that order.
     */
    KILOHERTZ          { public String toString() { return "Kilohertz";                   } },
    MEGAHERTZ          { public String toString() { return "Megahertz";                   } },
    GIGAHERTZ          { public String toString() { return "Gigahertz";                   } },
    TERAHERTZ          { public String toString() { return "Terahertz";                   } },
    PETAHERTZ          { public String toString() { return "Petahertz";                   } },
    EXAHERTZ           { public String toString() { return "Exahertz";                    } },
    /**
     * CYCLES is grouped with frequency but its label names a plain count, not a rate.
     */
    CYCLES             { public String toString() { return "Cycles";                      } },

    // Compute
    NANOCORES          { public String toString() { return "Nanocores";                   } },
    /**
     * The compute units run from NANOCORES up to CORES. As with the other groups, no scale factor
     * is stored.
     */
    MICROCORES         { public String toString() { return "Microcores";                  } },
    MILLICORES         { public String toString() { return "Millicores";                  } },
    CORES              { public String toString() { return "Cores";                       } },

    // Power
    NANOWATTS          { public String toString() { return "Nanowatts";                   } },
    /**
     * The power constants run from nano to tera. The energy units that follow are separate
     * constants within the same group.
     */
    MICROWATTS         { public String toString() { return "Microwatts";                  } },
    MILLIWATTS         { public String toString() { return "Milliwatts";                  } },
    WATTS              { public String toString() { return "Watts";                       } },
    KILOWATTS          { public String toString() { return "Kilowatts";                   } },
    MEGAWATTS          { public String toString() { return "Megawatts";                   } },
    GIGAWATTS          { public String toString() { return "Gigawatts";                   } },
    TERAWATTS          { public String toString() { return "Terawatts";                   } },
    /**
     * Energy labels use a hyphen, as in "Watt-Hours", while the constant names use an underscore.
     * toString() and name() therefore differ in separator as well as in case.
     */
    WATT_HOURS         { public String toString() { return "Watt-Hours";                  } },
    KILOWATT_HOURS     { public String toString() { return "Kilowatt-Hours";              } },
    MEGAWATT_HOURS     { public String toString() { return "Megawatt-Hours";              } },

    // Resistance
    NANOOHMS           { public String toString() { return "Nanoohms";                    } },
    /**
     * The resistance labels join the prefix and "ohms" into one word, such as "Milliohms".
     */
    MICROOHMS          { public String toString() { return "Microohms";                   } },
    MILLIOHMS          { public String toString() { return "Milliohms";                   } },
    OHMS               { public String toString() { return "Ohms";                        } },
    KILOOHMS           { public String toString() { return "Kiloohms";                    } },
    MEGAOHMS           { public String toString() { return "Megaohms";                    } },
    GIGAOHMS           { public String toString() { return "Gigaohms";                    } },
    TERAOHMS           { public String toString() { return "Teraohms";                    } },

    // Voltage
    NANOVOLTS          { public String toString() { return "Nanovolts";                   } },
    /**
     * The voltage constants follow the same nano-to-tera prefix ladder as power and resistance.
     */
    MICROVOLTS         { public String toString() { return "Microvolts";                  } },
    MILLIVOLTS         { public String toString() { return "Millivolts";                  } },
    VOLTS              { public String toString() { return "Volts";                       } },
    KILOVOLTS          { public String toString() { return "Kilovolts";                   } },
    MEGAVOLTS          { public String toString() { return "Megavolts";                   } },
    GIGAVOLTS          { public String toString() { return "Gigavolts";                   } },
    TERAVOLTS          { public String toString() { return "Teravolts";                   } },

    // Electric Current
    NANOAMPERES        { public String toString() { return "Nanoamperes";                 } },
    /**
     * The current constants cover nano to tera amperes, and the charge constants that follow use
     * hyphenated labels such as "Ampere-Hours".
     */
    MICROAMPERES       { public String toString() { return "Microamperes";                } },
    MILLIAMPERES       { public String toString() { return "Milliamperes";                } },
    AMPERES            { public String toString() { return "Amperes";                     } },
    KILOAMPERES        { public String toString() { return "Kiloamperes";                 } },
    MEGAAMPERES        { public String toString() { return "Megaamperes";                 } },
    GIGAAMPERES        { public String toString() { return "Gigaamperes";                 } },
    TERAAMPERES        { public String toString() { return "Teraamperes";                 } },
    /**
     * MILLIAMPERE_HOURS comes first in the charge sub-group, so its ordinal is lower than
     * AMPERE_HOURS.
     */
    MILLIAMPERE_HOURS  { public String toString() { return "Milliampere-Hours";           } },
    AMPERE_HOURS       { public String toString() { return "Ampere-Hours";                } },
    KILOAMPERE_HOURS   { public String toString() { return "Kiloampere-Hours";            } },
    MEGAAMPERE_HOURS   { public String toString() { return "Megaampere-Hours";            } },

    // Temperature
    CELSIUS            { public String toString() { return "Celsius";                     } },
    /**
     * The temperature labels contain no degree sign, so 20 with CELSIUS prints as "20 Celsius".
     */
    KELVIN             { public String toString() { return "Kelvin";                      } },
    FAHRENHEIT         { public String toString() { return "Fahrenheit";                  } },

    // Rotation Rate
    ROTATIONS_PER_SECOND    { public String toString() { return "Rotations per Second";  } },
    /**
     * Rotation rates are kept apart from the generic PER_ constants and include the counted noun
     * in the label.
     */
    ROTATIONS_PER_MINUTE    { public String toString() { return "Rotations per Minute";  } },

    // Rack Dimensions
    RACK_UNITS         { public String toString() { return "Rack Unit";                   } },

    // Storage Events
    BLOCKS             { public String toString() { return "Blocks";                      } },
    /**
     * Storage events come in pairs of a count constant and its per-second constant.
     */
    BLOCKS_PER_SECOND  { public String toString() { return "Blocks per Second";           } },
    PAGES              { public String toString() { return "Pages";                       } },
    PAGES_PER_SECOND   { public String toString() { return "Pages per Second";            } },

    // Network Events
    PACKETS            { public String toString() { return "Packets";                     } },
    /**
     * Network events follow the same pattern of a count and a per-second rate.
     */
    PACKETS_PER_SECOND { public String toString() { return "Packets per Second";          } },
    FRAMES             { public String toString() { return "Frames";                      } },
    FRAMES_PER_SECOND  { public String toString() { return "Frames per Second";           } },

    // Generic Requests
    OPS                { public String toString() { return "Operations";                  } },
    /**
     * OPS uses a short name, but the label is spelled out as "Operations".
     */
    OPS_PER_SECOND     { public String toString() { return "Operations per Second";       } },
    REQUESTS           { public String toString() { return "Requests";                    } },
    /**
     * No space appears before the brace here. Java needs none between a constant name and its
     * class body, so this compiles the same as the other entries.
     */
    REQUESTS_PER_SECOND{ public String toString() { return "Requests per Second";         } },
    CALLS              { public String toString() { return "Calls";                       } },
    CALLS_PER_SECOND   { public String toString() { return "Calls per Second";            } },

    // Error Rates
    ERRORS             { public String toString() { return "Errors";                      } },
    /**
     * ERRORS_PER_SECOND is a separate constant from ERRORS, like every other rate in this enum.
     */
    ERRORS_PER_SECOND  { public String toString() { return "Errors per Second";           } },

    // Processing Bandwidth
    FLOPS              { public String toString() { return "FLOPS";                       } },

    // Connections / Sessions
    SESSIONS           { public String toString() { return "Sessions";                    } },
    /**
     * Session and connection rates are placed right after their count constants, so each rate's
     * ordinal is one above its count.
     */
    SESSIONS_PER_SECOND{ public String toString() { return "Sessions per Second";         } },
    CONNECTIONS        { public String toString() { return "Connections";                 } },
    CONNECTIONS_PER_SECOND{ public String toString() { return "Connections per Second";   } },

    // Dimensionless Measurements
    PARTS_PER_MILLION  { public String toString() { return "Parts per Million";           } },

    // Relational DBMS Events
    READS              { public String toString() { return "Reads";                       } },
    /**
     * The database event constants alternate between a count and its per-second rate. In this
     * block, a count's ordinal plus one gives its rate, for example READS to READS_PER_SECOND.
     * Code that relies on this breaks if a constant is inserted between a pair.
     */
    READS_PER_SECOND   { public String toString() { return "Reads per Second";            } },
    WRITES             { public String toString() { return "Writes";                      } },
    WRITES_PER_SECOND  { public String toString() { return "Writes per Second";           } },
    ROWS               { public String toString() { return "Rows";                        } },
    ROWS_PER_SECOND    { public String toString() { return "Rows per Second";             } },
    TRANSACTIONS       { public String toString() { return "Transactions";                } },
    /**
     * TRANSACTIONS_PER_SECOND has a long name pressed against its brace, which is legal Java.
     */
    TRANSACTIONS_PER_SECOND{ public String toString() { return "Transactions per Second"; } },
    RECORDS            { public String toString() { return "Records";                     } },
    RECORDS_PER_SECOND { public String toString() { return "Records per Second";          } },
    SCANS              { public String toString() { return "Scans";                       } },
    SCANS_PER_SECOND   { public String toString() { return "Scans per Second";            } },
    SEARCHES           { public String toString() { return "Searches";                    } },
    SEARCHES_PER_SECOND{ public String toString() { return "Searches per Second";         } },
    WAITS              { public String toString() { return "Waits";                       } },
    WAITS_PER_SECOND   { public String toString() { return "Waits per Second";            } },
    LOCKS              { public String toString() { return "Locks";                       } },
    LOCKS_PER_SECOND   { public String toString() { return "Locks per Second";            } },
    LATCHES            { public String toString() { return "Latches";                     } },
    LATCHES_PER_SECOND { public String toString() { return "Latches per Second";          } },
    /**
     * The SQL statement kinds, from SELECTS to DELETES, each get a count constant and a rate
     * constant.
     */
    SELECTS            { public String toString() { return "Selects";                     } },
    SELECTS_PER_SECOND { public String toString() { return "Selects per Second";          } },
    INSERTS            { public String toString() { return "Inserts";                     } },
    INSERTS_PER_SECOND { public String toString() { return "Inserts per Second";          } },
    UPDATES            { public String toString() { return "Updates";                     } },
    UPDATES_PER_SECOND { public String toString() { return "Updates per Second";          } },
    DELETES            { public String toString() { return "Deletes";                     } },
    DELETES_PER_SECOND { public String toString() { return "Deletes per Second";          } },
    FETCHES            { public String toString() { return "Fetches";                     } },
    FETCHES_PER_SECOND { public String toString() { return "Fetches per Second";          } },
    JOINS              { public String toString() { return "Joins";                       } },
    JOINS_PER_SECOND   { public String toString() { return "Joins per Second";            } },
    MERGES             { public String toString() { return "Merges";                      } },
    MERGES_PER_SECOND  { public String toString() { return "Merges per Second";           } },
    /**
     * The maintenance events, from FLUSHES to CHECKPOINTS, follow the same paired pattern.
     */
    FLUSHES            { public String toString() { return "Flushes";                     } },
    FLUSHES_PER_SECOND { public String toString() { return "Flushes per Second";          } },
    PURGES             { public String toString() { return "Purges";                      } },
    PURGES_PER_SECOND  { public String toString() { return "Purges per Second";           } },
    BATCHES            { public String toString() { return "Batches";                     } },
    BATCHES_PER_SECOND { public String toString() { return "Batches per Second";          } },
    CHECKPOINTS        { public String toString() { return "Checkpoints";                 } },
    CHECKPOINTS_PER_SECOND{ public String toString() { return "Checkpoints per Second";   } },
    /**
     * ATTEMPTS and ATTEMPTS_PER_SECOND are the last pair in the database event block.
     */
    ATTEMPTS           { public String toString() { return "Attempts";                    } },
    ATTEMPTS_PER_SECOND{ public String toString() { return "Attempts per Second";         } },

    // Relational DBMS - "Other"
    SLOTS              { public String toString() { return "Slots";                       } },
    /**
     * The constants in this group are plain counts and have no per-second partner.
     */
    INDEXES            { public String toString() { return "Indexes";                     } },
    TABLES             { public String toString() { return "Tables";                      } },

    // Processes
    THREADS            { public String toString() { return "Threads";                     } },
    /**
     * THREADS and PROCESSES are count units with no rate partner.
     */
    PROCESSES          { public String toString() { return "Processes";                   } },

    // Currency
    USD                { public String toString() { return "United States Dollars";       } },
    /**
     * The currency constants use code-like names and country-qualified labels, so name() is "EUR"
     * while toString() is "Euros". No exchange rates are stored here.
     */
    EUR                { public String toString() { return "Euros";                       } },
    GBP                { public String toString() { return "British Pounds";              } },
    /**
     * name() gives "YEN" and toString() gives "Japanese Yen", so lookups by valueOf must use
     * "YEN".
     */
    YEN                { public String toString() { return "Japanese Yen";                } },
    AUD                { public String toString() { return "Australian Dollars";          } },
    CAD                { public String toString() { return "Canadian Dollars";            } },
    CHF                { public String toString() { return "Swiss Francs";                } },
    /**
     * The last constant ends with a comma, which Java allows before the closing brace. If fields
     * or methods are added to the enum, a semicolon must end the constant list before them.
     */
    CNY                { public String toString() { return "Chinese Yuan";                } },


}
