package com.syvilin.entity.service.impl;

import com.syvilin.common.exception.NotImplementedException;
import com.syvilin.entity.entity.UserEntity;
import com.syvilin.entity.service.UserService;

import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * Every operation throws NotImplementedException, so create, update and delete callers must expect
 * it.
 */
@Service
public class UserServiceImpl implements UserService {

    @Override
    public UserEntity createUser(String userInfoJSON) {
        throw new NotImplementedException();
    }

    @Override
    public UserEntity updateUser(UUID uuid, String userInfoJSON) {
        throw new NotImplementedException();
    }

    @Override
    public String deleteUser(UUID uuid) {
        throw new NotImplementedException();
    }


}
