package tw.com.branenor.commons.config;

/**
 * Common base of the library's Spring configuration classes.
 */
public abstract class BaseConfiguration {
}
