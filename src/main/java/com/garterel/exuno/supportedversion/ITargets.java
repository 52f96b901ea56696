package com.garterel.exuno.supportedversion;

/**
 * The target versions a version aware data collector supports.
 *
 * @deprecated Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7
 */
@Deprecated
public interface ITargets {
}
