/*
 * Declares an empty interface with no methods to implement.
 */
package com.mellevia.azkari.api.controllers;

public interface ServiceController {

}
