/*
 * Declares creating, replacing and deleting users, where user data arrives as a JSON string.
 */
package com.syvilin.entity.service;

import com.syvilin.entity.entity.UserEntity;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public interface UserService {
    UserEntity createUser(String userInfoJSON);

    UserEntity updateUser(UUID uuid, String userInfoJSON);

    String deleteUser(UUID uuid);

}
