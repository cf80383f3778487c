/*
 * Lets a response object return the items it holds of a requested class.
 */
package com.mellevia.azkari.robospice.interfaces;

import java.util.Collection;

public interface IResponseClass {

	public <E> Collection<E> getCollectionByClass(final Class<E> p_class);

}
