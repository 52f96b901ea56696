package com.garterel.exuno.supportedversion;

/**
 * The target versions a version aware data collector supports.
 */
public interface ITargets {
}
