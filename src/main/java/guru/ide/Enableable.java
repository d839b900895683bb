package guru.ide;

/**
 * An action whose owner can switch it off on top of its own conditions; the change shows at its next update.
 */
public interface Enableable {

    void setActionEnabled(boolean enabled);
}
