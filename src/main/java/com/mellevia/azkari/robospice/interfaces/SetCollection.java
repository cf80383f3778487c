/*
 * Lets an implementer receive a collection of any element type.
 */
package com.mellevia.azkari.robospice.interfaces;

import java.util.Collection;

public interface SetCollection {
    void setCollection(Collection<?> collection);
}
