/*
 * Holds server and image host addresses as constants and joins relative image paths onto the image
 * host.
 */
package com.mellevia.azkari.api;

public class ApiConfig {

    public final static String API_URL = "https://api.example/public/v1";
    public final static String BasePath = "https://api.example/";
    public final static String Images_URL = "https://images.example";
    public final static String Images_supDomen = "/uploads/";

    // Builds full image URLs.
    public static String getImagePath(String xPathImage) {
        return Images_URL + Images_supDomen+xPathImage;
    }

    /**
     * Adds no separator, so xPathImage must start with a slash.
     */
    public static String getImagePathAttatch(String xPathImage) {
        return Images_URL + xPathImage;
    }
}
