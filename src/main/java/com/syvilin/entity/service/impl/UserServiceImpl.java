/*
 * Implements UserService: each JSON string becomes a field map through readFields, and UserEntity
 * rows are then saved or removed through UserRepo.
 */
package com.syvilin.entity.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvilin.entity.entity.UserEntity;
import com.syvilin.entity.repository.UserRepo;
import com.syvilin.entity.service.UserService;

import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads the user's fields from a JSON object string and keeps the user through UserRepo; text that
 * is not a JSON object throws IllegalArgumentException.
 */
@Service
public class UserServiceImpl implements UserService {

    @Autowired
    protected UserRepo userRepo;

    @Autowired
    protected ObjectMapper objectMapper;

    @Override
    public UserEntity createUser(String userInfoJSON) {
        // The id is left unset so the save assigns one; use the returned entity to read it.
        return userRepo.save(UserEntity.builder().fields(readFields(userInfoJSON)).build());
    }

    @Override
    public UserEntity updateUser(UUID uuid, String userInfoJSON) {
        // A missing id throws NoSuchElementException here, before the JSON is parsed.
        UserEntity user = userRepo.findById(uuid).orElseThrow();
        // The whole map is replaced, not merged with the old fields.
        user.setFields(readFields(userInfoJSON));
        return userRepo.save(user);
    }

    @Override
    public String deleteUser(UUID uuid) {
        userRepo.deleteById(uuid);
        // Echoes the given id as text; the result does not show whether a row existed.
        return uuid.toString();
    }

    private Map<String, Object> readFields(String userInfoJSON) {
        try {
            return objectMapper.readValue(userInfoJSON, Map.class);
        } catch (final JsonProcessingException e) {
            throw new IllegalArgumentException("Not a JSON object: " + userInfoJSON, e);
        }
    }

}
