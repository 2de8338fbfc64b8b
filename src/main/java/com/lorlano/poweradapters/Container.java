package com.lorlano.poweradapters;

/**
 * Base type with no members that ContainerWrapper extends.
 */
public abstract class Container {
}
