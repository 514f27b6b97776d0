/*
 * Gives CRUD and paging by UUID key for UserEntity, plus queries built from JPA Specification
 * criteria.
 */
package com.syvilin.entity.repository;

import com.syvilin.entity.entity.UserEntity;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserRepo extends JpaRepository<UserEntity, UUID>, JpaSpecificationExecutor<UserEntity> {
}
