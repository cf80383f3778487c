package com.mellevia.azkari.helpers;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mellevia.azkari.app.BaseApplication;

/**
 * Sets up the app's shared Jackson mapper, which the HTTP client's converter uses.
 */
public class ObjectMapperHelper {

    /**
     * Fields the server sends that the app's classes lack are skipped rather than failing a parse.
     */
    public static ObjectMapper init(Context context) {
        // The shared mapper is configured in place, so the setting also reaches the converter
        // RetrofitHelper.build creates from the same instance.
        ObjectMapper mapper = BaseApplication.getObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }
}
