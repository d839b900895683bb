package guru.ide

/**
 * GitLab's two CI/CD variable types: an environment variable, or a file that holds the value.
 */
enum class ParamType {
    ENV,
    FILE
}
