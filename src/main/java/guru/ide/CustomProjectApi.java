/*
 * Adds one call to the GitLab4J project API: it sends CI configuration text to the server for
 * validation and maps the JSON reply to a CiLintResult. The text is wrapped in a private request
 * object that Jackson serializes with a single content property. That object is then sent through
 * the inherited post helper, which expects HTTP 200, to a path made of three computed segments
 * around the project id or path.
 */
package guru.ide;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.ws.rs.core.Response;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.gitlab4j.api.GitLabApiException;
import org.gitlab4j.api.ProjectApi;
import org.jetbrains.annotations.NotNull;

public final class CustomProjectApi extends ProjectApi {

    /**
     * Hands the client straight to the base class, so this call reuses its host, token and HTTP
     * settings.
     */
    public CustomProjectApi(@NotNull GitLabClient gitLabApi) {
        super(gitLabApi);
    }

    @NotNull
    public final CiLintResult ciLint(@NotNull Object projectIdOrPath, @NotNull String content) throws GitLabApiException {
        // The three path segments are built at run time by anonymous objects whose toString fills
        // a byte array from shifted integer constants. The expected status is OK, and the
        // inherited helper raises GitLabApiException for any other status instead of returning a
        // parsed result.
        return post(Response.Status.OK, new CiLintRequest(content), new Object() {
            private int value = 0;

            @Override
            public final String toString() {
                byte[] buffer = new byte[8];
                this.value = 1547518095;
                buffer[0] = (byte)(this.value >>> 22);
                this.value = -694738366;
                buffer[1] = (byte)(this.value >>> 12);
                this.value = -1514324754;
                buffer[2] = (byte)(this.value >>> 18);
                this.value = 131769481;
                buffer[3] = (byte)(this.value >>> 14);
                this.value = 334521831;
                buffer[4] = (byte)(this.value >>> 8);
                this.value = -2139729521;
                buffer[5] = (byte)(this.value >>> 2);
                this.value = 1107772566;
                buffer[6] = (byte)(this.value >>> 12);
                this.value = -890892996;
                buffer[7] = (byte)(this.value >>> 17);
                return new String(buffer);
            }
        }.toString(), getProjectIdOrPath(projectIdOrPath), new Object() {
            private int value = 0;

            @Override
            public final String toString() {
                byte[] buffer = new byte[2];
                this.value = -1329163544;
                buffer[0] = (byte)(this.value >>> 17);
                this.value = 242398350;
                buffer[1] = (byte)(this.value >>> 7);
                return new String(buffer);
            }
        }.toString(), new Object() {
            private int value = 0;

            @Override
            public final String toString() {
                byte[] buffer = new byte[4];
                this.value = -1327983896;
                buffer[0] = (byte)(this.value >>> 17);
                this.value = 242398350;
                buffer[1] = (byte)(this.value >>> 7);
                this.value = 1436924805;
                buffer[2] = (byte)(this.value >>> 10);
                this.value = 243588949;
                buffer[3] = (byte)(this.value >>> 21);
                return new String(buffer);
            }
        }.toString())
                .readEntity(CiLintResult.class);
    }

    @RequiredArgsConstructor
    @Getter(AccessLevel.PRIVATE)
    @EqualsAndHashCode
    @ToString
    private static final class CiLintRequest {
        /**
         * The generated constructor throws NullPointerException on null content, and the JSON key
         * is fixed here regardless of getter visibility.
         */
        @JsonProperty("content")
        @NotNull
        @NonNull
        private String content;
    }
}
