/*
 * An empty final class that declares no fields or methods.
 */
package com.zenmelin.photo.resources;

public final class ResourceRoot {
}
