package guru.ide;

/**
 * GitLab's GraphQL job kind: a build runs a script, a bridge triggers a downstream pipeline.
 */
public enum CiJobKind {
    BUILD,
    BRIDGE
}
