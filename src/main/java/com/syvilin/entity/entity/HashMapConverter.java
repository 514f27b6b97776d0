package com.syvilin.entity.entity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import javax.persistence.AttributeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stores a map of fields as a JSON string column.
 */
public class HashMapConverter implements AttributeConverter<Map<String, Object>, String> {

    private static final Logger log = LoggerFactory.getLogger(HashMapConverter.class);

    /**
     * Field injection; both conversions dereference this, so it must be set first.
     */
    @Autowired
    protected ObjectMapper objectMapper;

    @Override
    public String convertToDatabaseColumn(Map<String, Object> userInfo) {
        // A map that cannot be written as JSON fails the save rather than storing a null column.
        try {
            return objectMapper.writeValueAsString(userInfo);
        } catch (final JsonProcessingException e) {
            throw new IllegalArgumentException("JSON writing error", e);
        }
    }

    @Override
    public Map<String, Object> convertToEntityAttribute(String userInfoJSON) {
        // Stays null when the column is null or parsing fails; the error is only logged, not
        // rethrown.
        Map<String, Object> userInfo = null;
        if (userInfoJSON == null) {
            return null;
        }
        try {
            // Read as a raw Map, so Jackson picks the value types: numbers become Integer, Long or
            // Double, and nested objects become maps.
            userInfo = objectMapper.readValue(userInfoJSON, Map.class);
        } catch (final IOException e) {
            log.error("JSON reading error", e);
        }

        return userInfo;
    }

}
