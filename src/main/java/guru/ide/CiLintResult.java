package guru.ide;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;

/**
 * GitLab's answer to a CI lint request: whether the configuration is valid, with its errors and warnings.
 */
@Getter
public final class CiLintResult {
    @JsonProperty("valid")
    private boolean valid;
    @JsonProperty("errors")
    @NotNull
    private List<@NotNull String> errors = List.of();
    @JsonProperty("warnings")
    @NotNull
    private List<@NotNull String> warnings = List.of();
}
