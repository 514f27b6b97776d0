/*
 * Integration tests that run the user service inside a full Spring Boot context and check its
 * effects through the repository and raw SQL on the same database. No test cleans up after itself
 * except the raw-row test, so each test uses fresh UUIDs or counts taken before acting rather than
 * assuming an empty table.
 */
package com.syvilin.entity.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvilin.entity.entity.UserEntity;
import com.syvilin.entity.repository.UserRepo;
import com.syvilin.entity.service.UserService;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class UserServiceImplTest {

    @Autowired
    UserService userService;

    @Autowired
    UserRepo userRepo;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Reads the entity back from the repository, not the service, and throws
     * NoSuchElementException if the row is gone.
     */
    private Map<String, Object> storedFields(UUID uuid) {
        return userRepo.findById(uuid).orElseThrow().getFields();
    }

    @Test
    void createKeepsFieldTypes() {
        UUID uuid = userService.createUser("{\"name\":\"Ann\",\"age\":31,\"score\":2.5,\"address\":{\"city\":\"Oslo\"}}").getUuid();
        Map<String, Object> fields = storedFields(uuid);
        assertEquals("Ann", fields.get("name"));
        // Whole JSON numbers must come back as Integer and decimals as Double, and nested objects
        // as Map; equals would fail on a Long or BigDecimal.
        assertEquals(Integer.valueOf(31), fields.get("age"));
        assertEquals(Double.valueOf(2.5), fields.get("score"));
        assertEquals(Map.of("city", "Oslo"), fields.get("address"));
    }

    @Test
    void updateReplacesFields() {
        UUID uuid = userService.createUser("{\"name\":\"Ann\",\"age\":31}").getUuid();
        userService.updateUser(uuid, "{\"name\":\"Bob\"}");
        // The old "age" key must be gone, so the stored map is replaced, not merged.
        assertEquals(Map.of("name", "Bob"), storedFields(uuid));
    }

    @Test
    void deleteRemovesUserAndAuditsEveryChange() {
        UUID uuid = userService.createUser("{\"name\":\"Ann\"}").getUuid();
        userService.updateUser(uuid, "{\"name\":\"Bob\"}");
        assertEquals(uuid.toString(), userService.deleteUser(uuid));
        assertTrue(userRepo.findById(uuid).isEmpty());
        // Expects audit rows for create, update and delete in revision order, with revtype 0, 1
        // and 2.
        assertEquals(List.of(0, 1, 2), jdbcTemplate.queryForList(
                "select revtype from user_aud where uuid = ? order by rev", Integer.class, uuid));
    }

    @Test
    void specificationOnFieldsFindsOnlyMatchingUser() {
        // A random tag keeps this match unique even with rows left by other tests or earlier runs.
        Map<String, Object> wanted = Map.of("tag", UUID.randomUUID().toString());
        UUID uuid = userService.createUser("{\"tag\":\"" + wanted.get("tag") + "\"}").getUuid();
        userService.createUser("{\"tag\":\"other\"}");
        // Compares the whole fields map, so a row whose map holds extra keys would not match.
        List<UserEntity> found = userRepo.findAll((root, query, cb) -> cb.equal(root.get("fields"), wanted));
        assertEquals(1, found.size());
        assertEquals(uuid, found.get(0).getUuid());
    }

    @Test
    void createWithTextThatIsNoJsonObjectThrowsAndSavesNothing() {
        // Taken first because earlier tests may have left rows, so only the change in count is
        // checked.
        long count = userRepo.count();
        for (String bad : new String[] {"", "[1,2]", "{\"name\":"}) {
            assertThrows(IllegalArgumentException.class, () -> userService.createUser(bad));
        }
        assertEquals(count, userRepo.count());
    }

    @Test
    void updateAndDeleteOfUnknownUserThrow() {
        UUID unknown = UUID.randomUUID();
        assertThrows(NoSuchElementException.class, () -> userService.updateUser(unknown, "{}"));
        // Update and delete report an unknown id through different exception types.
        assertThrows(EmptyResultDataAccessException.class, () -> userService.deleteUser(unknown));
    }

    @Test
    void unreadableOrNullColumnReadsAsNullFields() {
        for (String column : new String[] {"not json", null}) {
            UUID uuid = UUID.randomUUID();
            // Writes the column directly, bypassing the service's JSON check; "user" is quoted
            // because it is a reserved SQL word.
            jdbcTemplate.update("insert into \"user\" (uuid, fields) values (?, ?)", uuid, column);
            assertNull(storedFields(uuid));
            jdbcTemplate.update("delete from \"user\" where uuid = ?", uuid);
        }
    }

}
