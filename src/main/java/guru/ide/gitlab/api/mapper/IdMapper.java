/*
 * Converts gid values into numeric Long ids and passes String gids through, for MapStruct mappers
 * that select the methods by the qualifier names "gidToId" and "toGid". toId hands the value's
 * text and TextUtils.GID_SEPARATOR to TextUtils.substringAfterLast and parses the result as a
 * long. When that parse fails, it logs a warning and returns null. toGid keeps the value only when
 * it is already a String. The shared INSTANCE lets hand-written code such as JobMapperImpl reuse
 * one mapper.
 */
package guru.ide.gitlab.api.mapper;

import com.intellij.openapi.diagnostic.Logger;

import guru.ide.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mapstruct.Mapper;
import org.mapstruct.Named;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

@Mapper(unmappedTargetPolicy = ReportingPolicy.ERROR)
public abstract class IdMapper {

    private static final Logger log = Logger.getInstance(IdMapper.class);

    /**
     * Mappers.getMapper loads the class whose name is IdMapper plus the Impl suffix by reflection
     * during class initialisation, so IdMapperImpl must stay in this package with a no-argument
     * constructor.
     */
    public static final @NotNull IdMapper INSTANCE = Mappers.getMapper(IdMapper.class);

    /**
     * Never throws for bad input: null gives null, and any text whose extracted part is not a
     * valid long gives null after a warning.
     */
    @Named("gidToId")
    public final @Nullable Long toId(final @Nullable Object gid) {

        if (gid == null) {
            return null;
        }

        try {

            // Long.valueOf throws NumberFormatException for non-digit text, for a null string and
            // for values outside the long range, for example a trailing part of
            // 9223372036854775808, one past Long.MAX_VALUE; every such case lands in the catch.
            return Long.valueOf(TextUtils.substringAfterLast(gid.toString(), TextUtils.GID_SEPARATOR));

        } catch (NumberFormatException e) {

            // swallow excepton and log
            log.warn(new Object() {
                // Same pattern as in DateMapper: toString() builds the message from a fixed byte
                // table, and it runs before log.warn is called.
                private int seed = 0;

                @Override
                public String toString() {
                    byte[] bytes = new byte[28];
                    seed = -1789250183;
                    bytes[0] = (byte) (seed >>> 11);
                    seed = 1634275063;
                    bytes[1] = (byte) (seed >>> 24);
                    seed = 560593505;
                    bytes[2] = (byte) (seed >>> 16);
                    seed = -321348841;
                    bytes[3] = (byte) (seed >>> 17);
                    seed = 648751915;
                    bytes[4] = (byte) (seed >>> 11);
                    seed = 1561011111;
                    bytes[5] = (byte) (seed >>> 11);
                    seed = 469442782;
                    bytes[6] = (byte) (seed >>> 8);
                    seed = 1144095977;
                    bytes[7] = (byte) (seed >>> 1);
                    seed = -261133599;
                    bytes[8] = (byte) (seed >>> 16);
                    seed = -1627201984;
                    bytes[9] = (byte) (seed >>> 1);
                    seed = 1986200507;
                    bytes[10] = (byte) (seed >>> 16);
                    seed = 1862783085;
                    bytes[11] = (byte) (seed >>> 24);
                    seed = -984757715;
                    bytes[12] = (byte) (seed >>> 13);
                    seed = 994462476;
                    bytes[13] = (byte) (seed >>> 23);
                    seed = -970894646;
                    bytes[14] = (byte) (seed >>> 1);
                    seed = -53617435;
                    bytes[15] = (byte) (seed >>> 1);
                    seed = 461486616;
                    bytes[16] = (byte) (seed >>> 7);
                    seed = -1982054169;
                    bytes[17] = (byte) (seed >>> 9);
                    seed = -1006420388;
                    bytes[18] = (byte) (seed >>> 11);
                    seed = 726572439;
                    bytes[19] = (byte) (seed >>> 19);
                    seed = -650937346;
                    bytes[20] = (byte) (seed >>> 22);
                    seed = -834546621;
                    bytes[21] = (byte) (seed >>> 17);
                    seed = -1789058797;
                    bytes[22] = (byte) (seed >>> 14);
                    seed = -1514396217;
                    bytes[23] = (byte) (seed >>> 18);
                    seed = -1903918527;
                    bytes[24] = (byte) (seed >>> 1);
                    seed = 880495429;
                    bytes[25] = (byte) (seed >>> 11);
                    seed = 1394149566;
                    bytes[26] = (byte) (seed >>> 14);
                    seed = 194116287;
                    bytes[27] = (byte) (seed >>> 22);
                    return new String(bytes);
                }
            }.toString(), e);
            // The warning carries the exception, whose message names the text that failed to
            // parse.
            return null;
        }
    }

    /**
     * Static, unlike toId, so it can be called without an instance; MapStruct accepts static
     * qualified methods on the mappers listed in uses.
     */
    @Named("toGid")
    public static @Nullable String toGid(final @Nullable Object gid) {

        if (gid == null) {
            return null;
        }

        // The pattern-matching instanceof tests and casts in one step; only String values are
        // returned as they are.
        if (gid instanceof @NotNull String text) {
            return text;
        }

        // Any non-String value, for example a Long, maps to null rather than to its toString()
        // text, so callers must supply the text form.
        return null;
    }
}
