/*
 * Instantiable IdMapper that IdMapper.INSTANCE and Mappers.getMapper return.
 */
package guru.ide.gitlab.api.mapper;

public class IdMapperImpl extends IdMapper {}
