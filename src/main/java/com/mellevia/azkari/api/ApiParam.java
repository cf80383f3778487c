/*
 * Builds request parameter maps for content, contact and user calls. Each static factory returns a
 * fresh builder whose constructor makes an empty insertion-ordered map. Each setter puts one
 * server field name and returns the same builder, so calls chain and the caller reads the public
 * params map at the end. Setting the same field twice keeps only the later value.
 */
package com.mellevia.azkari.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParam {

    public static UserParamas UserParamas() {
        return new UserParamas();
    }

    public static ContactParams ContactParams() {
        return new ContactParams();
    }

    public static ContentParm ContentParm() {
        return new ContentParm();
    }

    public static class ContentParm {
        /**
         * LinkedHashMap keeps fields in the order the setters were called, and null values are
         * stored as given.
         */
        public Map<String, Object> params;

        public ContentParm() {
            params = new LinkedHashMap<>();
        }

        /**
         * Stores the value under i_type as a String; no conversion to a number happens here.
         */
        public ContentParm iType(String xType) {
            params.put("i_type", xType);
            return this;
        }
        public ContentParm pageNumber(String xType) {
            params.put("i_page_count", xType);
            return this;
        }
        public ContentParm pageCount(String xType) {
            params.put("i_page_number", xType);
            return this;
        }



    }

    public static class ContactParams {
        public Map<String, Object> params;

        public ContactParams() {
            params = new LinkedHashMap<>();
        }

        public ContactParams sTitle(String xType) {
            params.put("s_title", xType);
            return this;
        }

        public ContactParams sDetails(String xType) {
            params.put("s_details", xType);
            return this;
        }

        public ContactParams sName(String xType) {
            params.put("s_name", xType);
            return this;
        }

        public ContactParams sEmail(String xType) {
            params.put("s_email", xType);
            return this;
        }

        public ContactParams sMobileNumber(String xType) {
            params.put("s_mobile_number", xType);
            return this;
        }

        public ContactParams iType(String xType) {
            params.put("i_type", xType);
            return this;
        }
    }

    public static class UserParamas {
        public Map<String, Object> params;

        public UserParamas() {
            params = new LinkedHashMap<>();
        }

        public UserParamas userName(String xType) {
            params.put("s_username", xType);
            return this;
        }

        public UserParamas password(String xType) {
            params.put("s_password", xType);
            return this;
        }

        public UserParamas email(String xType) {
            params.put("s_email", xType);
            return this;
        }

        public UserParamas mobileNumber(String xType) {
            params.put("s_mobile_number", xType);
            return this;
        }

        ///////////////////////////---------change Password--------------/////////////////////////
        public UserParamas currentPassword(String xType) {
            params.put("s_current_password", xType);
            return this;
        }
        /**
         * None of these password setters removes fields set earlier on the same builder, so
         * reusing one builder sends the earlier values too.
         */
        public UserParamas newPassword(String xType) {
            params.put("s_new_password", xType);
            return this;
        }
        /**
         * Takes no argument and always writes the fixed pair _method = put, so repeated calls
         * overwrite it with the same value.
         */
        public UserParamas method() {
            params.put("_method", "put");
            return this;
        }

    }
}
