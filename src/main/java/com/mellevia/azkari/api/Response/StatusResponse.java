/*
 * Maps the response status block (success flag, numeric code, message and an errors map), with
 * getters read by checkResponse and a custom reader for the code.
 */
package com.mellevia.azkari.api.Response;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse {
    @JsonProperty("success")
    boolean status;

    @JsonProperty("code")
    int code;

    @JsonProperty("message")
    String message;

    @JsonProperty("errors")
    HashMap<String, String> mapeErrors;

    public StatusResponse() {
    }


    /**
     * Copies the flag, code and message only, so the copy's errors map stays null.
     */
    public StatusResponse(StatusResponse status) {
        this.status = status.status;
        this.code = status.code;
        this.message = status.message;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    @JsonDeserialize(using = StatusDeserializer.class)
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, String> getMapeErrors() {
        return mapeErrors;
    }

    /**
     * Returns the raw server integer, which each response keeps as its own code.
     */
    static public class StatusDeserializer extends JsonDeserializer<Integer> {
        /**
         * getValueAsInt converts the current token to an int, giving 0 when it cannot, and the
         * value is logged before it is returned.
         */
        @Override
        public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            Log.i("StatusCodes", "deserialize:" + jp.getValueAsInt());
            return jp.getValueAsInt();
        }
    }
}
