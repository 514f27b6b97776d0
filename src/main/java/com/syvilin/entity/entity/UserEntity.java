/*
 * Maps a user row whose data is a free-form map kept as one JSON text column through
 * HashMapConverter; Hibernate Envers keeps its revisions.
 */
package com.syvilin.entity.entity;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.envers.Audited;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Audited
@Table(name = "`user`")
@EntityListeners(AuditingEntityListener.class)
public class UserEntity implements Serializable {
    /**
     * Hibernate assigns a random UUID on first save, so builders leave it null.
     */
    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(
            name = "UUID",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    private UUID uuid;
    /**
     * Reads as null if the stored JSON cannot be parsed.
     */
    @Convert(converter = HashMapConverter.class)
    private Map<String, Object> fields;
}
