package com.syvilin.entity.config;

import org.springframework.context.annotation.Configuration;

/**
 * Found by component scanning under com.syvilin; it declares no beans.
 */
@Configuration
public class EntityConfiguration {
	
}
