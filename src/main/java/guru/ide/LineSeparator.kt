/*
 * A constant holding one line-feed character, visible only inside this file.
 */
package guru.ide

private const val NEWLINE = "\n"
