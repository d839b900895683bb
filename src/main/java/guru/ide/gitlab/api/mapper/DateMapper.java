/*
 * Converts a raw timestamp value into a java.util.Date for MapStruct mappers that select it by the
 * qualifier name "toDate". The value's toString() text is parsed as an ISO-8601 instant. Null
 * input yields null. Text that fails to parse or convert also yields null, and the failure is
 * logged at debug level instead of being thrown. The class keeps no per-call state, so one
 * instance can serve every mapper that lists it in its uses.
 */
package guru.ide.gitlab.api.mapper;

import com.intellij.openapi.diagnostic.Logger;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Date;

import org.jetbrains.annotations.Nullable;
import org.mapstruct.Mapper;
import org.mapstruct.Named;
import org.mapstruct.ReportingPolicy;

/**
 * unmappedTargetPolicy ERROR makes MapStruct fail generation when a generated mapping method
 * leaves a target property unset; the one method here is written by hand, so the policy only
 * affects methods added later.
 */
@Mapper(unmappedTargetPolicy = ReportingPolicy.ERROR)
public abstract class DateMapper {

    /**
     * Static and shared by all instances; used only for the debug message written when parsing
     * fails.
     */
    private static final Logger log = Logger.getInstance(DateMapper.class);

    /**
     * Takes Object so MapStruct can pass whatever type the source getter returns; only toString()
     * is read, so a String and any object whose toString() yields instant text both work.
     */
    @Named("toDate")
    public final @Nullable Date toDate(final @Nullable Object raw) {

        // Null passes through as a null Date, so a missing source field leaves the target unset
        // instead of raising.
        if (raw == null) {
            return null;
        }

        try {

            // Instant.parse throws DateTimeParseException for text not in ISO-8601 instant form,
            // and Date.from throws IllegalArgumentException when the instant lies outside the
            // millisecond range a Date can hold; both are caught below.
            return Date.from(Instant.parse(raw.toString()));

        } catch (IllegalArgumentException | DateTimeParseException e) {

            // swallow excepton and log
            log.debug(new Object() {
                // The anonymous object's toString() assembles the log message from a fixed byte
                // table each time it runs, with seed as scratch space rewritten before every byte;
                // it is invoked before log.debug, so the message is built on every failure even
                // when debug output is off.
                private int seed = 0;

                @Override
                public String toString() {
                    // Each byte is the low eight bits of a shifted int constant, and new String
                    // turns the array into text with the platform default charset.
                    byte[] bytes = new byte[32];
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
                    seed = -1006389668;
                    bytes[18] = (byte) (seed >>> 11);
                    seed = 722378135;
                    bytes[19] = (byte) (seed >>> 19);
                    seed = -617382914;
                    bytes[20] = (byte) (seed >>> 22);
                    seed = -823405501;
                    bytes[21] = (byte) (seed >>> 17);
                    seed = -1789304557;
                    bytes[22] = (byte) (seed >>> 14);
                    seed = -1535105593;
                    bytes[23] = (byte) (seed >>> 18);
                    seed = -1903918359;
                    bytes[24] = (byte) (seed >>> 1);
                    seed = 880507717;
                    bytes[25] = (byte) (seed >>> 11);
                    seed = 1393035454;
                    bytes[26] = (byte) (seed >>> 14);
                    seed = 420608703;
                    bytes[27] = (byte) (seed >>> 22);
                    seed = -217527187;
                    bytes[28] = (byte) (seed >>> 19);
                    seed = -5337107;
                    bytes[29] = (byte) (seed >>> 13);
                    seed = -1627429477;
                    bytes[30] = (byte) (seed >>> 8);
                    seed = -1724480789;
                    bytes[31] = (byte) (seed >>> 4);
                    return new String(bytes);
                }
            }.toString(), e);
        }

        // Reached only after a caught failure, since the try block returns on success; the caller
        // then gets null exactly as for null input.
        return null;
    }
}
