/*
 * Instantiable DateMapper that Mappers.getMapper(DateMapper.class) returns.
 */
package guru.ide.gitlab.api.mapper;

public class DateMapperImpl extends DateMapper {}
