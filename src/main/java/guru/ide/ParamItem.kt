package guru.ide

/**
 * A CI/CD variable as CicdVariablesPanel reports it; the type is null when the panel shows no type selector.
 */
data class ParamItem(val type: ParamType?, val key: String, val value: String)
