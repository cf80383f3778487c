package com.mellevia.azkari.api.Response;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.mellevia.azkari.api.StatusCodes;

import java.io.IOException;
import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse {
    @JsonProperty("success")
    boolean status;

    @JsonProperty("code")
    StatusCodes code;

    @JsonProperty("message")
    String message;

    @JsonProperty("errors")
    HashMap<String, String> mapeErrors;

    public StatusResponse() {
    }


    /**
     * Copy constructor; mapeErrors is not copied and stays null.
     */
    public StatusResponse(StatusResponse status) {
        this.status = status.status;
        this.code = status.code;
        this.message = status.message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public StatusCodes getCode() {
        return code;
    }

    @JsonDeserialize(using = StatusDeserializer.class)
    public void setCode(StatusCodes code) {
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
     * Writes the raw server integer into the shared CODE constant and returns it. Two responses
     * parsed at once overwrite each other's code.
     */
    static public class StatusDeserializer extends JsonDeserializer<StatusCodes> {
        @Override
        public StatusCodes deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            StatusCodes status = StatusCodes.CODE;
            Log.i("StatusCodes", "deserialize:" + jp.getValueAsInt());
            status.mCode = jp.getValueAsInt();
            return status;
        }
    }
}
