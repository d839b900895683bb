package guru.ide

import javax.swing.JComboBox

/**
 * Type selector of a CI/CD variable row, starting at ENV.
 */
class TypeComboBox : JComboBox<ParamType>(ParamType.values())
